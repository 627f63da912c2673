package com.calverex.smart.commonbiz.family.proxy;

import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The family service's way into the home SDK; it keeps the handle of the current home. */
public class HomeProxyImpl implements IHomeProxy {
    private IThingHome mCurrentHome;
    private long mCurrentHomeId;

    @Override
    public IThingHomeManager getHomeManager() {
        return ThingHomeSdk.getHomeManagerInstance();
    }

    /** Makes gid the current home. */
    public void createAndSetNewHome(long gid) {
        mCurrentHomeId = gid;
        mCurrentHome = ThingHomeSdk.newHomeInstance(gid);
    }

    @Override
    public com.calverex.smart.home.sdk.api.IThingHomeDataManager getHomeCacheDataInstance() {
        return ThingHomeSdk.getDataInstance();
    }

    /** The current home's handle when gid is the current home, else a new handle. */
    @Override
    public IThingHome getThingHome(long gid) {
        if (mCurrentHome != null && mCurrentHomeId == gid) {
            return mCurrentHome;
        }
        return newThingHome(gid);
    }

    public IThingHome newThingHome(long gid) {
        return ThingHomeSdk.newHomeInstance(gid);
    }

    public IThingHome getCurrentHome() {
        return mCurrentHome;
    }

    public void clearCurrentHome() {
        mCurrentHome = null;
        mCurrentHomeId = 0;
    }

    /** Whether the home's detail has been loaded. */
    public boolean hasHomeCache(long gid) {
        return getHomeBean(gid) != null;
    }

    public HomeBean getHomeBean(long gid) {
        return ThingHomeSdk.getDataInstance().getHomeBean(gid);
    }

    public List<DeviceBean> getHomeDeviceList(long gid) {
        return ThingHomeSdk.getDataInstance().getHomeDeviceList(gid);
    }

    /** A home whose detail is not held yet gives -999, no role. */
    @Override
    public int getHomeRole(long gid) {
        HomeBean home = getHomeBean(gid);
        return home == null ? -999 : home.getRole();
    }

    @Override
    public boolean isHomeAdmin(long gid) {
        return getHomeRole(gid) >= 1;
    }

    /** The home SDK's members of the user's homes. */
    public IThingHomeMember getMemberInstance() {
        IThingHomePlugin plugin = MicroServiceManager.getInstance().findServiceByInterface(IThingHomePlugin.class.getName());
        return plugin == null ? null : plugin.getMemberInstance();
    }

    /** Fetches the current home's latest detail into the SDK's data. */
    public void requestPatchInfo() {
        if (mCurrentHome != null) mCurrentHome.getHomeDetail(null);
    }

    /** Drops the current home's handle (at logout). */
    public void clearPatchInfo() {
        clearCurrentHome();
    }
}
