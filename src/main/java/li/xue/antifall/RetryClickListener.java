package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

class RetryClickListener implements SweetAlertDialog.OnSweetClickListener {
    final VerifyHandler verifyHandler;

    RetryClickListener(VerifyHandler verifyHandler) {
        this.verifyHandler = verifyHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The dialog is closed before retrying. The retry reuses the context, listener, form flag
        // and token from the original host.
        sweetAlertDialog.dismiss();
        VerifyHelper.retryVerify(verifyHandler.host.context, verifyHandler.host.listener, verifyHandler.host.needVerify, verifyHandler.host.token);
    }
}
