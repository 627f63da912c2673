package com.calverex.smart.panelapi;

import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.sdk.bean.UiInfo;

/** Fetches a product's panel ahead of its first opening: its texts and its UI bundle. */
public interface IPanelReloadService {
    /** The product version's panel texts of that i18n time. */
    void preloadi18N(String productId, String productVer, long i18nTime, IOnPanelLoadCallback callback);

    /** The panel UI's bundle. */
    void preloadPanel(UiInfo uiInfo, IOnPanelLoadCallback callback);
}
