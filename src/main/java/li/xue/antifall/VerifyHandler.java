/*
 * Turns one verify reply into listener callbacks and relabels the given dialog to match. Code 0
 * stores the returned data as AppConfig.token, calls onSuccess and offers a button that closes the
 * dialog. Code 1 calls onFailure and offers only an exit button through ExitAppListener. Any other
 * code calls onFailure and offers a retry through RetryClickListener, which reuses the host's
 * settings.
 */
package li.xue.antifall;

import com.obnevia.api.FailResult;
import com.obnevia.api.SuccessResult;
import com.obnevia.bb.dialog.SweetAlertDialog;

class VerifyHandler implements VerifyResultListener {
    final VerifyHost host;
    final SweetAlertDialog dialog;

    VerifyHandler(VerifyHost host, SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onVerifyResult(VerifyResData rlt) {
        // ErrorResponseListener passes null on any request error. That case is answered as a
        // failure with code -1, so the listener hears of it and the user may verify again.
        if(rlt != null) {
            Logger.logDebug("VerifyResData:" + rlt.toString());
            if(rlt.code == 0) {
                // success
                AppConfig.token = rlt.data;
                // The listener may be null, as when identify is called from the handler; then only
                // the dialog changes.
                if (host.listener != null) {
                    host.listener.onSuccess(new SuccessResult(rlt.data));
                }
                // The listener is told before the dialog is relabelled in place.
                dialog.O000O0O00OO0O0OOO0O("认证成功!")
                        .O000O0O00OO0OO0OO0O("继续游戏")
                        .O000O0O00OO0O0OOOO0(new DismissListener(this))
                        .O000O0O00OO0O0OOO0O(2);
            } else if(1 == rlt.code){
                if (host.listener != null) {
                    host.listener.onFailure(new FailResult(rlt.code, rlt.message));
                }
                dialog.O000O0O00OO0O0OOO0O("认证失败!")
                        .O000O0O00OO0O0OOOO0(rlt.message)
                        .O000O0O00OO0OO0OO0O("暂时退出")
                        .O000O0O00OO0O0OOOO0(new ExitAppListener(this))
                        .O000O0O00OO0O0OOO0O(3);
            } else {
                if (host.listener != null) {
                    host.listener.onFailure(new FailResult(rlt.code, rlt.message));
                }
                dialog.O000O0O00OO0O0OOO0O("认证失败!")
                        .O000O0O00OO0O0OOOO0(rlt.message)
                        .O000O0O00OO0OO0OO0O("重新认证")
                        .O000O0O00OO0O0OOOO0(new RetryClickListener(this))
                        .O000O0O00OO0O0OOO0O(1);
            }
        } else {
            Logger.logError("rlt is null");
            // Code -1 is neither 0 nor 1, so the recursive call takes the retry branch and stops
            // there, since failed is not null.
            VerifyResData failed = new VerifyResData();
            failed.code = -1;
            failed.message = AntiFallManager.networkErrorMessage;
            onVerifyResult(failed);
        }
    }
}
