// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a tap on an inquiry form's single or
//   several choice field: its choices open.
package com.qiyukf;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    private final InquiryFormDialog dialog;
    private final InquiryForm.Field field;

    ChoiceClickListener(InquiryFormDialog dialog, InquiryForm.Field field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        OptionSelector.show(InquiryFormDialog.getContext2(dialog), field, dialog, null);
    }
}
