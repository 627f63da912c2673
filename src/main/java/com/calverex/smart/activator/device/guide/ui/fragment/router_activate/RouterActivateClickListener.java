package com.calverex.smart.activator.device.guide.ui.fragment.router_activate;

import android.view.View;

import com.calverex.smart.sdk.bean.ConnectTypeBean;

/**
 * One listener class serves several click targets. clickType picks which of the bean's
 * connection types the fragment changes to.
 */
public final class RouterActivateClickListener implements View.OnClickListener {
    public final int clickType;
    public final RouterActivateTypeFragment fragment;
    public final ConnectTypeBean connectTypeBean;

    public RouterActivateClickListener(RouterActivateTypeFragment fragment,
                                       ConnectTypeBean bean, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
        this.connectTypeBean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases. Any other value falls through to the third type, so a
        // new click type needs its own case here.
        switch (clickType) {
            case 0:
                fragment.changeConnectType(connectTypeBean.broadConnType.get(0), 0);
                break;
            case 1:
                fragment.changeConnectType(connectTypeBean.broadConnType.get(1), 1);
                break;
            default:
                fragment.changeConnectType(connectTypeBean.broadConnType.get(2), 2);
                break;
        }
    }
}
