/*
 * Process-wide static state, written during set-up and read by the request bodies and dialogs,
 * which copy what they need when they are constructed.
 */
package li.xue.antifall;

import android.app.Activity;
import android.content.Context;

/**
 * State set by IdentifyManager: the context and activity of initActivity, the loaded configs and
 * the device IDs.
 */
public class SdkGlobals {
    public static Context context;
    public static Activity activity;
    public static String appId;
    public static String iapConfig;
    public static String cksConfig;
    public static String csdfConfig;
    // 跳过设备 ID 校验
    public static boolean skipMdid;
    /**
     * One final instance that is updated in place, so code holding a reference to it sees later
     * reports.
     */
    public static final MdidResult mdidResult = new MdidResult();

    /**
     * The IDs that the device-ID SDK reported.
     */
    public static class MdidResult {
        public boolean supported;
        public String udid;
        public String oaid;
        public String vaid;
        public String aaid;

        // True until the SDK has reported supported IDs.
        public boolean IsNull() {
            // Only the supported flag counts here; IDs may already be filled while this still
            // returns true.
            return !supported;
        }
    }
}
