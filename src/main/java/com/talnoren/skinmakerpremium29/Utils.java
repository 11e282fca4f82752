/*
 * Converts dp values to pixel counts, scaling by screen density in integer arithmetic.
 */
package com.talnoren.skinmakerpremium29;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    /**
     * Thin alias for convertDpToPixel, used throughout the layout code.
     */
    public static int dpToPx(Context context, int dp) {
        return Utils.convertDpToPixel(context, dp);
    }

    /**
     * Returns i * densityDpi / 160, truncated. For example, 334 at 420 dpi gives 140280 / 160 =
     * 876. If the lookup throws, i is returned unscaled.
     */
    public static int convertDpToPixel(Context context, int i) {
        try {
            int dens = context.getResources().getDisplayMetrics().densityDpi;
            i = i * dens / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
