package com.calverex.smart.permission.ui.callback;

/** Hears the user's choice on a permission guide dialog: go to the settings (confirm) or leave it (ignore). */
public interface ClickConfirmAndIgnoreListener {
    void clickConfirm();

    void clickIgnore();
}
