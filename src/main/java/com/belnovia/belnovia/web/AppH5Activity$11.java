/*
 * Receives the share-data response started in AppH5Activity$10 and hides the loading indicator on
 * both server success and server failure. On success, the item's business type picks the share
 * flow: 5 shows the sales-promotion share dialog and 6 runs the new-function share. Any other
 * value only hides the loading.
 */
package com.belnovia.belnovia.web;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.bean.RightTitleBarBean;
import com.belnovia.belnovia.web.jsapi.NewFunctionShare;
import com.belnovia.belnovia.web.jsapi.SalesPromotionShare;

class AppH5Activity$11 extends GeneralObserverSubscriber<CommonShareBean> {
    private final AppH5Activity activity;
    private final RightTitleBarBean.InfoBean infoBean;

    AppH5Activity$11(AppH5Activity activity, RightTitleBarBean.InfoBean infoBean) {
        this.activity = activity;
        this.infoBean = infoBean;
    }

    @Override
    public void handleServerFailure(Throwable t, int errorCode, String errorMsg) {
        activity.hideCommonLoading();
    }

    @Override
    public void handleServerSuccess(CommonShareBean response) {
        activity.hideCommonLoading();
        if (infoBean.getBusinessType() == 5) {
            //特卖分享
            new SalesPromotionShare(activity)
                    .showShareDialog(infoBean, response);
        } else if (infoBean.getBusinessType() == 6) {
            //新功能分享
            new NewFunctionShare(activity)
                    .share(infoBean, response);
        }
    }

}
