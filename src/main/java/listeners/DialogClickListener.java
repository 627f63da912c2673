package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the gas meter's unbind dialog (kind 4): closes the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
