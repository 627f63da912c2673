package com.calverex.smart.panelcaller.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.bean.UiInfo;

/** Brings a product's panel up to date in the background: its texts and its UI bundle. */
public abstract class AbsPanelSilentUpdateService extends MicroService {
    public abstract void silentUpdate(String productId);

    public abstract void updateI18n(String productId, String productVer, long i18nTime);

    public abstract void downloadJsBundle(String uiId, String uiVersion, UiInfo uiInfo);
}
