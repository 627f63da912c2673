package com.calverex.smart.activator.device.guide.ui.fragment.router_activate;

import android.view.View;

import com.calverex.smart.sdk.bean.ConnectTypeBean;

/**
 * One listener class serves several click targets. clickType picks which static handler on
 * RouterActivateTypeFragment$initView$2 runs, and every handler gets the same fragment and bean.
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
        // Only 0 and 1 have their own handlers. Any other value falls through to
        // handleOtherTypeClick, so a new click type needs its own case here.
        switch (clickType) {
            case 0:
                RouterActivateTypeFragment$initView$2.handleFirstTypeClick(fragment, connectTypeBean, view);
                break;
            case 1:
                RouterActivateTypeFragment$initView$2.handleSecondTypeClick(fragment, connectTypeBean, view);
                break;
            default:
                RouterActivateTypeFragment$initView$2.handleOtherTypeClick(fragment, connectTypeBean, view);
                break;
        }
    }
}
