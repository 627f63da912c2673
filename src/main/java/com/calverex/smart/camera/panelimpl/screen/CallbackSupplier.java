/*
 * Adapts two static callbacks to Kotlin's Function0. The selector fixed at construction decides
 * which one invoke runs: 0 runs the call-closed handler in RTCPushMessageReceiver, and any other
 * value runs the stock refresh callback.
 */
package com.calverex.smart.camera.panelimpl.screen;

import com.calverex.smart.messagepush.stock.StockServiceImpl;

import kotlin.jvm.functions.Function0;

public final class CallbackSupplier implements Function0 {
    public static final CallbackSupplier receiverInstance = new CallbackSupplier(0);
    public static final CallbackSupplier stockInstance = new CallbackSupplier(1);

    public final int selector;

    public CallbackSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return RTCPushMessageReceiver.onCallClosed();
            default:
                return StockServiceImpl.noopRefreshCallback();
        }
    }
}
