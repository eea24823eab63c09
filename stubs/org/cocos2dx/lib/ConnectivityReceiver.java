/*
 * Stand-in for the Cocos2d-x engine's connectivity receiver: it logs each connectivity change.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConnectivityReceiver", "connectivity changed: " + intent.getAction());
    }
}
