/*
 * Handles a tap on a right title-bar item. It builds a share form from the item's params and share
 * type and shows the activity's loading indicator. It then requests share data from the server and
 * hands the result to AppH5Activity$11, which hides the loading and opens the share flow that
 * matches the item.
 */
package com.belnovia.belnovia.web;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.model.CommonShareForm;
import com.belnovia.belnovia.web.bean.RightTitleBarBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 右侧标题栏按钮点击：请求分享数据后分享
 */
class AppH5Activity$10 implements View.OnClickListener {
    private final AppH5Activity activity;
    private final RightTitleBarBean.InfoBean infoBean;

    AppH5Activity$10(AppH5Activity activity, RightTitleBarBean.InfoBean infoBean) {
        this.activity = activity;
        this.infoBean = infoBean;
    }

    @Override
    public void onClick(View v) {
        ShareApi shareApi = ApiPrimary.create(ShareApi.class);
        CommonShareForm shareForm = new CommonShareForm();
        shareForm.setParams(infoBean.getParams());
        shareForm.setShareType(infoBean.getShareParamType());
        // Loading is shown before subscribing, and both the success and server-failure callbacks
        // in AppH5Activity$11 hide it.
        activity.showCommonLoading();
        // AfterMarketUtils unwraps the response, RxSchedulersUtils sets the threads, and
        // AutoDispose disposes the subscription at ON_DESTROY, so a reply that arrives after the
        // screen is destroyed never reaches the observer.
        AfterMarketUtils.applyGeneralResponse(shareApi.share(shareForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new AppH5Activity$11(activity, infoBean));
    }
}
