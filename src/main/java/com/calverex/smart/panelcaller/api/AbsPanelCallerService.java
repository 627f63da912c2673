package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panelcaller.bean.PanelUiBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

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
}
