// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): shows how many of the 500 characters a
//   several-line answer uses.
package com.qiyukf;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class CountTextWatcher implements TextWatcher {
    private final TextView countView;

    CountTextWatcher(InquiryFormDialog dialog, TextView countView) {
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        countView.setText(s.length() + "/500");
    }
}
