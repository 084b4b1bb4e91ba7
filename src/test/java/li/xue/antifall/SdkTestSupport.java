/*
 * Holds one IdentifyServer for the whole JVM, so every test shares its port and its growing set of
 * issued tokens. reset must run before a test starts IdentifyActivity, because it rewrites static
 * AppConfig and SdkGlobals fields that outlive a test. waitFor runs the main looper's queued tasks
 * through idleFor, and its sleep between rounds gives the server's thread real time. shownDialog
 * and find match exact displayed text.
 */
package li.xue.antifall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnevia.api.BbIdentifySdk;

import identify.server.IdentifyServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Shared by the tests: the identify stand-in, a clean SDK state and a way to run the main looper
 * while requests are under way.
 */
public final class SdkTestSupport {
    public static final int REFRESH_SECONDS = 45;
    /**
     * Made on the first reset and never stopped here; a test that needs an unreachable server
     * builds and stops its own.
     */
    public static IdentifyServer server;

    // Starts the identify stand-in once, points the SDK at it and clears the SDK's static state.
    // IdentifyManager's instance stays: the application registered its callbacks.
    public static IdentifyServer reset() throws Exception {
        if (server == null) {
            server = new IdentifyServer(REFRESH_SECONDS);
        }
        AppConfig.host = server.url();
        AppConfig.token = null;
        AppConfig.oaidReady = false;
        AppConfig.timeoutSeconds = 60;
        // The device-ID check is off unless a test turns it on.
        SdkGlobals.skipMdid = true;
        SdkGlobals.mdidResult.supported = false;
        SdkGlobals.mdidResult.udid = null;
        BbIdentifySdk.exit();
        AntiFallManager.oaidRetryCount = 0;
        AntiFallManager.dismissErrorDialog();
        AntiFallManager.dismissAndHandleError(AntiFallManager.STATE_IDLE);
        return server;
    }

    // Runs the main looper, the clock moved on by step each round, until done holds; fails after 10 s.
    public static void waitFor(BooleanSupplier done, Duration step) throws InterruptedException {
        // This is a wall-clock limit, apart from Robolectric's fake clock. With a 100 ms step and
        // the 10 ms sleep, 10 s of real time can move the fake clock by up to about 100 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            // With a zero step, only tasks already due run; a positive step also fires delayed
            // tasks whose time it reaches.
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, Duration.ZERO);
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    // The showing dialog with a view that reads text, else null.
    public static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were dismissed later, hence the isShowing
            // check; the first match in show order wins.
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static TextView find(View view, String text) {
        // Only a whole-text match counts. Children are searched depth-first in order, so the first
        // match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
