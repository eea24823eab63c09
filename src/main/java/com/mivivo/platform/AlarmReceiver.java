package com.mivivo.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.tencent.tmgp.pasta.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a notification for an alarm intent whose ALARM_CONTENTS extra holds JSON with "title" and
 * "msg" fields.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String WAKELOCK_TAG = "com.mivivo.platform.AlarmReceiver";
    public static final String ALARM_CONTENTS = "com.mivivo.platform.AlarmContents";
    public static final String ALARM_ID = "com.mivivo.platform.AlarmID";
    public static final String FROM_SERVER = "com.mivivo.platform.AlarmFromServer";

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the presence of the FROM_SERVER extra counts, not its value.
        boolean isFromServer = intent.hasExtra(FROM_SERVER);
        // Don't display notification if the main activity is in foreground, unless it is from server
        if(PatiService.getIsMainActivityForeground() && !isFromServer)
            return;

        String content = intent.getStringExtra(ALARM_CONTENTS);
        // A new random id for each alarm keeps notifications from replacing one another.
        // Math.random() is below 1, so the id falls in 0 to 2147483646.
        int notificationId = (int)(Integer.MAX_VALUE * Math.random());
        // A delay of 0.0 stamps the notification with the current time.
        createNotification(context, content, notificationId, 0.0);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Keep the CPU awake for 10 seconds
		pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName()).acquire(10 * 1000);

        // Create wake lock that turns the screen on
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                getClass().getSimpleName());

        // Acquire wake lock
        wl.acquire();

        try {
            JSONObject jObj = new JSONObject(content);
            jObj.getString("msg");
        } catch (JSONException e) {
        	e.printStackTrace();
        }

        // Release wake lock
        wl.release();
    }

    /**
     * If the content is not valid JSON or lacks a field, title and msg stay null and the
     * notification is still posted. delayInSecond only shifts the shown timestamp; 90.0 gives now
     * plus 90000 ms, and posting is not postponed.
     */
    public static void createNotification(Context context, String content, int notificationId, double delayInSecond) {
        // Get notification text
        String title = null;
        String msg = null;
        try {
            JSONObject jObj = new JSONObject(content);
            title = jObj.getString("title");
            msg = jObj.getString("msg");
        } catch (Exception e) {

        }

        NotificationManager notiManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Prepare intent which is triggered if the
        // notification is selected
        String pkgName = context.getApplicationContext().getPackageName();
        Intent noti_intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        noti_intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        noti_intent.putExtra("notificationContent", content);

        // Using notificationId as the request code keeps each notification's PendingIntent separate.
        // FLAG_CANCEL_CURRENT replaces any earlier one with the same code, so the extra carries
        // this content.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, notificationId, noti_intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Build notification
        Notification noti = new Notification();
        noti.icon = R.drawable.ic_launcher;
        // The notification is removed when it is tapped.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        noti.when = System.currentTimeMillis() + (long) (1000.0 * delayInSecond);
        noti.tickerText = msg;
        noti.sound = Uri.parse("android.resource://" + pkgName + "/" + R.raw.notification);
        // The values alternate off and on in ms: 0 wait, 150 on, 150 off, 150 on, 150 off, 400 on.
        noti.vibrate = new long[] { 0, 150, 150, 150, 150, 400 };
        noti.setLatestEventInfo(context, title, msg, pendingIntent);

        notiManager.notify(notificationId, noti);
    }
}
