/*
 * Routes a verification outcome: either reopen the real-name form or report the token to the game.
 */
package li.xue.antifall;

import android.content.Context;

import com.obnevia.api.IdentifyListener;
import com.obnevia.api.SuccessResult;

/**
 * needVerify says whether the user still needs the real-name form; token is the token of a
 * verified user.
 */
final class VerifyHelper {

    static void notifyResult(Context context, IdentifyListener listener, boolean needVerify, String token) {
        if (needVerify) {
            new VerifyHost(context, listener, needVerify, token).show();
        } else if (listener != null) {
            listener.onSuccess(new SuccessResult(token));
        }
    }

    // Opens the form again after a refused verification.
    static void retryVerify(Context context, IdentifyListener listener, boolean needVerify, String token) {
        // Unlike notifyResult, shows the form whatever needVerify says.
        new VerifyHost(context, listener, needVerify, token).show();
    }
}
