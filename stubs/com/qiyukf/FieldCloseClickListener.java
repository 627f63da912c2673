// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the close icon of an appended field's
//   dialog: leaving as with back.
package com.qiyukf;

import android.view.View;

class FieldCloseClickListener implements View.OnClickListener {
    private final FieldSelectDialog dialog;

    FieldCloseClickListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
