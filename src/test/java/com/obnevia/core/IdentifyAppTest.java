/*
 * Robolectric tests of the start-up path. They cover the manifest's application, the device-ID
 * callback, the identify activity with its loading dialog and init request, the logger switch, and
 * the dialog shown when there is no device ID. Helpers from SdkTestSupport find shown dialogs and
 * views by their text, search the log and poll a condition.
 */
package com.obnevia.core;

import static li.xue.antifall.SdkTestSupport.find;
import static li.xue.antifall.SdkTestSupport.logged;
import static li.xue.antifall.SdkTestSupport.shownDialog;
import static li.xue.antifall.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;

import com.obnevia.api.BbIdentifySdk;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import li.xue.antifall.AntiFallManager;
import li.xue.antifall.AppConfig;
import li.xue.antifall.Logger;
import li.xue.antifall.SdkGlobals;
import li.xue.antifall.SdkTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app as the manifest starts it: IdentifyApplication, IdentifyActivity, then the game activity.
 * appStartsFromManifestAndInitReachesServer is the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyAppTest {
    @Before
    public void setUp() throws Exception {
        // Static state lives across tests, so before each test the state is reset, the device-ID
        // check is turned back on and the singleton's dialog is closed.
        SdkTestSupport.reset();
        SdkGlobals.skipMdid = false;
        IdentifyManager.getInstance().dismissDialog();
    }

    @Test
    public void appStartsFromManifestAndInitReachesServer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IdentifyApplication);
        assertTrue(AppConfig.debug);
        // Supplying an Android ID gives the device-ID step a value; the next assertion shows it
        // ends up as the OAID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The device-ID SDK answers before the first activity starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9774d56d682e549c", SdkGlobals.mdidResult.oaid);

        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        assertTrue(identify.isResumed());
        assertNotNull(shownDialog("防沉迷准备中,请稍后..."));
        // Init has been answered once the refresh interval equals REFRESH_SECONDS.
        waitFor(() -> AppConfig.timeoutSeconds == SdkTestSupport.REFRESH_SECONDS, Duration.ofMillis(100));
        // The OAID had come, so init went out without polling for it.
        assertEquals(0, AntiFallManager.oaidRetryCount);
        assertNull(shownDialog("防沉迷准备中,请稍后..."));
        waitFor(() -> logged("BbIdentify", "得到了UDID"));
        // With a device ID present, no anti-addiction prompt appears.
        assertNull(shownDialog("防沉迷提示"));

        assertTrue(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().isResumed());
    }

    @Test
    public void loggerPrintsOnlyOnceDebugIsOn() {
        // Debug is forced off first so the first message must be dropped; BbIdentifySdk.debug()
        // then turns it on.
        AppConfig.debug = false;
        Logger.logDebug("before debug");
        BbIdentifySdk.debug();
        Logger.logError("after debug");
        assertFalse(logged("BbIdentifyLog", "before debug"));
        assertTrue(logged("BbIdentifyLog", "after debug"));
    }

    @Test
    public void missingDeviceIdOpensAntiAddictionDialogThatFinishesActivity() throws Exception {
        IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        // The check waits 3 s on its worker thread, then shows the dialog on the main thread.
        waitFor(() -> shownDialog("防沉迷提示") != null);
        Dialog dialog = shownDialog("防沉迷提示");
        // The dialog's window is attached to the main looper even though the check runs on a
        // worker thread.
        assertSame(Looper.getMainLooper(), dialog.getWindow().getDecorView().getHandler().getLooper());
        assertNotNull(find(dialog.getWindow().getDecorView(), "防沉迷系统需要校验信息，请开启网络后重启游戏！"));

        // A second request for the dialog reuses the one already shown instead of opening another.
        IdentifyManager.getInstance().showAntiAddictionDialog();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        AtomicInteger shows = new AtomicInteger();
        dialog.setOnShowListener(shown -> shows.incrementAndGet());
        // A configuration change shows the same dialog exactly once more, as counted by the
        // listener set just before.
        IdentifyManager.getInstance().onConfigurationChanged(new Configuration());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shows.get());
        assertTrue(dialog.isShowing());

        // The exit button finishes the activity that started the check.
        find(dialog.getWindow().getDecorView(), "退出游戏").performClick();
        assertTrue(activity.isFinishing());
    }
}
