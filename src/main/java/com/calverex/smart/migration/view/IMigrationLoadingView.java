package com.calverex.smart.migration.view;

/** The migration progress page: the state reached, the two gateways' icons and the outcome. */
public interface IMigrationLoadingView {
    void refreshState(String status);

    void showResult(String s);

    void showDeviceIcon(String sourceUrl, String targetUrl);
}
