package com.calverex.smart.appshell.view;

/**
 * The app shell's page as its presenter sees it.
 */
public interface IAppShellView {

    /**
     * Shows the tab at position.
     */
    void onItem(int position, boolean isShow);
}
