/*
 * Loads the list of a user's card applications and hands it to the view. getStateList builds a
 * JSON body from the mobile number and an optional status, creates the call and sends it through
 * enqueue, which routes it to the activity behind the view's context. The callback closes the
 * loading dialog and shows the list, and after unsubscribe clears mView, later results are
 * ignored.
 */
package com.obvotix.customer.opencard.presenter;

import android.support.annotation.NonNull;

import com.obvotix.customer.opencard.OpenCardService;
import com.obvotix.customer.opencard.data.BaseListResult;
import com.obvotix.customer.opencard.data.CardStateInfo;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.request.TGRequestBodyBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卡状态列表-
 * <p>
 */

public class OpenCardStatePresent implements OpenCardStateContract.Presenter {


    private OpenCardStateContract.View mView;


    private Call<BaseListResult<CardStateInfo>> stateListCall;


    public OpenCardStatePresent(@NonNull OpenCardStateContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mView = null;
    }


    @Override
    public void getStateList(int activeStatus, String mobile) {
        if(mView!=null) {
            mView.showLoadingDialog();
        }
        Map<String,Object> map = new HashMap<>();
        // For example, mobile "m" with activeStatus 2 gives {"userMobile":"m","activeStatus":2},
        // while activeStatus 0 leaves the activeStatus key out.
        map.put("userMobile",mobile);

        if(activeStatus!= 0) {
            map.put("activeStatus", activeStatus);
        }
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        stateListCall = XTRetrofit.getTargetService(OpenCardService.class).getApplyStates(requestBody);
        // The call is built even without a view, but it is sent only when one is present.
        if (mView == null) {
            return;
        }
        enqueue(stateListCall, new SimpleCallback<BaseListResult<CardStateInfo>>(mView.getContext()) {
            @Override
            public void onRequestSuccess(Response<BaseListResult<CardStateInfo>> response, BaseListResult<CardStateInfo> data) {
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    // The list from data.getData() is passed to showList without a null check.
                    mView.showList(data.getData());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseListResult<CardStateInfo>> rawResponse) {
                // On error only the dialog closes; neither onGetListFail nor showFaileData is
                // called.
                super.onRequestError(code, message, rawResponse);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Routes calls the same way as OpenCardPresenter.enqueue: the view's context must be a
     * TGActionBarActivity, and without a view or context the call is dropped with no callback.
     */
    public void enqueue(Call call, Callback callback) {
        if(mView==null || mView.getContext()==null)
            return;
        TGActionBarActivity activity = (TGActionBarActivity) mView.getContext();
        activity.enqueue(call, callback);
    }

}
