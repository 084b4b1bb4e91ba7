/*
 * Closes the clicked dialog; VerifyHandler sets it on the success dialog's continue button.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

class DismissListener implements SweetAlertDialog.OnSweetClickListener {
    final VerifyHandler verifyHandler;

    DismissListener(VerifyHandler verifyHandler) {
        this.verifyHandler = verifyHandler;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
