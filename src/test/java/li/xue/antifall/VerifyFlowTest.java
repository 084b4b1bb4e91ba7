/*
 * Runs init, refresh and verification from IdentifyActivity against the shared IdentifyServer, and
 * checks the outcomes through log lines, dialog texts and FailResult codes. Every test starts from
 * SdkTestSupport.reset, so AppConfig.token is null and the user is unverified at launch. openForm
 * and submit are the common path: launch, wait for init and the form, fill in name and ID, click
 * submit, then wait on the progress dialog for the answer.
 */
package li.xue.antifall;

import static li.xue.antifall.SdkTestSupport.find;
import static li.xue.antifall.SdkTestSupport.logged;
import static li.xue.antifall.SdkTestSupport.shownDialog;
import static li.xue.antifall.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnevia.api.BbIdentifySdk;
import com.obnevia.api.FailResult;
import com.obnevia.api.IdentifyListener;
import com.obnevia.api.SuccessResult;
import com.obnevia.core.IdentifyActivity;

import identify.server.IdentifyServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Init, refresh and real-name verification against the identify stand-in, from IdentifyActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyFlowTest {
    private static final String ADULT_ID = "110105199003070017";
    /**
     * Its check character is valid too: the sum is 75, 75 mod 11 is 9, and that picks 3. Any
     * refusal therefore comes from the age check, code 1, not from the format check, code 2.
     */
    private static final String MINOR_ID = "110105202001010023";
    /**
     * Fake-clock time added per waitFor round, so the 5 s before the form opens take at least 50
     * rounds.
     */
    private static final Duration STEP = Duration.ofMillis(100);
    private IdentifyServer server;
    private final List<Object> results = new ArrayList<>();
    // Keeps the token of a success, or the FailResult of a failure.
    private final IdentifyListener collector = new IdentifyListener() {
        @Override
        public void onSuccess(SuccessResult result) {
            results.add(result.data);
        }

        @Override
        public void onFailure(FailResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.reset();
    }

    // IdentifyActivity starts and init ends; 5 s later the refresh of an unverified user opens the
    // form.
    private Dialog openForm() throws InterruptedException {
        Robolectric.buildActivity(IdentifyActivity.class).setup();
        waitFor(() -> logged("BbIdentifyLog", "init: ") && shownDialog("实名认证") != null, STEP);
        return shownDialog("实名认证");
    }

    // Fills the form in and submits it; returns the progress dialog that shows the answer.
    private Dialog submit(Dialog form, String name, String id) {
        // The name field is taken to be the second child of the ID field's parent, so changing the
        // form's layout order breaks this.
        EditText idField = (EditText) IdentityCodeConfig.inputView;
        ((EditText) ((ViewGroup) idField.getParent()).getChildAt(1)).setText(name);
        idField.setText(id);
        find(form.getWindow().getDecorView(), "提交认证").performClick();
        // The click runs its listener at once, so the form must be gone and the progress dialog up
        // before any looper round.
        assertFalse(form.isShowing());
        Dialog progress = shownDialog("认证中,请稍后...");
        assertNotNull(progress);
        return progress;
    }

    private long refreshCount() {
        return ShadowLog.getLogsForTag("BbIdentifyLog").stream().filter(item -> item.msg.startsWith("refresh: ")).count();
    }

    @Test
    public void adultIsVerifiedAndLaterRefreshesSucceed() throws Exception {
        Dialog progress = submit(openForm(), "张三", ADULT_ID);
        // No step is given, so the answer must arrive without the fake clock moving.
        waitFor(() -> find(progress.getWindow().getDecorView(), "认证成功!") != null);
        assertNotNull(AppConfig.token);
        assertTrue(logged("BBI_TEST", "srlt:SuccessResult{data='" + AppConfig.token + "'}"));
        assertEquals("2", server.lastHeaders.get("/api/verify").getFirst("apiVer"));
        assertEquals("android", server.lastHeaders.get("/api/verify").getFirst("platform"));
        TextView button = find(progress.getWindow().getDecorView(), "继续游戏");
        assertTrue(button.isShown());
        button.performClick();
        assertFalse(progress.isShowing());

        BbIdentifySdk.doVerifiedUser(collector);
        waitFor(() -> !results.isEmpty(), STEP);
        assertEquals(AppConfig.token, results.get(0));

        // Counted before the jump, so only refreshes that the jump causes satisfy the wait.
        long refreshes = refreshCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppConfig.timeoutSeconds));
        waitFor(() -> refreshCount() > refreshes);
        assertNull(shownDialog("实名认证"));
    }

    @Test
    public void minorIsRefusedWithExitDialog() throws Exception {
        Dialog progress = submit(openForm(), "李四", MINOR_ID);
        waitFor(() -> find(progress.getWindow().getDecorView(), "认证失败!") != null);
        assertNotNull(find(progress.getWindow().getDecorView(), "暂时退出"));
        assertTrue(logged("BBI_TEST", "frlt:FailResult{code=1"));
        assertNull(AppConfig.token);
    }

    @Test
    public void wrongCheckCharacterRetriesWithNewForm() throws Exception {
        Dialog form = openForm();
        Dialog progress = submit(form, "张三", ADULT_ID.substring(0, 17) + "5");
        waitFor(() -> find(progress.getWindow().getDecorView(), "重新认证") != null);
        assertTrue(logged("BBI_TEST", "frlt:FailResult{code=2"));
        find(progress.getWindow().getDecorView(), "重新认证").performClick();
        assertFalse(progress.isShowing());
        assertNotNull(shownDialog("实名认证"));
        assertNotSame(form, shownDialog("实名认证"));
    }

    @Test
    public void idFieldRefusesLettersAndEarlyX() {
        // No looper round follows, so inputView is read as soon as this call returns.
        VerifyHelper.notifyResult(Robolectric.buildActivity(IdentifyActivity.class).setup().get(), null, true, "");
        EditText idField = (EditText) IdentityCodeConfig.inputView;
        idField.append("1a");
        idField.append("1101051990030700");
        idField.append("x");
        // Sixteen digits remain: the append of "1a" was refused whole, digit included, and a
        // lower-case x in 17th place was refused.
        assertEquals("1101051990030700", idField.getText().toString());
        // "1X" would end at 18 characters with X last, yet it is refused in one piece. X got in
        // here only when appended alone as the 18th character.
        idField.append("1X");
        assertEquals("1101051990030700", idField.getText().toString());
        idField.append("1");
        idField.append("X");
        assertEquals("11010519900307001X", idField.getText().toString());
    }

    @Test
    public void serverDownDismissesLoadingAndVerifyFailsWithRetry() throws Exception {
        // Stopping the server right after it starts leaves a loopback URL with no listener on its
        // port.
        IdentifyServer stopped = new IdentifyServer(SdkTestSupport.REFRESH_SECONDS);
        stopped.stop();
        AppConfig.host = stopped.url();
        IdentifyActivity activity = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        assertNotNull(shownDialog("防沉迷准备中,请稍后..."));
        waitFor(() -> logged("BbIdentifyLog", "init failed") && logged("BbIdentifyLog", "refresh failed"), STEP);
        assertNull(shownDialog("防沉迷准备中,请稍后..."));

        VerifyHelper.notifyResult(activity, collector, true, "");
        Dialog progress = submit(shownDialog("实名认证"), "张三", ADULT_ID);
        waitFor(() -> find(progress.getWindow().getDecorView(), "重新认证") != null);
        // The failed request reaches the collector as code -1, outside the server's own codes 0 to
        // 2.
        assertEquals(-1, ((FailResult) results.get(0)).code);
    }
}
