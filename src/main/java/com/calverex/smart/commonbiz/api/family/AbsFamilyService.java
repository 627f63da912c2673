package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.Map;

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

    /** Loads the service's state: the current relation and the current home's detail. */
    public abstract void initialize();

    public abstract void onLogin();

    public abstract void onLogout();

    /** Whether the user's role in the current home is a restricted administrator. */
    public abstract boolean curAdminFamilyHasPermission();

    public abstract int getCurrentFamilyRole();

    public abstract void setRoleDialogMaker(IRoleDialogMaker roleDialogMaker);

    public abstract void setRoomFilterManager(IRoomFilterManager roomFilterManager);

    /** The current home's detail: from the local cache too when fromLocal, then from the cloud. */
    public abstract void getHomeDetail(IThingHomeResultCallback callback, boolean fromLocal);

    public abstract void getHomeDetailFromLocal(IThingHomeResultCallback callback);

    public abstract void getHomePatch();

    /** Extra information of the user's homes, by home id. */
    public abstract Map<Long, FamilyExtraInfoBean> getHomeExtraCache();

    public abstract void requestHomeExtraInfo(IResultCallback callback);

    public abstract RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId);

    public abstract RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId);

    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter, boolean force);

    public abstract void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    public abstract void dismissHome(long homeId, IResultCallback callback);

    public abstract void leaveHome(long homeId, long memberId, IResultCallback callback);

    public abstract void joinHomeByInviteCode(String inviteCode, IResultCallback callback);

    public abstract void processInvitation(long homeId, boolean accept, IResultCallback callback);

    public abstract void removeMember(long homeId, long memberId, IResultCallback callback);

    public abstract void updateToolbar(boolean showFamilyName);

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void registerFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract void registerAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver observer);

    public abstract void unregisterAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver observer);

    public abstract void registerFirstResultObserver(GetHomeDetailFirstResultObserver observer);

    public abstract void unregisterFirstResultObserver(GetHomeDetailFirstResultObserver observer);

    public abstract void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer);

    public abstract void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer);
}
