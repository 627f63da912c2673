/*
 * Keeps a SuperButton enabled only while the watched text holds at least one character, and dims
 * the button's background while it is disabled.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * 根据输入内容切换按钮的可用状态
 */
class ButtonTextWatcher implements TextWatcher {

    public final SuperButton button;
    public ButtonTextWatcher(SuperButton button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) { }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
        // The whole current text is checked, not just the edited range, so a single space already
        // counts as content. When the button is disabled, its background alpha is 128 out of 255.
        if (s.toString().isEmpty()) {
            button.setEnabled(false);
            button.getBackground().setAlpha(128);
        } else {
            button.setEnabled(true);
            button.getBackground().setAlpha(255);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }
}
