/*
 * Runs the card flow for one device. requestRealNameAuthData records the device id and ICCID, then
 * either shows a certification tip or goes on to requestZalriVexData. That method, only when
 * product config allows recharge, fetches card info and shows a recharge tip if flow is out. After
 * certification, a QueryCertificationEventModel from the event bus reaches onEvent, which reuses
 * the stored mIccid and mDevId to call queryCertificationResult. On success it requests data;
 * otherwise it goes home. When a caller passes its own callback, results go only to that callback
 * and the view steps are skipped. The constructor registers on the event bus, so onDestroy must be
 * called to unregister and release the model.
 */
package com.calverex.smart.sim.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.text.LogUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.device.zalrivex.bean.ZalriVexInfoBean;
import com.calverex.smart.device.zalrivex.bean.RealNameAuthBean;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sim.R;
import com.calverex.smart.sim.contract.ZalriVexContract;
import com.calverex.smart.sim.event.IQueryCertificationResultEvent;
import com.calverex.smart.sim.event.QueryCertificationEventModel;
import com.calverex.smart.sim.model.IZalriVexModel;
import com.calverex.smart.sim.model.ZalriVexModel;
import com.calverex.smart.sim.util.ProductConfigUtils;
import com.calverex.smart.sim.view.ZalriVexDataViewImpl;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import util2.CommonHelper;

/**
 * 物联卡presenter
 */
public class ZalriVexPresenter implements ZalriVexContract.IZalriVexPresenter, IQueryCertificationResultEvent {

    public static final String TAG = "ZalriVexPresenter";
    /**
     * Compared against the error code in requestRealNameAuthData's onError to swap the server
     * message for a localized string.
     */
    public static final String ERROR_CODE_ICCID_NOT_FOUND = "IS_BLANK";
    private final Context mContext;
    private final ZalriVexContract.IZalriVexDataView mView;
    private final IZalriVexModel mModel;
    /**
     * Set on every requestRealNameAuthData call; mIccid is set only on the no-callback path when a
     * non-empty ICCID arrives. While either is empty, onEvent ignores events.
     */
    private String mDevId = "";
    private String mIccid = "";

    public ZalriVexPresenter(Context context) {
        mContext = context;
        mView = new ZalriVexDataViewImpl(context, this);
        mModel = new ZalriVexModel(context);
        ThingSdk.getEventBus().register(this);
    }

    /**
     * Returns 0 when no family service is registered; requestValueAddedUrl treats 0 as having no
     * home and stops.
     */
    private long getCurrentHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            return familyService.getCurrentHomeId();
        }
        return 0L;
    }

    /**
     * Null when no device bean is found for the id, which makes requestValueAddedUrl return early.
     */
    private String getUUid(String devId) {
        return getDeviceInfo(devId) != null ? getDeviceInfo(devId).getUuid() : null;
    }

    /**
     * Opens the URL in the "thingweb" route, passed under the "Uri" extra.
     */
    private void gotoDataRecharge(String url) {
        L.v(TAG, "gotoDataRecharge.");
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(mContext, "thingweb", bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * An unknown device counts as not shared.
     */
    private boolean isSharedDevice(String devId) {
        return getDeviceInfo(devId) != null ? getDeviceInfo(devId).getIsShare() : false;
    }

    @Override
    public void backToHome() {
        L.v(TAG, "backToHome.");
        if (mContext == null) {
            return;
        }
        UrlRouter.execute(mContext, "thingSmart://home");
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor; without it the bus would keep delivering
        // events to this presenter.
        ThingSdk.getEventBus().unregister(this);
        mModel.onDestroy();
    }

    @Override
    public DeviceBean getDeviceInfo(String devId) {
        return CommonHelper.findDeviceBean(devId);
    }

    /***
     * Introduction to Real-name Authentication.
     */
    @Override
    public void gotoCertification(String uri) {
        L.v(TAG, "gotoCertification.");
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("needTaken", "0");
        bundle.putString("Uri", uri);
        // The authorization URL goes under "Uri" together with needTaken "0". When that page
        // reports back, the event arrives at onEvent.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "real_name_certification").putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Return to the authentication result page to receive event notifications.
     */
    @Override
    public void onEvent(QueryCertificationEventModel event) {
        // The event's contents are not read; the query relies entirely on the ICCID and device id
        // stored by an earlier requestRealNameAuthData.
        L.v(TAG, "onEvent, QueryCertificationEventModel received: " + mIccid + " devId:" + mDevId);
        if (TextUtils.isEmpty(mIccid)) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(mDevId)) {
            return;
        }
        queryCertificationResult(mIccid, mDevId);
    }

    /***
     * Request device Iot card data.
     */
    @Override
    public void requestZalriVexData(String devId, String iccid, IThingDataCallback<ZalriVexInfoBean> callback) {
        // When the product config does not enable recharge, the callback is not invoked at all.
        if (!supportDataRecharge(devId)) {
            L.v(TAG, "requestZalriVexData, do not support data recharge.");
            return;
        }
        mModel.fetchZalriVexInfo(iccid, devId, new IThingDataCallback<ZalriVexInfoBean>() {
            @Override
            public void onSuccess(ZalriVexInfoBean result) {
                L.i(TAG, "requestZalriVexData, result: " + JSON.toJSONString(result));
                // With a caller callback, the result only goes to the caller; the recharge tip is
                // shown only on the internal path with a null callback, used by
                // requestRealNameAuthData and queryCertificationResult.
                if (callback != null) {
                    callback.onSuccess(result);
                    return;
                }
                if (result == null) {
                    return;
                }
                if (result.isFlowOut()) {
                    String devIdTemp = devId;
                    mView.showRechargeTip(devIdTemp, isSharedDevice(devIdTemp));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Real-name authentication.
     */
    @Override
    public void requestRealNameAuthData(String devId, IThingDataCallback<RealNameAuthBean> callback) {
        // Stored before the request so a later certification event can reuse the id even if this
        // request fails.
        mDevId = devId;
        mModel.getRealNameAuthData(devId, new IThingDataCallback<RealNameAuthBean>() {
            @Override
            public void onSuccess(RealNameAuthBean result) {
                L.i(TAG, "requestRealNameAuthData, result: " + JSON.toJSONString(result));
                if (callback != null) {
                    callback.onSuccess(result);
                    return;
                }
                if (result == null) {
                    return;
                }
                if (TextUtils.isEmpty(result.getIccid())) {
                    return;
                }
                // Saved for onEvent, which needs it to sync the certification result after the
                // user returns.
                mIccid = result.getIccid();

                if (result.getAuthVo() == null) {
                    return;
                }
                // Not authentication and request data.
                if (!result.getAuthVo().isNeedAuth() || !needRealNameCertification(devId) || isSharedDevice(devId)) {
                    L.i(TAG, "requestRealNameAuthData, do not need real name auth.");
                    requestZalriVexData(devId, result.getIccid(), null);
                    return;
                }
                // Auth real name.
                L.i(TAG, "requestRealNameAuthData, need real name auth.");
                mView.showCertificationTip(result.getAuthVo().getAuthUrl());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Replaces the server message with a localized not-found text before it reaches
                // either the caller or the toast.
                if (ERROR_CODE_ICCID_NOT_FOUND.equals(errorCode)) {
                    errorMessage = mContext.getString(R.string.thing_iot_card_iccid_not_found);
                }
                // With a caller callback the error goes only to the caller; otherwise it is shown
                // as a toast.
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                } else {
                    mView.showToast(errorMessage);
                }
            }
        });
    }

    /**
     * Requests related information from the value-added website.
     */
    @Override
    public void requestValueAddedUrl(String devId) {
        String uUid = getUUid(devId);
        long currentHomeId = getCurrentHomeId();
        // Stops silently when there is no uuid or no home id, so no request is made and no error
        // is shown.
        if (TextUtils.isEmpty(uUid) || currentHomeId == 0L) {
            return;
        }
        mModel.getValueAddedUrl(uUid, currentHomeId, new IThingDataCallback<Uri>() {
            @Override
            public void onSuccess(Uri result) {
                if (result == null) {
                    return;
                }
                String urlString = result.toString();
                // Appended after the query string the model built, so the page also gets
                // serveType=traffic only for products with recharge enabled.
                if (supportDataRecharge(devId)) {
                    urlString = LogUtils.concat(urlString, "&serveType=traffic");
                }
                AfterMarketUtils.logInfo("requestValueAddedUrl, result: ", urlString, TAG);
                // Go to value-added page.
                gotoDataRecharge(urlString);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showErrorTip(errorCode, errorMessage);
            }
        });
    }

    @Override
    public boolean needRealNameCertification(String devId) {
        // Only the exact string "1" enables certification; null or any other value returns false.
        String obtainConfig = ProductConfigUtils.obtainProductConfig(devId, "real_name_certification");
        return TextUtils.equals(obtainConfig, "1");
    }

    @Override
    public boolean supportDataRecharge(String devId) {
        String obtainConfig = ProductConfigUtils.obtainProductConfig(devId, "iot_card_renewal");
        return TextUtils.equals(obtainConfig, "1");
    }

    @Override
    public void queryCertificationResult(String iccid, String devId) {
        mModel.syncRealNameResult(iccid, devId, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Null counts as failure. Success requests data with a null callback, taking the
                // internal path that may show the recharge tip; failure or error shows a toast and
                // returns home.
                if (result != null && result) {
                    mView.showToast(mContext.getString(R.string.thing_auth_success));
                    // Real-name authentication succeeded. Request data.
                    requestZalriVexData(devId, iccid, null);
                    return;
                }
                mView.showToast(mContext.getString(R.string.thing_real_name_auth_failed));
                backToHome();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToast(mContext.getString(R.string.thing_real_name_auth_result_loss));
                backToHome();
            }
        });
    }
}
