// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the OK button of a several-choice work
//   sheet form field.
package com.qiyukf;

import android.view.View;

class CustomFieldOkClickListener implements View.OnClickListener {
    private final CustomFieldDialog dialog;

    CustomFieldOkClickListener(CustomFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CustomFieldDialog.notifyFieldSelected(dialog, CustomFieldDialog.getJoinedSelectedValues(dialog));
    }
}
