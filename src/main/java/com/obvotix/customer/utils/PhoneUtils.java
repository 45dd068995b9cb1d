package com.obvotix.customer.utils;

import android.os.Environment;
import android.text.TextUtils;

/**
 * Mobile numbers and storage.
 */
public class PhoneUtils {

    /**
     * True for an 11-digit mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * Hides the middle four digits of a mobile number: 13812345678 becomes 138****5678.
     */
    public static String midleReplaceStar(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
