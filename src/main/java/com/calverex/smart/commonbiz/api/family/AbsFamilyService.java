package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

/**
 * The family (home) module's micro service, found through MicroContext by this class's name: the
 * current home, its rooms, and the user's role in it.
 */
public abstract class AbsFamilyService extends MicroService {

    public abstract long getCurrentHomeId();

    public abstract String getCurrentHomeName();

    public abstract HomeBean getCurrentHomeBean();

    public abstract List<HomeBean> getCurrentHomeBeanList();

    /** The rooms of the current home, with their devices and groups. */
    public abstract List<RoomBean> getCurrentHomeRoomList();

    public abstract List<RoomBean> getHomeRoomList(HomeBean homeBean);

    /** The user's role in the current home and the checks that go with it. */
    public abstract IRoleManager getRoleManager();

    /** The SDK's handle on the current home (its status listeners, devices and groups). */
    public abstract IThingHome getThingHome();

    /** The home SDK behind this service. */
    public abstract IHomeProxy getHomeProxy();

    /** Makes the home with this id the current one. */
    public abstract void shiftCurrentFamily(long homeId, String homeName);

    /** Whether the home toolbar shows the family name rather than the user's avatar. */
    public abstract boolean isToolbarShowFamilyName();

    public abstract void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    public abstract void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);
}
