/*
 * A TextWatcher that calls the activity's refreshCommitState after every edit to the express
 * number, so the submit button colour follows the text. Its other two callbacks do nothing.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ExpressNoTextWatcher implements TextWatcher {

    public final WriteLogisticsActivity activity;

    @Override
    public final void afterTextChanged(Editable s) {
        activity.refreshCommitState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public ExpressNoTextWatcher(WriteLogisticsActivity activity) {
        this.activity = activity;
    }
}
