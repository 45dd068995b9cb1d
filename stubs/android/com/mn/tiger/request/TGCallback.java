// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback in steps: on a response, hasError() (HTTP level) picks onRequestError() or
 * onRequestSuccess(), then onRequestOver() always runs. A network failure goes to onRequestError() and
 * onRequestOver() as well. It has no HTTP response, and the app's error handlers read the failure
 * envelope {code, msg, result} from the body, so the failure is handed on as a response whose body
 * (of the callback's own body class, when it can be made) carries code -1, the failure's message and
 * result "fail"; when no body can be made, the response is null.
 * Declares no other names: the app's anonymous subclasses call their outer classes' methods unqualified.
 */
public abstract class TGCallback<T> implements Callback<T> {
    private final Context context;

    public TGCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (hasError(call, response)) {
            onRequestError(response.code(), errorMessage(response), response);
        } else {
            onRequestSuccess(response, response.body());
        }
        onRequestOver(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String message = t.getMessage() != null ? t.getMessage() : t.toString();
        onRequestError(-1, message, failureResponse(message));
        onRequestOver(call);
    }

    public abstract void onRequestSuccess(Response<T> response, T data);

    public boolean hasError(Call<T> call, Response<T> response) {
        return !response.isSuccessful() || response.body() == null;
    }

    public void onRequestError(int code, String message, Response<T> response) {
        Log.w("TGCallback", "request error " + code + ": " + message);
    }

    public void onRequestOver(Call<T> call) {
    }

    /** The body's own message ("msg") when it has one, else the HTTP status text. */
    private String errorMessage(Response<T> response) {
        JsonElement body = response.body() == null ? null : new Gson().toJsonTree(response.body());
        JsonElement msg = body != null && body.isJsonObject() ? body.getAsJsonObject().get("msg") : null;
        return msg != null && msg.isJsonPrimitive() ? msg.getAsString() : response.message();
    }

    @SuppressWarnings("unchecked")
    private Response<T> failureResponse(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", -1);
        body.addProperty("msg", message);
        body.addProperty("result", "fail");
        try {
            Object data = new Gson().fromJson(body, bodyClass());
            return data == null ? null : Response.success((T) data);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The class that T stands for in this callback's class (the bound, when it is left open). */
    private Class<?> bodyClass() {
        Map<TypeVariable<?>, Type> arguments = new HashMap<>();
        for (Class<?> c = getClass(); c != TGCallback.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType superType = (ParameterizedType) c.getGenericSuperclass();
                TypeVariable<?>[] variables = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = superType.getActualTypeArguments()[i];
                    arguments.put(variables[i], arguments.containsKey(argument) ? arguments.get(argument) : argument);
                }
            }
        }
        Type type = arguments.get(TGCallback.class.getTypeParameters()[0]);
        while (type instanceof TypeVariable) {
            type = ((TypeVariable<?>) type).getBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
