package com.calverex.smart.panel_webview.view;

import com.calverex.stencil.bean.GWDetailMenuBean;
import com.calverex.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;

/** The device's web panel screen, as its presenter and the page's device API change it. */
public interface ISmartDeviceView {
    BrowserHybridWebView getWebView();

    void updateTitle(String newTitle);

    void updateLeftButton(String text, boolean showClose, String javascript);

    void colorChange(int color);

    void deviceExit();

    void finishActivity();

    String getDeviceTitle();

    String getRightMenuAction(int menuId);

    void setFullScreen(boolean isFullScreen);

    void setRightMenuList(ArrayList<GWDetailMenuBean> menuList);
}
