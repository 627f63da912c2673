// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the inquiry form's submit button (a
//   second tap within a second is ignored).
package com.qiyukf;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    private final InquiryFormDialog dialog;

    SubmitClickListener(InquiryFormDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!InquiryFormDialog.isRapidClick(dialog)) {
            InquiryFormDialog.submit(dialog);
        }
    }
}
