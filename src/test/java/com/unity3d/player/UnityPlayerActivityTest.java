/*
 * Robolectric tests of the game activity. They observe the Unity player and the ads only through
 * log output under the UnityPlayer and HNAd tags, so each assertion is about a logged line. Every
 * test starts from reset state and a freshly created activity.
 */
package com.unity3d.player;

import static li.xue.antifall.SdkTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.List;
import java.util.stream.Collectors;

import li.xue.antifall.SdkTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.reset();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Only lines starting with "UnitySendMessage " count, which keeps the player's other log lines
     * out of the comparisons.
     */
    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage ")).collect(Collectors.toList());
    }

    /**
     * Counts substring matches, so a repeated load shows up as a higher number.
     */
    private static long count(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void startShowsPlayerLoadsAdsAndLogsIn() {
        // The activity's content view holds the player as its first child.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        List<String> messages = unityMessages();
        assertTrue(messages.contains("UnitySendMessage SDKListener.OnRequestCustomDataSucceed({})"));
        // MessageFlow is left out: only these four slots are expected to be ready after start.
        for (String ad : new String[]{"Insert1", "Insert2", "Reward", "FullScreen"}) {
            assertTrue(ad, messages.contains("UnitySendMessage SDKListener.OnVideoEvent(" + ad + ",onAdReady)"));
        }
        // Banner and feed ads are not loaded at start.
        assertEquals(0, count("HNAd", "BANNER load") + count("HNAd", "FEED load"));
        assertTrue(logged("UnityPlayerActivity", "login onSuccess"));
    }

    @Test
    public void readyRewardVideoSendsEventsToUnityAndReloads() {
        // Clearing first leaves only the messages from this one show.
        ShadowLog.clear();
        UnityPlayerActivity.showRewardVideoAd();
        // A ready reward ad sends show, reward and dismissed, in that order and nothing else,
        // before the call returns.
        assertEquals(List.of("UnitySendMessage SDKListener.OnVideoEvent(Reward,onAdShow)",
                "UnitySendMessage SDKListener.OnVideoEvent(Reward,onAdReward)",
                "UnitySendMessage SDKListener.OnVideoEvent(Reward,onAdDismissed)"), unityMessages());
        // The reload completes only after the main looper runs, and then it reports onAdReady.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unityMessages().contains("UnitySendMessage SDKListener.OnVideoEvent(Reward,onAdReady)"));
    }

    @Test
    public void rewardVideoNotReadyLoadsAtMostOncePerThreeSeconds() throws Exception {
        // The first call uses the ad that was loaded at start.
        UnityPlayerActivity.showRewardVideoAd();
        // Shown and dismissed; the reload is not back yet.
        ShadowLog.clear();
        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showRewardVideoAd();
        // Two calls within three seconds trigger only one load.
        assertEquals(1, count("HNAd", "REWARDVIDEO load"));
        // A real sleep past three seconds, so the throttle is measured in wall-clock time.
        Thread.sleep(3100);
        UnityPlayerActivity.showRewardVideoAd();
        assertEquals(2, count("HNAd", "REWARDVIDEO load"));
    }

    @Test
    public void bannerWantedBeforeReadyShowsOnceReady() {
        UnityPlayerActivity.setBannerShow(true);
        // Wanting the banner before it is ready shows nothing yet; it appears exactly once after
        // the looper runs.
        assertEquals(0, count("HNAd", "BANNER visible true"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("HNAd", "BANNER visible true"));
    }

    @Test
    public void backKeyOpensQuitDialogAndCancelKeepsGame() {
        // The activity consumes back on key down and opens the quit dialog.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and keeps the game running.
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The key-up event still reaches the player.
        assertTrue(logged("UnityPlayer", "injectEvent KeyEvent { action=ACTION_UP, keyCode=4,"));
    }
}
