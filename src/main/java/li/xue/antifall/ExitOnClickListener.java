/*
 * A click listener that ends the whole process with System.exit(0), ignoring the dialog.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

/**
 * simple exit click listener
 */
final class ExitOnClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        System.exit(0);
    }
}
