/*
 * A click listener that ends the process with System.exit(0) when pressed.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

/**
 * kill process listener
 */
final class KillProcessListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        System.exit(0);
    }
}
