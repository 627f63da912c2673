package com.calverex.smart.pushcenter.view;

/** The full-screen alarm page as its presenter sees it. */
public interface IPushAlarmView {
    void showLoadingDialog();

    void dismissLoaddingDialog();

    void showErrorDialog(String message);

    void finishActivity();
}
