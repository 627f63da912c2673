/*
 * Bridge call that posts an empty string on the LiveEventBus key "key_bind_success_close_page".
 * The data is ignored and the page's callback is never invoked.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.CallBackFunction;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class RefreshSmartDeviceListBridge extends ShareBaseJsApi {

    public RefreshSmartDeviceListBridge(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LiveEventBus.get("key_bind_success_close_page").post("");
    }
}
