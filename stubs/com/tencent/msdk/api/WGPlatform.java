/*
 * Stand-in for the Tencent MSDK sign-in SDK. Nothing is signed in: the two questions answer false
 * and the rest log.
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class WGPlatform {
    private static final String TAG = "WGPlatform";

    public static boolean IsDifferentActivity(Activity activity) {
        return false;
    }

    public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
        Log.d(TAG, "Initialized(): qqAppId = " + baseInfo.qqAppId + ", wxAppId = " + baseInfo.wxAppId);
    }

    public static boolean wakeUpFromHall(Intent intent) {
        return false;
    }

    public static void handleCallback(Intent intent) {
        Log.d(TAG, "handleCallback(" + intent + ")");
    }

    public static void onResume() {
        Log.d(TAG, "onResume()");
    }

    public static void onPause() {
        Log.d(TAG, "onPause()");
    }

    public static void onDestory(Activity activity) {
        Log.d(TAG, "onDestory()");
    }

    /**
     * Logs only the two codes and ignores the data intent; MainActivityTest matches this exact log
     * line.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ")");
    }
}
