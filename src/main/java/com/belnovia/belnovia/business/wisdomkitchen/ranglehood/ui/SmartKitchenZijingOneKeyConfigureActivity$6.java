/*
 * A text watcher whose only work is in onTextChanged, which calls toString on the new text and
 * passes the result to Objects.requireNonNull, then discards it; the other two callbacks are
 * empty.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

class SmartKitchenZijingOneKeyConfigureActivity$6 implements TextWatcher {
    public SmartKitchenZijingOneKeyConfigureActivity$6() {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int position, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int position, int before, int count) {
        Objects.requireNonNull(text.toString());
    }

    @Override
    public final void afterTextChanged(Editable edt) {
    }
}
