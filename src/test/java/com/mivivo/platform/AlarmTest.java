/*
 * Drives AlarmReceiver and AlertActivity under Robolectric, reading results from the shadow
 * notification manager and shadow dialogs. Receiver tests check a posted notification's text,
 * sound, auto-cancel and tap intent, the foreground rule and unparsable content; activity tests
 * check the dialog's two buttons.
 */
package com.mivivo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.tmgp.pasta.MainActivity;
import com.tencent.tmgp.pasta.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final String CONTENT = "{\"title\":\"Lunch\",\"msg\":\"Pasta is ready\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs the receiver synchronously, then returns every notification posted so far, so the first
     * post sits at index 0.
     */
    private List<Notification> receive(Intent intent) {
        new AlarmReceiver().onReceive(app, intent);
        return shadowOf(notifications).getAllNotifications();
    }

    private AlertActivity alert(String content) {
        // setup runs create, start and resume, so the dialog exists on return; id 42 is the
        // notification that Go cancels.
        return Robolectric.buildActivity(AlertActivity.class, new Intent()
                .putExtra(AlarmReceiver.ALARM_CONTENTS, content).putExtra(AlarmReceiver.ALARM_ID, 42)).setup().get();
    }

    @After
    public void leaveForeground() {
        // The flag is static; left set, it would silence notifications in later tests.
        PatiService.setIsMainActivityForeground(false);
    }

    @Test
    public void alarmPostsNotificationThatOpensTheGame() {
        Notification n = receive(new Intent().putExtra(AlarmReceiver.ALARM_CONTENTS, CONTENT)).get(0);

        assertEquals("Lunch", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pasta is ready", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pasta is ready", n.tickerText);
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.notification), n.sound);
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping opens MainActivity with the unparsed JSON as its notificationContent extra.
        assertEquals(CONTENT, tap.getStringExtra("notificationContent"));
    }

    @Test
    public void inForegroundOnlyServerAlarmsPost() {
        PatiService.setIsMainActivityForeground(true);
        Intent alarm = new Intent().putExtra(AlarmReceiver.ALARM_CONTENTS, CONTENT);

        // putExtra returns the same intent, so the second call resends it with FROM_SERVER now
        // false: with the extra absent the alarm is dropped, and with it false one notification
        // posts.
        assertEquals(0, receive(alarm).size());
        assertEquals(1, receive(alarm.putExtra(AlarmReceiver.FROM_SERVER, false)).size());
    }

    @Test
    public void badContentStillPostsWithoutText() {
        Notification n = receive(new Intent().putExtra(AlarmReceiver.ALARM_CONTENTS, "not json")).get(0);

        // Unparsable content still posts a notification, only with no title and no ticker.
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertNull(n.tickerText);
    }

    @Test
    public void delayShiftsTheShownTime() {
        long before = System.currentTimeMillis();
        // The last argument is a delay in seconds: 90.0 moves when to 90000 ms after the posting
        // time, so it lies within the clock bounds read around the call.
        AlarmReceiver.createNotification(app, CONTENT, 5, 90.0);

        long when = shadowOf(notifications).getNotification(5).when;
        assertTrue(when >= before + 90000 && when <= System.currentTimeMillis() + 90000);
    }

    @Test
    public void goCancelsTheNotificationAndOpensTheGame() {
        // Same id 42 as alert() sends, so Go cancels this very notification.
        AlarmReceiver.createNotification(app, CONTENT, 42, 0.0);
        AlertActivity activity = alert(CONTENT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lunch", shadowOf(dialog).getTitle());
        assertEquals("Pasta is ready", shadowOf(dialog).getMessage());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click queued on the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(42));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badContentShowsNoDialogAndSeeLaterCloses() {
        // Content lacking msg opens no dialog; Robolectric resets the latest dialog between tests,
        // so null here proves none was shown.
        alert("{\"title\":\"Lunch\"}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertActivity activity = alert(CONTENT);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
