/*
 * Static helpers used at start-up: read one string from a JSON file in the app's assets, load the
 * secsdk native library, and flag an empty config. Each helper turns failure into a return value
 * instead of throwing.
 */
package li.xue.antifall;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public class ConfigLoader {

    /**
     * Reads the JSON asset named name and returns the string at key; the default when the asset,
     * the JSON or the key is missing.
     */
    public static String loadConfig(Context context, String name, String key, String defValue, int mode) {
        try (InputStream in = context.getAssets().open(name)) {
            // The \\A delimiter makes next() return the whole stream as one token; an empty asset
            // makes next() throw, and the catch then returns the default.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(text).optString(key, defValue);
        } catch (Exception e) {
            Logger.logDebug("no config " + name);
            return defValue;
        }
    }

    /**
     * Loads the secsdk native library; false when it can't be loaded.
     */
    public static boolean loadSecsdk(Context context) {
        try {
            System.loadLibrary("secsdk");
            return true;
        } catch (Throwable e) {
            Logger.logError("loadSecsdk: " + e);
            return false;
        }
    }

    /**
     * 1 when the config is empty, else 0.
     */
    public static int audit(String config) {
        return TextUtils.isEmpty(config) ? 1 : 0;
    }
}
