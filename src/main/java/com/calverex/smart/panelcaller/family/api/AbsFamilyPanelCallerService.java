package com.calverex.smart.panelcaller.family.api;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panelcaller.api.OnPanelOpenListener;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.panelcaller.check.BaseClickDeal;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * The panel caller as the homes side uses it: the panel caller's calls, and a panel opened from
 * outside the current home (a shortcut), which shifts to the device's home or says why it can't.
 */
public abstract class AbsFamilyPanelCallerService extends MicroService {

    public abstract void cancel();

    public abstract void registerPanelOpenListener(OnPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnPanelOpenListener listener);

    public abstract void goMiniAppPanel(Activity activity, DeviceBean deviceBean, Bundle bundle, String iPanelCallerCallback);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle bundle);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle requestParam, Bundle configParam,
                                 boolean cacheEnable);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, int requestCode);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle bundle);

    public abstract void goPanelWithCheckAndTip(Activity activity, long grId, boolean isMainPanel);

    /**
     * Opens the panel of devId, which belongs to the home ownHomeId (null when unknown; shortcutHomeId is
     * then the home the shortcut was made in).
     */
    public abstract void goPanelWithCheckAndDialog(Activity activity, String devId, Long ownHomeId, String ownHomeName,
                                                   String shortcutHomeId);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean b, Bundle fromBundle, Bundle bundle,
                                 boolean b1);

    public abstract void goMiniAppPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle,
                                        String from);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean cacheEnable, Bundle bundle, Bundle bundle1);

    public abstract void goPanel(Activity activity, String schema, PanelUiBean panelUiBean, Bundle bundle, Bundle bundle1,
                                 boolean isFromCache);

    public abstract void goUniversalPanel(Activity context, UiInfo uiInfo, String devId, long grId, Bundle uiConfigParams,
                                          Bundle launchParams);

    public abstract void insertFirstClickDeal(boolean insert, BaseClickDeal dealer);

    public abstract void insertLastClickDeal(boolean insert, BaseClickDeal dealer);
}
