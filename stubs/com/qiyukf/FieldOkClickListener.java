// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the OK button of a several-choice
//   appended field.
package com.qiyukf;

import android.view.View;

class FieldOkClickListener implements View.OnClickListener {
    private final FieldSelectDialog dialog;

    FieldOkClickListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FieldSelectDialog.notifySelected(dialog, FieldSelectDialog.getSelectedValue(dialog));
    }
}
