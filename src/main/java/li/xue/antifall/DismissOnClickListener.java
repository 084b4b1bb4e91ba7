/*
 * A click listener that closes the clicked dialog, ignoring a null dialog instead of failing.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

/**
 * simple dismiss click listener
 */
final class DismissOnClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        if(sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
}
