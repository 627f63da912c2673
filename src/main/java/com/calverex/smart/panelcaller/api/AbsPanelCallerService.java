package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;

/** Opens a device's control panel. */
public abstract class AbsPanelCallerService extends MicroService {
    public abstract void goPanel(Activity activity, DeviceBean deviceBean);

    /** Opens the panel with extra launch parameters. */
    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle extra);

    /** Opens the panel of devId after checking it can be opened, telling the user when it can't. */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    /** Opens the panel of a device group; cacheEnable lets it open from the cached panel. */
    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable);

    /**
     * Opens the panel of devId with the given panel UI (not the product's own), with extra launch
     * parameters (either bundle may be null); showLoading shows progress while the panel loads.
     */
    public abstract void goPanel(Activity activity, String devId, PanelUiBean panelUiBean, Bundle extra,
                                 Bundle bundle, boolean showLoading);

    /**
     * Checks the panel of devId without opening a screen: callback gets the kind of panel and its launch
     * bundle (bundle and buildBundle merged, either may be null), or why it can't be shown.
     */
    public abstract void goPanelWithCallback(Activity currentAct, String devId, Bundle bundle, Bundle buildBundle,
                                             IPanelCallerCallback callback);

    /** The same for the panel of a device group. */
    public abstract void goPanelWithCallback(Activity currentAct, long groupId, Bundle bundle, Bundle buildBundle,
                                             IPanelCallerCallback callback);

    /** Gives up the checks still waiting from the last panel asked for. */
    public abstract void cancel();

    public abstract void registerPanelOpenListener(OnPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnPanelOpenListener listener);

    /** Opens the device's panel as a mini-app panel; from names the page asking. */
    public abstract void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle, String from);

    /** Opens the device's panel after its checks, with launch (requestParam) and context (configParam) extras. */
    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam,
                                 boolean cacheEnable);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, int requestCode);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle);

    /** Opens the panel of the group grId. */
    public abstract void goPanelWithCheckAndTip(Activity activity, long grId, boolean isMainPanel);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle fromBundle,
                                 Bundle bundle, boolean isMainPanel);

    public abstract void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle,
                                        String from);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle,
                                 Bundle contextBundle);

    /** Opens a panel by its UI alone (for the device devId or the group grId, when given). */
    public abstract void goUniversalPanel(Activity activity, UiInfo uiInfo, String devId, long grId,
                                          Bundle uiConfigParams, Bundle launchParams);

    /** Adds (insert true) or removes a check run before the panel's own checks. */
    public abstract void insertFirstClickDeal(boolean insert, BaseClickDeal dealer);

    /** Adds (insert true) or removes a check run after the panel's own checks. */
    public abstract void insertLastClickDeal(boolean insert, BaseClickDeal dealer);
}
