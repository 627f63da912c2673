package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the gas cooker settings dialogs: closes the dialog. kind tells them apart
 * (2: rename, 3: delete); both close their dialog.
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
