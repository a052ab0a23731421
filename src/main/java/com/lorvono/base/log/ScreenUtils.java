/*
 * Reads display sizes and densities from the context's resources.
 */
package com.lorvono.base.log;

import android.content.Context;

public class ScreenUtils {
    /**
     * Converts dp to whole pixels, rounded, e.g. 10 dp at density 3 gives 30 px.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest for positive values, e.g. 3 dp at density
        // 1.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
