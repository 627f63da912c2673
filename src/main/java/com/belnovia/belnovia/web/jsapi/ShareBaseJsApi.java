/*
 * Bridge handler whose handler method ignores its arguments; it holds the hosting activity and a
 * ShareApi client and offers getShareData to fetch share content from the server. getShareData
 * shows the common loading indicator, builds a CommonShareForm from its arguments and subscribes
 * the caller's observer to the request.
 */
package com.belnovia.belnovia.web.jsapi;

import androidx.lifecycle.Lifecycle;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.model.CommonShareForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ShareBaseJsApi extends BridgeHandler {
    public BaseActivity baseActivity;

    public ShareBaseJsApi(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

    }

    /**
     * Each instance creates its own ShareApi client when it is constructed.
     */
    public ShareApi shareApi = ApiPrimary.create(ShareApi.class);

    /**
     * 请求分享数据
     *
     * @param param     请求参数
     * @param shareType 分享类型
     * @param observer  回调
     */
    public void getShareData(String param, String shareType, GeneralObserverSubscriber<CommonShareBean> observer) {
        // The loading indicator is shown only while the activity is not finishing.
        if (!baseActivity.isFinishing()) {
            baseActivity.showCommonLoading();
        }
        // The response is unwrapped by applyGeneralResponse, given its threads by applySchedulers
        // and auto-disposed when the activity reaches ON_DESTROY, after which the observer gets no
        // further callbacks.
        CommonShareForm shareForm = new CommonShareForm();
        shareForm.setParams(param);
        shareForm.setShareType(shareType);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(shareApi.share(shareForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(baseActivity, Lifecycle.Event.ON_DESTROY))))
                .subscribe(observer);
    }
}
