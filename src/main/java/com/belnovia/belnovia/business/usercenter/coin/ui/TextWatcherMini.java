/*
 * Base TextWatcher whose before-change and on-change callbacks are final no-ops, so subclasses can
 * override only afterTextChanged, which is also empty by default.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 有些方法系统不要求实现，只要求实现对应的方法，对着哥哥方法做抽取，便于使用
 */
public abstract class TextWatcherMini implements TextWatcher {


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
