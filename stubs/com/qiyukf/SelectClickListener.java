// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a tap on an inquiry form's
//   choice-by-id field: the id of the one picked is what the form sends.
package com.qiyukf;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    private final InquiryFormDialog dialog;
    private final InquiryForm.Field field;

    SelectClickListener(InquiryFormDialog dialog, InquiryForm.Field field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        OptionSelector.show(InquiryFormDialog.getContext2(dialog), field, dialog,
                option -> InquiryFormDialog.setSelectedValue(dialog, option.id));
    }
}
