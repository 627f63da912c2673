package com.calverex.smart.rnplugin.trcttopbar.topbar;

import android.app.Activity;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.device_detail.DeviceDetailActivity;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.rnplugin.trctpanelmanager.config.PanelConfig;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 * The top bar's menu for a device panel: the device's name as the default title, and "more" opens
 * the device's more page (device detail), whose result comes back under request code 1092.
 */
public class BaseTopMenuKit {
    /** The more page's menu types, as the H5 panel passes them. */
    protected static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;
    protected static final int TYPE_MENU_SHARE = 4;

    protected final PanelConfig mConfig;

    public BaseTopMenuKit(PanelConfig config) {
        mConfig = config;
    }

    public String getTitle() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mConfig.getDeviceID());
        return deviceBean == null ? "" : deviceBean.getName();
    }

    protected int getMenuType() {
        return mConfig.isShareData() ? TYPE_MENU_SHARE : TYPE_MENU_DEV_UNSUPPORT_GROUP;
    }

    public void gotoMoreActivity(Activity activity) {
        DeviceDetailActivity.Companion.goDeviceDetailActivity(activity, getMenuType(), mConfig.getDeviceID(), getTitle(), mConfig.getGroupID(), null);
    }

    /** A group panel's menu: the group's name, and the more page in group mode. */
    static class GroupTopMenuKit extends BaseTopMenuKit {
        GroupTopMenuKit(PanelConfig config) {
            super(config);
        }

        @Override
        public String getTitle() {
            GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mConfig.getGroupID());
            return groupBean == null ? "" : groupBean.getName();
        }
    }
}
