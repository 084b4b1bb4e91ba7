/*
 * Handles the retry button of the network error dialog: it closes that dialog, shows loading
 * again, then reruns initRemote for action 1 or identify for action 2; any other value only shows
 * loading.
 */
package li.xue.antifall;

import com.obnevia.bb.dialog.SweetAlertDialog;

final class ActionClickListener implements SweetAlertDialog.OnSweetClickListener {
    final int action;

    ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        AntiFallManager.dismissErrorDialog();
        AntiFallManager.showLoading(AntiFallManager.context);
        if(1 == action)
            AntiFallManager.initRemote();
        else if(2 == action)
            AntiFallManager.identify(AntiFallManager.context, null);
    }
}
