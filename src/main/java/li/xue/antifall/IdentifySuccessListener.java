/*
 * Handles the JSON answer of a refresh on the main thread. It always clears the loading state
 * first, then branches on the code. Success goes to the game's listener, and a need for
 * verification is handed to AntiFallManager's handler. Any other code ends in a non-cancelable
 * dialog whose only button exits.
 */
package li.xue.antifall;

import android.content.Context;

import com.obnevia.api.IdentifyListener;
import com.obnevia.bb.dialog.SweetAlertDialog;

import org.json.JSONObject;

/**
 * Ends a refresh: code 0 is a verified user, code 1 needs the real-name form, any other code shows
 * the server's message with an exit button.
 */
final class IdentifySuccessListener implements SuccessCallback {
    final Context context;
    final IdentifyListener listener;

    IdentifySuccessListener(Context context, IdentifyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        Logger.logDebug("refresh: " + response);
        AntiFallManager.dismissAndHandleError(AntiFallManager.STATE_IDLE);
        // A missing code reads as -1 and falls through to the failure dialog; a missing message
        // gives "", which hides the content line.
        int code = response.optInt("code", -1);
        if (code == 0) {
            VerifyHelper.notifyResult(context, listener, false, response.optString("data"));
        } else if (code == 1) {
            // The listener is stored before the message is sent so that whoever handles MSG_VERIFY
            // finds it already in place.
            AntiFallManager.listener = listener;
            AntiFallManager.handler.sendEmptyMessage(AntiFallManager.MSG_VERIFY);
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(context, 1)
                    .O000O0O00OO0O0OOO0O("认证失败!")
                    .O000O0O00OO0O0OOOO0(response.optString("message"))
                    .O000O0O00OO0OO0OO0O("退出游戏")
                    .O000O0O00OO0O0OOOO0(new ExitOnClickListener());
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
