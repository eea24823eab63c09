/*
 * Launches MainActivity under Robolectric and checks the shared state it sets: msActivity, the
 * foreground flag, the PatiFriends instance and its launch info, and the connectivity receiver.
 * Tests cover launch, extras, stop and destroy, a second launch, activity results and the WeChat
 * entry; teardown destroys any game still live.
 */
package com.tencent.tmgp.pasta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.mivivo.platform.PatiFriends;
import com.mivivo.platform.PatiService;
import com.tencent.tmgp.pasta.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private Intent launcherIntent() {
        // The intent a home-screen tap sends, carrying no extras of its own, so launch info stays
        // null.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private MainActivity launch(Intent intent) {
        // Kept so teardown drives this same activity.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void destroyGame() {
        // A test that already destroyed the game, or never launched it, leaves msActivity null,
        // and teardown then leaves the controller alone.
        if (MainActivity.msActivity != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void launcherStartsGameWithItsView() {
        MainActivity activity = launch(launcherIntent());

        assertSame(activity, MainActivity.msActivity);
        assertSame(activity.findViewById(R.id.textField),
                ReflectionHelpers.getField(activity.getGLSurfaceView(), "mTextField"));
        assertTrue(PatiService.getIsMainActivityForeground());
        assertNull(PatiFriends.getInstance().getLaunchInfo());
        // Checks that this exact receiver object was registered for connectivity changes.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver == activity.mConnectionReceiver
                        && w.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE")));
    }

    @Test
    public void extrasBecomeLaunchInfoAndNewIntentReplacesThem() throws Exception {
        launch(launcherIntent().putExtra("notificationContent", "{\"msg\":\"hi\"}")
                .putExtra("count", 3).putExtra("empty", (String) null));

        JSONObject info = PatiFriends.getInstance().getLaunchInfo();
        assertEquals("{\"msg\":\"hi\"}", info.getString("notificationContent"));
        assertEquals("3", info.getString("count"));
        assertFalse(info.has("empty"));

        // A new intent replaces the launch info whole: count, absent from it, is gone afterwards.
        controller.newIntent(new Intent().putExtra("notificationContent", "later"));
        info = PatiFriends.getInstance().getLaunchInfo();
        assertEquals("later", info.getString("notificationContent"));
        assertFalse(info.has("count"));
    }

    @Test
    public void stopClearsForegroundAndDestroyEndsEverything() {
        launch(launcherIntent());

        controller.pause().stop();
        assertFalse(PatiService.getIsMainActivityForeground());

        controller.destroy();
        assertFalse(PatiService.getIsMainActivityForeground());
        // Destroy also drops the PatiFriends instance and msActivity and kills the process, which
        // ShadowProcess records instead of dying.
        assertNull(PatiFriends.getInstance());
        assertNull(MainActivity.msActivity);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void secondStartFinishesAndKeepsTheFirst() {
        MainActivity first = launch(launcherIntent());

        ActivityController<MainActivity> second =
                Robolectric.buildActivity(MainActivity.class, launcherIntent()).create();
        assertTrue(second.get().isFinishing());
        second.destroy();
        assertSame(first, MainActivity.msActivity);
        assertTrue(PatiService.getIsMainActivityForeground());
        assertNotNull(PatiFriends.getInstance());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void activityResultIsTakenBySignIn() {
        launch(launcherIntent()).onActivityResult(7, Activity.RESULT_OK, new Intent());

        assertTrue(ShadowLog.getLogsForTag("WGPlatform").stream()
                .anyMatch(l -> l.msg.equals("onActivityResult(7, -1)")));
    }

    @Test
    public void weChatEntryHandsOnAndCloses() {
        // Its base class hands the intent on and finishes in onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().isFinishing());
    }
}
