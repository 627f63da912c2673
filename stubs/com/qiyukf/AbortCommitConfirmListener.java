// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer to "leave without saving
//   the choices?": OK closes the dialog.
package com.qiyukf;

import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

class AbortCommitConfirmListener implements UnicornDialog.OnClickListener {
    private final FieldSelectDialog dialog;

    AbortCommitConfirmListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(int which) {
        if (which == BUTTON_OK) {
            dialog.dismiss();
        }
    }
}
