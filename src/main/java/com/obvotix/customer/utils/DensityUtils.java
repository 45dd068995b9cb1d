/*
 * Reads the screen width and converts dp to pixels from the display metrics.
 */
package com.obvotix.customer.utils;

import android.content.Context;

/**
 * Screen sizes and dp to pixel conversion.
 */
public class DensityUtils {

    public static int deviceWidthPX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 1.5 gives 15.5, cast to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
