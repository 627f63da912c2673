/*
 * Acts as the app's family service. It combines a relation service, which tracks and switches the
 * current home, with a home proxy that holds home objects and cached detail, and a request tracker
 * that loads detail. Detail requests can read the local cache first and always go to the cloud.
 * Local results notify observers at once, while a cloud success schedules a fan-out two seconds
 * later on a global-looper handler, and newer requests cancel any pending one. Server reconnects
 * trigger resubscribes, limited by a five-second timer, and home add, change and removal events
 * refetch extra home info into memory and preferences.
 */
package com.calverex.smart.commonbiz.family;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.commonbiz.api.family.GetHomeDetailFirstResultObserver;
import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.commonbiz.api.family.IRoleDialogMaker;
import com.calverex.smart.commonbiz.api.family.IRoleManager;
import com.calverex.smart.commonbiz.api.family.IRoomFilterManager;
import com.calverex.smart.commonbiz.api.family.IThingHomeResultCallbackEx;
import com.calverex.smart.commonbiz.api.family.OnAsyncFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.commonbiz.family.inject.RelationServiceInjectImpl;
import com.calverex.smart.commonbiz.family.model.FamilyExtraModel;
import com.calverex.smart.commonbiz.family.placeholder.PHRoleDialogMaker;
import com.calverex.smart.commonbiz.family.proxy.HomeProxyImpl;
import com.calverex.smart.commonbiz.family.request.HomeDetailRequestTracker;
import com.calverex.smart.commonbiz.family.utils.ParseUtils;
import com.calverex.smart.commonbiz.family.utils.ShiftObserverConvertUtils;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@ThingService("com.calverex.smart.commonbiz.api.family.AbsFamilyService")
public class FamilyManagerService extends AbsFamilyService {
    /**
     * Window that limits reconnect-driven resubscribes: it lasts 5000 ms and ticks every 2500 ms,
     * but the ticks do nothing. Subclasses supply onFinish, and hasUpdate records that another
     * reconnect arrived while the window was open.
     */
    public static abstract class CountDownTimerForUpdate extends CountDownTimer {
        public boolean hasUpdate = false;

        @Override
        public void onTick(long millisUntilFinished) {
        }

        public CountDownTimerForUpdate() {
            super(5000, 2500);
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }
    }

    /**
     * Delay in milliseconds between a successful cloud detail load or resubscribe and the what=0
     * message that notifies detail observers. Each new request or success removes the pending
     * message and starts the wait again.
     */
    private static final long DELAY_NIOTY = 2000;
    /**
     * Preferences key for the extra-info map written by updateExtraCache and read by
     * getExtraCache. requestHomeExtraInfo separately keeps the raw response under "fms_extra".
     */
    private static final String FAMILY_INFO_EXTRA = "family_info_extra";
    private static final String TAG = "FamilyManagerService";
    /**
     * Name of the synthetic all-devices room that getHomeRoomList puts first when no filter
     * manager is set; the constructor loads it from resources.
     */
    private String mAllDevRoomName = "";
    /**
     * Non-null only while a reconnect window is open. onFinish sets it back to null, so the next
     * reconnect opens a fresh window.
     */
    private CountDownTimerForUpdate mCountDownTimer;
    /**
     * In-memory extra info per home id. requestHomeExtraInfo clears and refills it, and
     * getHomeExtraCache reads preferences instead while it is empty.
     */
    private Map<Long, FamilyExtraInfoBean> mHomeExtraMap = new HashMap();
    private final HomeProxyImpl mHomeProxy = new HomeProxyImpl();
    private final IThingHomeChangeListener mHomeChangeListener;
    private IRoleDialogMaker mRoleDialogMaker;
    private RoleManager mRoleManager;
    private AbsRelationService mRelationService;
    /**
     * Set by updateToolbar and reset to false on logout.
     */
    private boolean isShowFamilyName;

    /**
     * Sends a null error code with the generic localized error text; a null callback is ignored.
     */
    private void error(IThingHomeResultCallback iThingHomeResultCallback) {
        if (iThingHomeResultCallback != null) {
            iThingHomeResultCallback.onError(null, MicroContext.getApplication().getString(R.string.error));
        }
    }

    /**
     * A null map stores an empty string, which getExtraCache reads back as no cache; otherwise the
     * whole map is stored as JSON keyed by home id.
     */
    private void updateExtraCache(Map<Long, FamilyExtraInfoBean> map) {
        if (map == null) {
            PreferencesUtil.set(FAMILY_INFO_EXTRA, "");
            return;
        }
        PreferencesUtil.set(FAMILY_INFO_EXTRA, JSON.toJSONString(map));
    }

    /**
     * Each JSON key is converted to a long through ParseUtils and its value to a
     * FamilyExtraInfoBean, keeping key order. A malformed number or JSON is logged and stops the
     * loop, so entries read before the failure are still returned. A missing or empty value gives
     * an empty map.
     */
    private Map<Long, FamilyExtraInfoBean> getExtraCache() {
        Map<Long, FamilyExtraInfoBean> extraMap = new LinkedHashMap<>();
        try {
            String json = PreferencesUtil.getString(FAMILY_INFO_EXTRA);
            if (json != null && !json.isEmpty()) {
                JSONObject jsonObject = JSON.parseObject(json);
                if (!(jsonObject == null || jsonObject.isEmpty())) {
                    Set<String> keySet = jsonObject.keySet();
                    if (keySet != null && !keySet.isEmpty()) {
                        for (String key : keySet) {
                            extraMap.put(ParseUtils.parse2Long(key), jsonObject.getObject(key, FamilyExtraInfoBean.class));
                        }
                    }
                }
            }
        } catch (NumberFormatException | JSONException e) {
            L.e(TAG, e.getMessage());
        }
        return extraMap;
    }

    @Deprecated
    private void filterHomeModel(HomeBean homeBean) {
        // Changes the bean in place: when the home-manager feature is off, its room list is
        // emptied, so any later room lookup on the same bean finds no rooms. Null beans and beans
        // without rooms are left alone.
        if (homeBean != null && !FamilyConfigUtil.isSupportHomeManager() && homeBean.getRooms() != null && homeBean.getRooms().size() > 0) {
            homeBean.getRooms().clear();
        }
    }

    /**
     * Returns 0 when no relation service was found; otherwise returns the relation service's
     * current gid.
     */
    private long getCurrentFamilyId() {
        AbsRelationService absRelationService = this.mRelationService;
        if (absRelationService == null) {
            return 0;
        }
        return absRelationService.getCurrentGid();
    }

    /**
     * Reuses the proxy's current home object when homeId is the current gid and that object
     * exists; any other id, or a missing current object, gets a new home object from the proxy.
     */
    private IThingHome getHomeById(long homeId) {
        IThingHome iThingHome;
        if (homeId == this.mRelationService.getCurrentGid()) {
            iThingHome = this.mHomeProxy.getCurrentHome();
        } else {
            iThingHome = null;
        }
        return iThingHome == null ? this.mHomeProxy.newThingHome(homeId) : iThingHome;
    }

    /**
     * The list is a plain ArrayList that register and unregisterFirstResultObserver change under
     * the same lock. Copying it under the lock lets callers iterate the copy without holding the
     * lock.
     */
    private List<GetHomeDetailFirstResultObserver> copyGetHomeDetailFirstResultObservers() {
        ArrayList arrayList;
        List<GetHomeDetailFirstResultObserver> list = this.mHomeDetailFirstResultObservers;
        synchronized (list) {
            arrayList = new ArrayList(this.mHomeDetailFirstResultObservers);
        }
        return arrayList;
    }

    /**
     * Creates the tracker only if it is missing, then starts its initial load; called from
     * initialize.
     */
    private void initHomeDetialData() {
        L.i(TAG, "initHomeDetialData ");
        if (this.homeDetailRequestTracker == null) {
            this.homeDetailRequestTracker = new HomeDetailRequestTracker(this);
        }
        this.homeDetailRequestTracker.initLoad();
    }

    /**
     * Keeps the relation-level object made for each family shift observer, so unregistering can
     * pass that same object back to the relation service; a key already present blocks a second
     * registration.
     */
    private Map<OnFamilyChangeObserver, OnRelationChangeObserver> mFamilyShiftObserverMap = new ConcurrentHashMap();
    /**
     * Same pattern for current-family getters: the mapping exists while a request is outstanding,
     * and cancelRequestCurrentFamilyInfo removes it.
     */
    private Map<OnCurrentFamilyGetter, OnCurrentSpaceGetter> mCurrentFamilyGetterMap = new ConcurrentHashMap();
    @Deprecated
    List<OnFamilyDetailObserver> mOnFamilyDetailObserverList = new CopyOnWriteArrayList();
    /**
     * Observers notified on ThingExecutor's single thread with a flag that says whether the bean
     * came from the local cache.
     */
    private final List<OnAsyncFamilyDetailObserver> mOnAsnycFamilyDetailObserverList = new CopyOnWriteArrayList();
    /**
     * Built with mHomeProxy, which is declared earlier in the class, so by field initialization
     * order the proxy is already set when this injector is constructed.
     */
    private final RelationServiceInjectImpl mRelationServiceInjectImpl = new RelationServiceInjectImpl(this.mHomeProxy);
    /**
     * Notified synchronously by notifyFamilyDetailCacheUpdated after a successful resubscribe.
     */
    private final List<CacheUpdatedOnNetChangedObserver> mCacheUpdatedOnNetChangedObservers = new CopyOnWriteArrayList();
    private final List<OnFamilyUpdateToolBarObserver> mOnFamilyUpdateToolBarObservers = new CopyOnWriteArrayList();
    private FamilyExtraModel familyExtraModel;
    /**
     * Guarded by synchronizing on the list itself, in both the register and unregister methods and
     * in the copy helper.
     */
    private final List<GetHomeDetailFirstResultObserver> mHomeDetailFirstResultObservers = new ArrayList();
    private HomeDetailRequestTracker homeDetailRequestTracker;
    private IRoomFilterManager mIRoomFilterManager;
    private Handler handlerMsg;
    /**
     * Created on the first successful invite join and reused afterwards. It cancels its own
     * request once the current family info arrives, which frees it for the next join.
     */
    private OnCurrentFamilyGetter mGetterOnActivelyJoinHome;

    public FamilyManagerService() {
        // Message what=0 is the delayed notification to detail observers. It reads the current
        // home bean when it is delivered, not the bean that scheduled it, so only the latest
        // current home is reported.
        this.handlerMsg = new Handler(ThreadEnv.getGlobalThreadLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    L.d(TAG, "handlerMsg notifyFamilyDetailFromAllCloud");
                    FamilyManagerService familyManagerService = FamilyManagerService.this;
                    familyManagerService.notifyFamilyDetailFromAllCloud(familyManagerService.getCurrentHomeBean());
                }
            }
        };
        this.mGetterOnActivelyJoinHome = null;
        // Home addition, info change and removal each refetch extra info for all homes with no
        // callback; invites are only logged, and shared device and group lists are ignored.
        IThingHomeChangeListener homeChangeListener = new IThingHomeChangeListener() {
            @Override
            public void onHomeAdded(long homeId) {
                L.i(TAG, "mq onHomeAdded, homeId: " + homeId);
                FamilyManagerService.this.requestHomeExtraInfo(null);
            }

            @Override
            public void onHomeInfoChanged(long homeId) {
                FamilyManagerService.this.requestHomeExtraInfo(null);
            }

            @Override
            public void onHomeInvite(long homeId, String homeName) {
                L.d(TAG, "onHomeInvite " + homeId + " " + homeName);
            }

            @Override
            public void onHomeRemoved(long homeId) {
                L.i(TAG, "mq onHomeRemoved, homeId: " + homeId + ", mCurrentFamilyId: " + FamilyManagerService.this.mRelationService.getCurrentGid());
                FamilyManagerService.this.requestHomeExtraInfo(null);
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {
            }

            @Override
            public void onServerConnectSuccess() {
                L.d(TAG, "onServerConnectSuccess... ");
                if (FamilyManagerService.this.mCountDownTimer == null) {
                    // Resubscribe now, and once more when the timer ends if another reconnect happened meanwhile
                    FamilyManagerService.this.mCountDownTimer = new CountDownTimerForUpdate() {
                        @Override
                        public void onFinish() {
                            if (this.hasUpdate) {
                                FamilyManagerService.this.resubscribe();
                            }
                            FamilyManagerService.this.mCountDownTimer = null;
                        }
                    };
                    FamilyManagerService.this.mCountDownTimer.start();
                    FamilyManagerService.this.resubscribe();
                    return;
                }
                // A reconnect inside an open window only sets the flag. For example, reconnects at
                // 0 s, 1 s and 3 s give one resubscribe at 0 s and one more when the window ends
                // at 5 s.
                FamilyManagerService.this.mCountDownTimer.setHasUpdate(true);
            }
        };
        this.mHomeChangeListener = homeChangeListener;
        this.familyExtraModel = new FamilyExtraModel(MicroContext.getApplication());
        // The listener is handed to the injector rather than registered with the home manager
        // here.
        this.mRelationServiceInjectImpl.setOriginalChangeListener(homeChangeListener);
        this.mAllDevRoomName = MicroContext.getApplication().getString(R.string.thing_all_device);
        // Must be assigned before registerFamilyShiftObserver and initInject below, since both
        // call into it.
        this.mRelationService = (AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        this.homeDetailRequestTracker = new HomeDetailRequestTracker(this);
        // Registers the internal notifier through the same deduplicating map as outside observers,
        // so every shift reloads the new home's detail.
        registerFamilyShiftObserver(new FamilyShiftNotifier());
        initInject();
    }

    /**
     * A placeholder dialog maker is used until one is set. forceNew forces a new RoleManager so it picks
     * up a replaced maker; otherwise the existing one is kept.
     */
    private void ensureRoleManager(boolean forceNew) {
        if (this.mRoleDialogMaker == null) {
            this.mRoleDialogMaker = new PHRoleDialogMaker();
        }
        if (this.mRoleManager == null || forceNew) {
            this.mRoleManager = new RoleManager(this, this.mRoleDialogMaker);
        }
    }

    @Override
    public boolean curAdminFamilyHasPermission() {
        return getRoleManager().isAdminRestricted();
    }

    @Override
    public int getCurrentFamilyRole() {
        return getRoleManager().getRole();
    }

    @Override
    public void setRoleDialogMaker(IRoleDialogMaker iRoleDialogMaker) {
        // A null maker is replaced by the placeholder in ensureRoleManager, and forceNew rebuilds
        // the role manager so it uses the new maker.
        this.mRoleDialogMaker = iRoleDialogMaker;
        ensureRoleManager(true);
    }

    @Override
    public IRoleManager getRoleManager() {
        ensureRoleManager(false);
        return this.mRoleManager;
    }

    @Override
    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        // Removing the mapping first lets the same getter be requested again later; getters that
        // were never mapped are ignored.
        OnCurrentSpaceGetter remove = this.mCurrentFamilyGetterMap.remove(onCurrentFamilyGetter);
        if (remove != null) {
            this.mRelationService.cancelRequestCurrentRelationInfo(remove);
        }
    }

    @Override
    public void dismissHome(long homeId, IResultCallback iResultCallback) {
        // Marks the home as removed by this user before the request. Every failure path resets the
        // mark to -1, while success leaves it set.
        updateRemovedFamilyIdByUser(homeId);
        // Device ids are needed after dismissal to unsubscribe their topics. The cached device
        // list is used when present; otherwise the detail is fetched first, which also notifies
        // cloud detail observers.
        if (this.mHomeProxy.hasHomeCache(homeId)) {
            dismissHome(homeId, this.mHomeProxy.getHomeDeviceList(homeId), iResultCallback);
        } else {
            getHomeById(homeId).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    FamilyManagerService.this.filterHomeModel(homeBean);
                    List<DeviceBean> deviceList = homeBean.getDeviceList();
                    FamilyManagerService.this.dismissHome(homeId, deviceList, iResultCallback);
                    FamilyManagerService.this.notifyFamilyDetailFromAllCloud(homeBean);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    FamilyManagerService.this.updateRemovedFamilyIdByUser(-1);
                    IResultCallback callback = iResultCallback;
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    private void updateRemovedFamilyIdByUser(long homeId) {
        RelationServiceInjectImpl relationServiceInjectImpl = this.mRelationServiceInjectImpl;
        if (relationServiceInjectImpl != null) {
            relationServiceInjectImpl.setRemoveFamilyIdByCurrentUser(homeId);
        }
    }

    private void dismissHome(long homeId, List<DeviceBean> deviceList, IResultCallback iResultCallback) {
        getHomeById(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                FamilyManagerService.this.updateRemovedFamilyIdByUser(-1);
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                // The device list captured before the request is used here; each id is
                // unsubscribed on the home before the caller hears of success.
                ArrayList devIds = new ArrayList(deviceList.size());
                for (DeviceBean deviceBean : deviceList) {
                    devIds.add(deviceBean.getDevId());
                }
                L.d(FamilyManagerService.TAG, "dismiss home : " + devIds);
                FamilyManagerService.this.getHomeById(homeId).unSubscribeTopics(devIds);
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public HomeBean getCurrentHomeBean() {
        HomeBean homeBean;
        long currentFamilyId = getCurrentFamilyId();
        // -1 means no current home and gives null. The 0 returned when the relation service is
        // missing is still passed to the proxy.
        if (currentFamilyId != -1) {
            homeBean = this.mHomeProxy.getHomeBean(currentFamilyId);
        } else {
            homeBean = null;
        }
        filterHomeModel(homeBean);
        return homeBean;
    }

    @Override
    public long getCurrentHomeId() {
        // A registered AbsBizBundleFamilyService takes precedence; the relation service's gid is
        // used only when the lookup finds none.
        AbsBizBundleFamilyService absBizBundleFamilyService = (AbsBizBundleFamilyService) MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (absBizBundleFamilyService != null) {
            return absBizBundleFamilyService.getCurrentHomeId();
        }
        return this.mRelationService.getCurrentGid();
    }

    @Override
    public String getCurrentHomeName() {
        return this.mRelationService.getCurrentName();
    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        return this.mRelationServiceInjectImpl.getCurrentHomeList();
    }

    @Override
    public List<RoomBean> getCurrentHomeRoomList() {
        // Applies getHomeRoomList to the current home; with no current home the result is an empty
        // list.
        return getHomeRoomList(getCurrentHomeBean());
    }

    /**
     * The caller and the first-result observers registered so far share one wrapper. With fromLocal true
     * the wrapper may receive a cached result and then a cloud result.
     */
    @Override
    public void getHomeDetail(IThingHomeResultCallback iThingHomeResultCallback, boolean fromLocal) {
        L.i(TAG, "getHomeDetail needLoadLocalCache " + fromLocal);
        // The first-result observers are copied now, so observers registered after this call do
        // not receive this request's result.
        GetHomeDetailCallbackWrapper getHomeDetailCallbackWrapper = new GetHomeDetailCallbackWrapper(iThingHomeResultCallback, copyGetHomeDetailFirstResultObservers());
        if (fromLocal) {
            // The local load starts first, and the cloud load below always follows whatever the
            // local outcome.
            getHomeDetailFromLocal(getHomeDetailCallbackWrapper);
        }
        getHomeDetailFromCloud(getHomeDetailCallbackWrapper);
    }

    private void getHomeDetailFromCloud(IThingHomeResultCallback iThingHomeResultCallback) {
        // Without a current home object nothing is requested, and the callback gets the generic
        // error.
        if (getThingHome() == null) {
            error(iThingHomeResultCallback);
            return;
        }
        L.i(TAG, "getHomeDetailFromCloud");
        // Drops any pending delayed notification, so observers hear only after this request's
        // result.
        this.handlerMsg.removeMessages(0);
        if (iThingHomeResultCallback == null) {
            // With no callback the tracker still refreshes, but no delayed observer notification
            // is scheduled.
            this.homeDetailRequestTracker.request(null);
        } else {
            this.homeDetailRequestTracker.request(new IThingHomeResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.i(TAG, "getHomeDetail onError" + "  " + errorMsg);
                    iThingHomeResultCallback.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(HomeBean homeBean) {
                    L.i(TAG, "getHomeDetail iThingHomeResultCloud Callback ");
                    // Checks the cache for the current family id, not the returned bean's id; if
                    // that cache is missing, the caller gets the generic error instead of the
                    // bean.
                    if (!FamilyManagerService.this.mHomeProxy.hasHomeCache(FamilyManagerService.this.getCurrentFamilyId())) {
                        FamilyManagerService.this.error(iThingHomeResultCallback);
                        L.e(TAG, "getHomeDetail data error");
                        return;
                    }
                    FamilyManagerService.this.filterHomeModel(homeBean);
                    // Null beans and beans with home id 0 are dropped without any callback.
                    // Callbacks that implement the Ex interface are told fromLocal=false.
                    if (homeBean != null && homeBean.getHomeId() != 0 && iThingHomeResultCallback != null) {
                        IThingHomeResultCallback callback = iThingHomeResultCallback;
                        if (callback instanceof IThingHomeResultCallbackEx) {
                            ((IThingHomeResultCallbackEx) callback).onSuccessEx(homeBean, false);
                        } else {
                            callback.onSuccess(homeBean);
                        }
                        FamilyManagerService.this.handlerMsg.removeMessages(0);
                        // Example: successes at 0 ms and 1500 ms leave a single message, which is
                        // delivered at 3500 ms.
                        FamilyManagerService.this.handlerMsg.sendEmptyMessageDelayed(0, FamilyManagerService.DELAY_NIOTY);
                    }
                }
            });
        }
    }

    @Override
    public void getHomeDetailFromLocal(IThingHomeResultCallback iThingHomeResultCallback) {
        L.i(TAG, "getHomeDetail getHomeDetailFromLocal  ");
        if (iThingHomeResultCallback == null) {
            this.homeDetailRequestTracker.loadCache(null);
        } else {
            // Errors from the local cache are not reported to the caller.
            this.homeDetailRequestTracker.loadCache(new IThingHomeResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                }

                @Override
                public void onSuccess(HomeBean homeBean) {
                    L.i(TAG, "getHomeDetail iThingHomeResultLocal Callback ");
                    // Same cache check as the cloud path, applied to the current family id.
                    if (!FamilyManagerService.this.mHomeProxy.hasHomeCache(FamilyManagerService.this.getCurrentFamilyId())) {
                        FamilyManagerService.this.error(iThingHomeResultCallback);
                        L.e(TAG, "getHomeDetail local data error");
                        return;
                    }
                    FamilyManagerService.this.filterHomeModel(homeBean);
                    if (homeBean != null && homeBean.getHomeId() != 0 && iThingHomeResultCallback != null) {
                        IThingHomeResultCallback callback = iThingHomeResultCallback;
                        if (callback instanceof IThingHomeResultCallbackEx) {
                            ((IThingHomeResultCallbackEx) callback).onSuccessEx(homeBean, true);
                        } else {
                            callback.onSuccess(homeBean);
                        }
                        // Unlike the cloud path, local results notify observers at once with no
                        // delay.
                        FamilyManagerService.this.notifyFamilyDetailFromAllLocal(homeBean);
                    }
                }
            });
        }
    }

    @Override
    public Map<Long, FamilyExtraInfoBean> getHomeExtraCache() {
        // The in-memory map is used first. When it is empty, a freshly parsed map from preferences
        // is returned, which is a new object each call and not the field.
        Map<Long, FamilyExtraInfoBean> map = this.mHomeExtraMap;
        if (map == null || map.isEmpty()) {
            return getExtraCache();
        }
        return this.mHomeExtraMap;
    }

    @Override
    public List<RoomBean> getHomeRoomList(HomeBean homeBean) {
        // With a filter manager, its result over a read-only view of the rooms is the whole list,
        // with no synthetic entry added. Without one, the list starts with a room of id -1 named
        // mAllDevRoomName, and real rooms follow only when the home-manager feature is on. For
        // example, a home with two rooms gives three entries with the feature on and one with it
        // off. A null bean or null room list gives an empty list.
        ArrayList arrayList = new ArrayList();
        if (homeBean != null && homeBean.getRooms() != null) {
            IRoomFilterManager iRoomFilterManager = this.mIRoomFilterManager;
            if (iRoomFilterManager != null) {
                arrayList.addAll(iRoomFilterManager.roomFilterMap(Collections.unmodifiableList(homeBean.getRooms())));
            } else {
                RoomBean roomBean = new RoomBean();
                roomBean.setRoomId(-1);
                roomBean.setName(this.mAllDevRoomName);
                arrayList.add(roomBean);
                if (FamilyConfigUtil.isSupportHomeManager()) {
                    arrayList.addAll(homeBean.getRooms());
                }
            }
        }
        return arrayList;
    }

    @Override
    @Nullable
    public RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId) {
        HomeBean currentHomeBean = getCurrentHomeBean();
        if (currentHomeBean != null) {
            return getDeviceInRoomBean(devId, currentHomeBean);
        }
        return null;
    }

    @Override
    @Nullable
    public RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId) {
        HomeBean currentHomeBean = getCurrentHomeBean();
        if (currentHomeBean != null) {
            return getGroupInRoomBean(groupId, currentHomeBean);
        }
        return null;
    }

    /**
     * break leaves only the inner loop, so scanning continues through later rooms. A device listed
     * in several rooms resolves to the last of them, and an unknown devId gives null.
     */
    private RoomBean getDeviceInRoomBean(String devId, HomeBean homeBean) {
        RoomBean roomBean = null;
        for (RoomBean room : homeBean.getRooms()) {
            List<DeviceBean> deviceList = room.getDeviceList();
            if (deviceList != null && !deviceList.isEmpty()) {
                Iterator<DeviceBean> it = deviceList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getDevId().equals(devId)) {
                            roomBean = room;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    /**
     * Works like getDeviceInRoomBean, comparing group ids: the last room containing the group
     * wins, and null means not found.
     */
    private RoomBean getGroupInRoomBean(long groupId, HomeBean homeBean) {
        RoomBean roomBean = null;
        for (RoomBean room : homeBean.getRooms()) {
            List<GroupBean> groupList = room.getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                Iterator<GroupBean> it = groupList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getId() == groupId) {
                            roomBean = room;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    @Override
    public IHomeProxy getHomeProxy() {
        return this.mHomeProxy;
    }

    @Override
    public IThingHome getThingHome() {
        return this.mHomeProxy.getCurrentHome();
    }

    /**
     * The relation service is initialized before the tracker's first load.
     */
    @Override
    public void initialize() {
        L.i(TAG, "initialize");
        this.mRelationService.initialize();
        initHomeDetialData();
    }

    @Override
    public boolean isToolbarShowFamilyName() {
        return this.isShowFamilyName;
    }

    @Override
    public void joinHomeByInviteCode(String inviteCode, final IResultCallback iResultCallback) {
        this.mHomeProxy.getHomeManager().joinHomeByInviteCode(inviteCode, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    // An exception thrown by the caller's callback is caught and logged, so it
                    // does not propagate into the home manager's callback.
                    try {
                        callback.onError(errorCode, errorMsg);
                    } catch (Exception e) {
                        L.e(FamilyManagerService.TAG, e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (FamilyManagerService.this.mGetterOnActivelyJoinHome == null) {
                    // The default getter logs the result and then cancels itself, removing its
                    // mapping so a later join can request again.
                    FamilyManagerService.this.mGetterOnActivelyJoinHome = new OnCurrentFamilyDefaultGetter() {
                        @Override
                        public void onCurrentFamilyInfoGet(long familyId, String familyName) {
                            L.d(FamilyManagerService.TAG, "DefaultGetter id: " + familyId + ", DefaultGetter name: " + familyName);
                            FamilyManagerService.this.cancelRequestCurrentFamilyInfo(this);
                        }
                    };
                }
                // force=true asks for fresh info. If the getter is still mapped from an earlier
                // join, requestCurrentFamilyInfo ignores this call.
                FamilyManagerService.this.requestCurrentFamilyInfo(FamilyManagerService.this.mGetterOnActivelyJoinHome, true);
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    try {
                        callback.onSuccess();
                    } catch (Exception e) {
                        L.e(FamilyManagerService.TAG, e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * homeId is the home and memberId the member removed. Device ids come from cache or a detail fetch, like
     * dismissHome.
     */
    @Override
    public void leaveHome(long homeId, long memberId, IResultCallback iResultCallback) {
        // Uses the same removal mark and device-list source as dismissHome.
        updateRemovedFamilyIdByUser(homeId);
        if (this.mHomeProxy.hasHomeCache(homeId)) {
            leaveHome(homeId, memberId, this.mHomeProxy.getHomeDeviceList(homeId), iResultCallback);
        } else {
            getHomeById(homeId).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    FamilyManagerService.this.filterHomeModel(homeBean);
                    List<DeviceBean> deviceList = homeBean.getDeviceList();
                    FamilyManagerService.this.leaveHome(homeId, memberId, deviceList, iResultCallback);
                    FamilyManagerService.this.notifyFamilyDetailFromAllCloud(homeBean);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    FamilyManagerService.this.updateRemovedFamilyIdByUser(-1);
                    IResultCallback callback = iResultCallback;
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    private void leaveHome(long homeId, long memberId, List<DeviceBean> deviceList, IResultCallback iResultCallback) {
        // Only memberId goes to the member API; homeId is used only to find the home whose device
        // topics are unsubscribed afterwards.
        this.mHomeProxy.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                FamilyManagerService.this.updateRemovedFamilyIdByUser(-1);
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                ArrayList devIds = new ArrayList(deviceList.size());
                for (DeviceBean deviceBean : deviceList) {
                    devIds.add(deviceBean.getDevId());
                }
                L.d(FamilyManagerService.TAG, "leave home : " + devIds);
                FamilyManagerService.this.getHomeById(homeId).unSubscribeTopics(devIds);
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.v(TAG, "onCreate");
        initialize();
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the tracker, the relation service, the two detail observer lists
        // and the extra-info model.
        HomeDetailRequestTracker tracker = this.homeDetailRequestTracker;
        if (tracker != null) {
            tracker.destory();
        }
        this.mRelationService.onDestroy();
        observerClear();
        this.familyExtraModel.onDestroy();
    }

    @Override
    public void onLogin() {
        L.i(TAG, "onLogin FAMILY_ID:" + getCurrentFamilyId());
        this.mRelationService.onLogin();
    }

    @Override
    public void onLogout() {
        // Unlike onDestroy, logout also resets the toolbar flag and patch info, and it keeps
        // familyExtraModel.
        this.isShowFamilyName = false;
        HomeDetailRequestTracker tracker = this.homeDetailRequestTracker;
        if (tracker != null) {
            tracker.destory();
        }
        this.mHomeProxy.clearPatchInfo();
        this.mRelationService.onLogout();
        observerClear();
    }

    private void notifyFamilyDetailFromAllCloud(HomeBean homeBean) {
        if (!(homeBean == null || this.mOnFamilyDetailObserverList == null || this.mOnFamilyDetailObserverList.isEmpty())) {
            // The idle handler runs once, when the main queue next goes idle, because returning
            // false removes it. Synchronous observers therefore run on the main thread after
            // pending work.
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    for (OnFamilyDetailObserver observer : FamilyManagerService.this.mOnFamilyDetailObserverList) {
                        observer.onGetCurrentFamilyDetail(homeBean);
                    }
                    return false;
                }
            });
        }
        if (!(homeBean == null || this.mOnAsnycFamilyDetailObserverList == null || this.mOnAsnycFamilyDetailObserverList.isEmpty())) {
            // Async observers receive the same bean with false, meaning not from the local cache,
            // on ThingExecutor's single thread.
            ThingExecutor.getInstance().executeSingleThread(new Runnable() {
                @Override
                public void run() {
                    for (OnAsyncFamilyDetailObserver observer : FamilyManagerService.this.mOnAsnycFamilyDetailObserverList) {
                        observer.onGetCurrentFamilyDetail(homeBean, false);
                    }
                }
            });
        }
    }

    private void notifyFamilyDetailFromAllLocal(HomeBean homeBean) {
        if (!(homeBean == null || this.mOnFamilyDetailObserverList == null || this.mOnFamilyDetailObserverList.isEmpty())) {
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    // Only observers that implement OnFamilyDetailExObserver receive local
                    // results; plain detail observers get only cloud results.
                    for (OnFamilyDetailObserver next : FamilyManagerService.this.mOnFamilyDetailObserverList) {
                        if (next instanceof OnFamilyDetailExObserver) {
                            ((OnFamilyDetailExObserver) next).onGetCurrentFamilyDetailFromLocal(homeBean);
                        }
                    }
                    return false;
                }
            });
        }
        // Async observers receive the local bean, flagged true, only while offline. When online
        // they are reached through the delayed cloud notification instead.
        if (!NetworkUtil.networkAvailable(MicroContext.getApplication())) {
            if (!(homeBean == null || this.mOnAsnycFamilyDetailObserverList == null || this.mOnAsnycFamilyDetailObserverList.isEmpty())) {
                ThingExecutor.getInstance().executeSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        for (OnAsyncFamilyDetailObserver observer : FamilyManagerService.this.mOnAsnycFamilyDetailObserverList) {
                            observer.onGetCurrentFamilyDetail(homeBean, true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void registerAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver onAsyncFamilyDetailObserver) {
        // Registration ignores duplicates, compared with equals; the same holds for the other
        // lists below.
        if (!this.mOnAsnycFamilyDetailObserverList.contains(onAsyncFamilyDetailObserver)) {
            this.mOnAsnycFamilyDetailObserverList.add(onAsyncFamilyDetailObserver);
        }
    }

    @Override
    @Deprecated
    public void registerFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {
        if (!this.mOnFamilyDetailObserverList.contains(onFamilyDetailObserver)) {
            this.mOnFamilyDetailObserverList.add(onFamilyDetailObserver);
        }
    }

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver onFamilyChangeObserver) {
        if (!this.mFamilyShiftObserverMap.containsKey(onFamilyChangeObserver)) {
            // The conversion captures the current home list at the time of registration.
            OnRelationChangeObserver familyObserver2Relation = ShiftObserverConvertUtils.familyObserver2Relation(onFamilyChangeObserver, this.mRelationServiceInjectImpl.getCurrentHomeList());
            this.mFamilyShiftObserverMap.put(onFamilyChangeObserver, familyObserver2Relation);
            this.mRelationService.registerRelationShiftObserver(familyObserver2Relation);
        }
    }

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver onFamilyUpdateToolBarObserver) {
        if (!this.mOnFamilyUpdateToolBarObservers.contains(onFamilyUpdateToolBarObserver)) {
            this.mOnFamilyUpdateToolBarObservers.add(onFamilyUpdateToolBarObserver);
        }
    }

    @Override
    public void registerFirstResultObserver(GetHomeDetailFirstResultObserver getHomeDetailFirstResultObserver) {
        List<GetHomeDetailFirstResultObserver> list = this.mHomeDetailFirstResultObservers;
        synchronized (list) {
            if (!this.mHomeDetailFirstResultObservers.contains(getHomeDetailFirstResultObserver)) {
                this.mHomeDetailFirstResultObservers.add(getHomeDetailFirstResultObserver);
            }
        }
    }

    @Override
    public void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver cacheUpdatedOnNetChangedObserver) {
        if (!this.mCacheUpdatedOnNetChangedObservers.contains(cacheUpdatedOnNetChangedObserver)) {
            this.mCacheUpdatedOnNetChangedObservers.add(cacheUpdatedOnNetChangedObserver);
        }
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter, boolean force) {
        // A getter that is already mapped is ignored, even with force true, until
        // cancelRequestCurrentFamilyInfo removes it.
        if (!this.mCurrentFamilyGetterMap.containsKey(onCurrentFamilyGetter)) {
            OnCurrentSpaceGetter currentFamilyGetter2Relation = ShiftObserverConvertUtils.currentFamilyGetter2Relation(onCurrentFamilyGetter);
            this.mCurrentFamilyGetterMap.put(onCurrentFamilyGetter, currentFamilyGetter2Relation);
            this.mRelationService.requestCurrentRelationInfo(currentFamilyGetter2Relation, force);
        }
    }

    @Override
    public void requestHomeExtraInfo(final IResultCallback iResultCallback) {
        this.familyExtraModel.fetchLocationExtend(new IThingResultCallback<Map<Long, FamilyExtraInfoBean>>() {
            @Override
            public void onSuccess(Map<Long, FamilyExtraInfoBean> map) {
                // The raw response is saved for the error path below. A null map empties memory
                // but leaves FAMILY_INFO_EXTRA unchanged.
                PreferencesUtil.set("fms_extra", JSON.toJSONString(map));
                FamilyManagerService.this.mHomeExtraMap.clear();
                if (map != null) {
                    FamilyManagerService.this.mHomeExtraMap.putAll(map);
                    FamilyManagerService.this.updateExtraCache(map);
                }
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Fall back to the last successful response
                String string = PreferencesUtil.getString("fms_extra");
                if (!TextUtils.isEmpty(string)) {
                    // The saved response is parsed again with long keys into memory. The caller is
                    // told of success although the fetch failed, and FAMILY_INFO_EXTRA is not
                    // rewritten.
                    Map map = (Map) JSON.parseObject(string, new TypeReference<Map<Long, FamilyExtraInfoBean>>() {
                    });
                    FamilyManagerService.this.mHomeExtraMap.clear();
                    if (map != null) {
                        FamilyManagerService.this.mHomeExtraMap.putAll(map);
                    }
                    IResultCallback callback = iResultCallback;
                    if (callback != null) {
                        callback.onSuccess();
                        return;
                    }
                    return;
                }
                // With no saved response, the fetch error is passed on unchanged.
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void setRoomFilterManager(IRoomFilterManager iRoomFilterManager) {
        this.mIRoomFilterManager = iRoomFilterManager;
    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver onFamilyChangeObserver) {
        // Unregisters through the stored relation-level object; unknown observers are ignored.
        OnRelationChangeObserver remove = this.mFamilyShiftObserverMap.remove(onFamilyChangeObserver);
        if (remove != null) {
            this.mRelationService.unregisterRelationShiftObserver(remove);
        }
    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver onFamilyUpdateToolBarObserver) {
        this.mOnFamilyUpdateToolBarObservers.remove(onFamilyUpdateToolBarObserver);
    }

    @Override
    public void unregisterAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver onAsyncFamilyDetailObserver) {
        if (this.mOnAsnycFamilyDetailObserverList.contains(onAsyncFamilyDetailObserver)) {
            this.mOnAsnycFamilyDetailObserverList.remove(onAsyncFamilyDetailObserver);
        }
    }

    @Override
    @Deprecated
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {
        if (this.mOnFamilyDetailObserverList.contains(onFamilyDetailObserver)) {
            this.mOnFamilyDetailObserverList.remove(onFamilyDetailObserver);
        }
    }

    @Override
    public void unregisterFirstResultObserver(GetHomeDetailFirstResultObserver getHomeDetailFirstResultObserver) {
        List<GetHomeDetailFirstResultObserver> list = this.mHomeDetailFirstResultObservers;
        synchronized (list) {
            this.mHomeDetailFirstResultObservers.remove(getHomeDetailFirstResultObserver);
        }
    }

    @Override
    public void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver cacheUpdatedOnNetChangedObserver) {
        if (this.mCacheUpdatedOnNetChangedObservers.contains(cacheUpdatedOnNetChangedObserver)) {
            this.mCacheUpdatedOnNetChangedObservers.remove(cacheUpdatedOnNetChangedObserver);
        }
    }

    @Override
    public void updateToolbar(boolean showFamilyName) {
        // The flag is stored before notifying, and observers run synchronously on the calling
        // thread.
        this.isShowFamilyName = showFamilyName;
        if (!this.mOnFamilyUpdateToolBarObservers.isEmpty()) {
            for (OnFamilyUpdateToolBarObserver observer : this.mOnFamilyUpdateToolBarObservers) {
                observer.onToolbarUpdate(showFamilyName);
            }
        }
    }

    private void notifyFamilyDetailCacheUpdated() {
        if (!this.mCacheUpdatedOnNetChangedObservers.isEmpty()) {
            for (CacheUpdatedOnNetChangedObserver observer : this.mCacheUpdatedOnNetChangedObservers) {
                observer.onCacheUpdatedWhenNetChanged();
            }
        }
    }

    private void resubscribe() {
        L.d(TAG, "resubscribe...");
        long currentGid = this.mRelationService.getCurrentGid();
        // Skipped when there is no current home object or the gid is 0.
        if (getThingHome() != null && currentGid != 0) {
            L.d(TAG, "resubscribe.. update...");
            this.handlerMsg.removeMessages(0);
            this.homeDetailRequestTracker.request(new IThingHomeResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.e(FamilyManagerService.TAG, "getHomeDetail#onError,  errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                }

                @Override
                public void onSuccess(HomeBean homeBean) {
                    FamilyManagerService.this.filterHomeModel(homeBean);
                    // Cache-updated observers hear at once; detail observers follow through the
                    // delayed message.
                    FamilyManagerService.this.notifyFamilyDetailCacheUpdated();
                    FamilyManagerService.this.handlerMsg.removeMessages(0);
                    FamilyManagerService.this.handlerMsg.sendEmptyMessageDelayed(0, FamilyManagerService.DELAY_NIOTY);
                }
            });
        }
    }

    /** On a shift, the new current home's detail is loaded, from the cache and then the cloud. */
    private class FamilyShiftNotifier implements OnFamilyChangeObserver {
        @Override
        public void onFamilyShift(long familyId, String familyName) {
            L.i(TAG, "onFamilyShift " + familyId);
            // The callback discards results, but it is non-null, which is what makes the local
            // path notify observers and the cloud path schedule the delayed notification.
            getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                }

                @Override
                public void onError(String code, String error) {
                }
            }, true);
        }
    }

    /**
     * Clears only the two detail observer lists; shift, toolbar, first-result and net-change
     * observers stay registered.
     */
    private void observerClear() {
        this.mOnFamilyDetailObserverList.clear();
        this.mOnAsnycFamilyDetailObserverList.clear();
    }

    @Override
    public void getHomePatch() {
        this.mHomeProxy.requestPatchInfo();
    }

    private void initInject() {
        // Hands the injector to the relation service; skipped when the service lookup returned
        // null.
        if (this.mRelationService != null && this.mRelationServiceInjectImpl != null) {
            this.mRelationService.inject(this.mRelationServiceInjectImpl);
        }
    }

    @Override
    public void processInvitation(long homeId, boolean accept, final IResultCallback iResultCallback) {
        this.mHomeProxy.getMemberInstance().processInvitation(homeId, accept, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeMember(long j, long j2, final IResultCallback iResultCallback) {
        // Only j2 is passed to the member API, as the member id, and the result is relayed
        // unchanged to a non-null callback.
        this.mHomeProxy.getMemberInstance().removeMember(j2, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                IResultCallback callback = iResultCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        // Same as the two-argument form with force false.
        requestCurrentFamilyInfo(onCurrentFamilyGetter, false);
    }

    @Override
    public void shiftCurrentFamily(long j, String str) {
        // Like getCurrentHomeId, this prefers a registered AbsBizBundleFamilyService and otherwise
        // shifts through the relation service.
        AbsBizBundleFamilyService absBizBundleFamilyService = (AbsBizBundleFamilyService) MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (absBizBundleFamilyService != null) {
            absBizBundleFamilyService.shiftCurrentFamily(j, str);
        } else {
            this.mRelationService.shiftCurrentRelation(j, str);
        }
    }
}
