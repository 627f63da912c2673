/*
 * A Runnable that hands a ThingAPConfig and an ApHandlerBean to a static ThingAPConfig method
 * chosen by mode. Mode 0 calls processApHandlerBean; every other value, negative ones included,
 * calls finishApHandlerBean.
 */
package com.calverex.smart.config;

import com.calverex.smart.home.sdk.bean.ApHandlerBean;

public final class ApHandlerRunnable implements Runnable {
    public final int mode;
    public final ThingAPConfig config;
    public final ApHandlerBean bean;

    public ApHandlerRunnable(ThingAPConfig configMode, ApHandlerBean params, int id) {
        mode = id;
        this.config = configMode;
        this.bean = params;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ThingAPConfig.processApHandlerBean(config, bean);
                return;
            default:
                ThingAPConfig.finishApHandlerBean(config, bean);
                return;
        }
    }
}
