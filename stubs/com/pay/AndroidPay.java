/*
 * Stand-in for the Midas billing SDK: it logs its settings and pays nothing.
 */
package com.pay;

import android.app.Activity;
import android.util.Log;

public class AndroidPay {
    private static final String TAG = "AndroidPay";

    public static void Initialize(Activity activity) {
        Log.d(TAG, "Initialize()");
    }

    /**
     * Each setter only logs its argument and stores nothing, unlike the SDK, which keeps these
     * settings.
     */
    public static void setOfferId(String offerId) {
        Log.d(TAG, "offerId = " + offerId);
    }

    public static void setEnv(String env) {
        Log.d(TAG, "env = " + env);
    }

    public static void setLogEnable(boolean enable) {
        Log.d(TAG, "log = " + enable);
    }

    public static void setScreenType(int screenType) {
        Log.d(TAG, "screenType = " + screenType);
    }

    public static void Destory() {
        Log.d(TAG, "Destory()");
    }
}
