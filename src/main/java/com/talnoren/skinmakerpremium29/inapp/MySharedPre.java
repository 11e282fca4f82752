/*
 * Stores one boolean per product id in a private preferences file, read by the screens and written
 * by the purchase handler.
 */
package com.talnoren.skinmakerpremium29.inapp;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPre {
    private static final String PREF_NAME = "inapp_purchase";

    // whether this product id is recorded as bought
    public static boolean getPurchaseItemValueFromPref(Context context, String sku) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An id never written reads as false.
        return pref.getBoolean(sku, false);
    }

    public static void setPurchaseItemValueToPref(Context context, String sku, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process see the new
        // value immediately.
        pref.edit().putBoolean(sku, value).apply();
    }
}
