/*
 * Shows an alert dialog over the lock screen, built from a JSON string in the intent's
 * alarm-contents extra that must hold "title" and "msg". Choosing "Go" cancels the notification
 * whose id came in the alarm-id extra and opens the app's launch activity, while "See Later" only
 * closes. Either button finishes the activity.
 */
package com.mivivo.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.tmgp.pasta.R;

import org.json.JSONObject;

public class AlertActivity extends Activity {

    public AlertActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createAlertDialog();
    }

    protected void createAlertDialog() {
        // requestWindowFeature must run before any content is added to the window, so it comes
        // first here, called straight from onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let the dialog appear over the keyguard and switch the screen on when the
        // device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        final Intent intent = getIntent();

        // Get notification text
        String title;
        String msg;
        // A missing extra or a missing "title" or "msg" finishes here, and no dialog is shown.
        try {
            JSONObject jObj = new JSONObject(intent.getStringExtra(AlarmReceiver.ALARM_CONTENTS));
            title = jObj.getString("title");
            msg = jObj.getString("msg");
        } catch(Exception e) {
            finish();
            return;
        }

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(title);
        alertbox.setMessage(msg);
        alertbox.setIcon(R.drawable.ic_launcher);
        alertbox.setPositiveButton("Go",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotificationManager notiManager = (NotificationManager)
                                getSystemService(Context.NOTIFICATION_SERVICE);
                        // With no alarm-id extra the id falls back to -1, and that value is passed
                        // to cancel as it stands.
                        int notificationId = intent.getIntExtra(AlarmReceiver.ALARM_ID, -1);
                        notiManager.cancel(notificationId);

                        Intent pkg_intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                        startActivity(pkg_intent);
                        finish();
                    }
                });
        alertbox.setNegativeButton("See Later",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        // Back presses and outside taps cannot dismiss the dialog, so only the two buttons close
        // it and finish the activity.
        alertbox.setCancelable(false);
        alertbox.show();
    }
}
