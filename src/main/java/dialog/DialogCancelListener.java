package dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a confirm dialog: closes the dialog and nothing else. kind tells the dialogs
 * apart (1: the gas alarm's unbind dialog); every kind closes its dialog.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCancelListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
