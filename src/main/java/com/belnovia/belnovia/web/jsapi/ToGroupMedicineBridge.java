/*
 * Signs a user silently into a member SDK with a username sent by the web page, then opens the
 * group-medicine view. The raw bridge data is used as the username without any parsing. It is
 * wrapped in a ThirdAuthModel tagged with a channel code and handed to the UMPInquiryAction
 * singleton together with a listener.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.quaretor.hk.member.sdk.HdwyRegLoginListener;
import com.quaretor.hk.member.sdk.UMPInquiryAction;
import com.quaretor.hk.member.sdk.model.ThirdAuthModel;

/**
 * 用户名静默登录
 *
 */
public class ToGroupMedicineBridge extends BridgeHandler {
    private BaseActivity baseActivity;

    public ToGroupMedicineBridge(BaseActivity context) {
        this.baseActivity = context;
    }

    @Override
    public void handler(String userName, CallBackFunction function) {
        // There is no empty check, so any string the page sends, even an empty one, becomes the
        // model's username.
        ThirdAuthModel thirdAuthModel = new ThirdAuthModel(userName);
        /** 第三方标示接入方渠道 */
        thirdAuthModel.setThirdSource("GHRQ");
        // Success opens the group-medicine route through RouteHelper; failure shows the SDK's
        // message as a toast on the stored activity.
        UMPInquiryAction.getInstance().setThirdAuthModel(thirdAuthModel, new HdwyRegLoginListener() {
            @Override
            public void success() {
                //登陆成功
                RouteHelper.open("/view/groupMedicine");
            }

            @Override
            public void fail(String msg) {
                baseActivity.showToast(msg);
            }
        });
    }
}
