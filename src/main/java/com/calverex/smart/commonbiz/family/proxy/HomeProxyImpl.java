package com.calverex.smart.commonbiz.family.proxy;

import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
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

    /** The current home's handle when gid is the current home, else a new handle. */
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
}
