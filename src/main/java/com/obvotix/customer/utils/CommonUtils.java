package com.obvotix.customer.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mn.tiger.thirdparty.wechat.WeChatAuthorizeResult;
import com.obvotix.customer.misc.ServerUrls;

import java.lang.reflect.Field;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * The server address that image paths of goods, coupons and users are relative to.
     */
    public static String getBaseImagePath() {
        return ServerUrls.BASE_URL + "/img/";
    }

    /**
     * The server address that image paths of top-up products are relative to.
     */
    public static String getProductImagePath() {
        return ServerUrls.BASE_URL + "/img/";
    }

    /**
     * Reads a field of the authorization result by its name, or null when it has none.
     */
    public static Object getValue(WeChatAuthorizeResult result, String key) {
        for (Class<?> type = result.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(key);
                field.setAccessible(true);
                return field.get(result);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True when the text is made of digits only.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
