/*
 * Handles the web page's sign-in-complete call by posting an empty string on the LiveEventBus key
 * that stops the shake animation; the payload and callback are not read.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 签到完成回调，h5调用后发送停止摇晃动画的事件。
 */
public class SignInCompleteBridge extends BridgeHandler {
    private BaseActivity context;

    public SignInCompleteBridge(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LiveEventBus.get("event_bus_key_stop_shake_animation").post("");
    }
}
