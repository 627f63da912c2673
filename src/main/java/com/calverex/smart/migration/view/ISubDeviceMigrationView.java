package com.calverex.smart.migration.view;

/** The target code page: the code field and the button that opens the gateway picker. */
public interface ISubDeviceMigrationView {
    void setTargetCode(String targetCode);

    void showGetDeviceListButton();
}
