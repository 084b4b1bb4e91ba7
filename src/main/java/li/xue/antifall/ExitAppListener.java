/*
 * Ends the app from the failure dialog VerifyHandler builds for result code 1.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

class ExitAppListener implements SweetAlertDialog.OnSweetClickListener {
    final VerifyHandler verifyHandler;

    ExitAppListener(VerifyHandler verifyHandler) {
        this.verifyHandler = verifyHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // finish activity first
        if(verifyHandler.host.activity != null) {
            verifyHandler.host.activity.finish();
        }
        // then, exit process
        System.exit(0);
    }
}
