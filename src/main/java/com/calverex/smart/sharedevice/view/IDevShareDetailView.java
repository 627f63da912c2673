package com.calverex.smart.sharedevice.view;

/** A member's share detail page. */
public interface IDevShareDetailView {
    void showSuccessToast();

    void isShowPermissionSetting(boolean isShow);

    void showErrorToast(String tip);

    void finish();
}
