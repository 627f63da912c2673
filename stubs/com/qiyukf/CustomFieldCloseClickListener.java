// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the close icon of a work sheet form
//   field's dialog: leaving as with back.
package com.qiyukf;

import android.view.View;

class CustomFieldCloseClickListener implements View.OnClickListener {
    private final CustomFieldDialog dialog;

    CustomFieldCloseClickListener(CustomFieldDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
