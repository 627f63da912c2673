// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the inquiry form's close icon.
package com.qiyukf;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final InquiryFormDialog dialog;

    CloseClickListener(InquiryFormDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
