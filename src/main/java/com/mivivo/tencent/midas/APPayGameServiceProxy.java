/*
 * Init stores the activity and icon resource id in static fields, overwriting whatever an earlier
 * call stored.
 */
package com.mivivo.tencent.midas;

import android.app.Activity;

/**
 * Keeps what the game's Midas pay calls need: the activity and the currency icon.
 */
public class APPayGameServiceProxy {
    private static Activity sActivity;
    private static int sCurrencyIconResId;

    public static void Init(Activity activity, int currencyIconResId) {
        sActivity = activity;
        sCurrencyIconResId = currencyIconResId;
    }
}
