/*
 * Keeps the current relation (gid and name), saves it to preferences, and keeps a relation
 * injector bound to that gid. Callers ask for the current relation through OnCurrentSpaceGetter
 * callbacks, which are queued until a relation-list request returns. The result can pick or fix
 * the current relation, rebind the injector, and notify the queued getters and the registered
 * OnRelationChangeObserver list. Change events from the injector (added, invited, changed,
 * removed) trigger new list requests. Device and group events are passed on to the device service,
 * and server reconnects resubscribe the injector at most twice per 5-second window.
 */
package com.calverex.smart.commonbiz.relation;

import androidx.annotation.Nullable;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.commonbiz.api.OnDeviceServiceListener;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationInjector;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationDeviceStatusChangeListener;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 家庭服务管理类
 */
@ThingService("com.calverex.smart.commonbiz.relation.api.AbsRelationService")
public class RelationServiceManager extends AbsRelationService implements
    IRelationChangeListener, IRelationDeviceStatusChangeListener {
    /**
     * The EXTRA_* keys below are compile-time constants, so the field initializers on the next
     * lines can use them even though they are declared later.
     */
    private static final String TAG = "RelationServiceManager";
    private IRelationInjector mRelationInjector;
    /**
     * Guards the injector listener so it is registered at most once and unregistered only if
     * registered.
     */
    private final AtomicBoolean mIsRelationChangeListenerRegistered = new AtomicBoolean(false);
    /**
     * True while a request started by requestCurrentRelationInfo is in flight, so later callers
     * only queue their getter and wait for that same result.
     */
    private final AtomicBoolean mIsRelationListRequesting = new AtomicBoolean(false);
    /**
     * Loaded from preferences so the last chosen relation survives a restart; 0 means no current
     * relation.
     */
    private long mCurrentGid = PreferencesUtil.getLong(EXTRA_CURRENT_GID);
    private String mCurrentName = PreferencesUtil.getString(EXTRA_CURRENT_NAME);
    /**
     * Non-null only during the 5-second window after a server connect; onFinish sets it back to
     * null.
     */
    private CountDownTimerForUpdate mCountDownTimer;

    private static final String EXTRA_CURRENT_GID = "extra_current_family_id";
    private static final String EXTRA_CURRENT_NAME = "extra_current_family_name";
    /**
     * Copy-on-write lists let callbacks register or unregister while a notify loop runs, because
     * each loop iterates over a snapshot.
     */
    private final List<OnRelationChangeObserver> mOnRelationChangeObserverList;

    private final List<OnCurrentSpaceGetter> mOnCurrentSpaceGetterList;

    public RelationServiceManager() {
        L.d(TAG, "constructor currentGid " + mCurrentGid);
        mOnRelationChangeObserverList = new CopyOnWriteArrayList<>();
        mOnCurrentSpaceGetterList = new CopyOnWriteArrayList<>();
    }

    @Override
    public void initialize() {
        // Does nothing until inject has supplied an injector, and the flag stays false, so a later
        // call can still register.
        registerRelationChangeListener();
    }

    @Override
    public void onLogin() {
        initialize();
    }

    @Override
    public void onLogout() {
        // Same teardown as onDestroy, but logout also resets the saved current relation to 0 and
        // an empty name.
        unregisterRelationChangeListener();

        destroyInjector(mCurrentGid);
        clearObserver();
        updateCurrentInfo(0, "");
        if (mRelationInjector != null) {
            mRelationInjector.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        unregisterRelationChangeListener();
        destroyInjector(mCurrentGid);
        clearObserver();
        if (mRelationInjector != null) {
            mRelationInjector.onDestroy();
        }
    }

    @Override
    public long getCurrentGid() {
        return mCurrentGid;
    }

    @Override
    public String getCurrentName() {
        return mCurrentName;
    }

    @Override
    public void shiftCurrentRelation(long gid, String name) {
        // Shifting to the gid that is already current is a no-op. Otherwise the order is: save the
        // new gid and name, rebind the injector, then notify, so observers calling getCurrentGid
        // already see the new value.
        if (gid != mCurrentGid) {
            updateCurrentInfo(gid, name);
            updateRelation(gid);
            notifySpaceShiftInfo(gid, name);
        }
    }

    @Override
    public void registerRelationShiftObserver(OnRelationChangeObserver observer) {
        // Duplicates are ignored so an observer is notified only once per event.
        if (!mOnRelationChangeObserverList.contains(observer)) {
            mOnRelationChangeObserverList.add(observer);
        }
    }

    @Override
    public void unregisterRelationShiftObserver(OnRelationChangeObserver observer) {
        mOnRelationChangeObserverList.remove(observer);
    }

    @Override
    public void requestCurrentRelationInfo(OnCurrentSpaceGetter getter, boolean ignoreCache) {
        // Cached path: with a known gid (non-zero) and no ignoreCache, the getter is answered
        // right away and never queued.
        if (!ignoreCache && mCurrentGid != 0) {
            if (getter != null) {
                getter.onCurrentFamilyInfoGet(mCurrentGid, mCurrentName);
            }
            return;
        }
        if (getter != null) {
            // Getters that ignore the cache are wrapped so notifyCurrent(true) can tell them
            // apart. For example, when the list returns with the current gid still present, only
            // wrapped getters are called back.
            mOnCurrentSpaceGetterList.add(ignoreCache ? new IgnoreCacheOnCurrentSpaceGetter(
                true, getter
            ) : getter);
        }

        // Only the first caller starts a request. If one is already running, this getter is served
        // by that request's result.
        if (mIsRelationListRequesting.compareAndSet(false, true)) {
            requestRelationList(ignoreCache);
        } else {
            L.e(TAG, "Now relation list request is executing...");
        }
    }

    @Override
    public void cancelRequestCurrentRelationInfo(OnCurrentSpaceGetter getter) {
        if (getter != null && mOnCurrentSpaceGetterList != null) {
            mOnCurrentSpaceGetterList.remove(getter);
            // A getter may have been queued inside an IgnoreCacheOnCurrentSpaceGetter wrapper, so
            // wrappers whose actual is this getter are removed too. Removing during the loop is
            // allowed because the copy-on-write iterator works on a snapshot.
            for (OnCurrentSpaceGetter item : mOnCurrentSpaceGetterList) {
                if (item instanceof IgnoreCacheOnCurrentSpaceGetter
                    && ((IgnoreCacheOnCurrentSpaceGetter) item).actual == getter) {
                    mOnCurrentSpaceGetterList.remove(item);
                }
            }
        }
    }

    private void notifySpaceShiftInfo(long id, String name) {
        for (OnRelationChangeObserver observer : mOnRelationChangeObserverList) {
            observer.onRelationShift(id, name);
        }
    }

    private void clearObserver() {
        mOnCurrentSpaceGetterList.clear();
        mOnRelationChangeObserverList.clear();
    }

    private void requestRelationList(@Deprecated boolean ignoreCache) {
        if (mRelationInjector == null) {
            // With no injector, the flag is cleared so the next requestCurrentRelationInfo can try
            // again.
            mIsRelationListRequesting.set(false);
            return;
        }
        mRelationInjector.getRelationList(new IThingResultCallback<List<RelationBean>>() {
            @Override
            public void onSuccess(List<RelationBean> relationBeans) {
                mIsRelationListRequesting.compareAndSet(true, false);
                onRequestRelationListSuccess(relationBeans, ignoreCache, false);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mIsRelationListRequesting.compareAndSet(true, false);
                // Each queued getter gets an error plus a fresh bean holding the cached gid and
                // name as fallback data.
                for (OnCurrentSpaceGetter item : mOnCurrentSpaceGetterList) {
                    RelationBean bean = new RelationBean();
                    bean.setGid(mCurrentGid);
                    bean.setName(mCurrentName);
                    item.onError(errorCode, errorMsg, bean);
                }
            }
        });
    }

    /**
     * Does not touch mIsRelationListRequesting. An empty or null result reports
     * notifyNoneRelation(true) instead of false.
     */
    private void requestRelationListWhenRemoved() {
        if (mRelationInjector == null) {
            return;
        }
        mRelationInjector.getRelationList(new IThingResultCallback<List<RelationBean>>() {
            @Override
            public void onSuccess(List<RelationBean> relationBeans) {
                onRequestRelationListSuccess(relationBeans, false, true);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "requestRelationListWhenRemoved, errorCode: " + errorCode + ", errorMsg: " + errorMsg);
            }
        });
    }

    /**
     * With a non-empty list: if no relation is current (gid 0), the first entry becomes current.
     * If the current gid is missing from the list, the first entry also replaces it. Otherwise
     * only a name change is applied. Example: current gid 9, list [7 "Home", 8 "Office"], so 9 is
     * absent; gid 7 "Home" is saved, the injector is rebound to 7, every queued getter and
     * observer is told, then observers get the full list.
     */
    private void onRequestRelationListSuccess(
        List<RelationBean> relationBeans,
        @Deprecated boolean ignoreCache,
        boolean isRelationStillExist) {
        if (relationBeans != null && !relationBeans.isEmpty()) {
            boolean isResettingCurrentRelation = mCurrentGid == 0;

            // 当前没有选中家庭时取第一个作为当前家庭
            if (isResettingCurrentRelation) {
                RelationBean relationBean = relationBeans.get(0);
                if (relationBean != null) {
                    // Saved first so the notifications below report the new gid and name.
                    updateCurrentInfo(relationBean.getGid(), relationBean.getName());
                    updateRelation(relationBean.getGid());
                    {
                        // false means every queued getter is called, not only those that ignore
                        // the cache.
                        notifyCurrent(false);
                        notifyRelationShiftInfo();
                    }
                }
            } else {
                RelationBean relationBean = findRelationById(mCurrentGid, relationBeans);
                if (relationBean == null) {
                    relationBean = relationBeans.get(0);
                    if (relationBean != null) {
                        updateCurrentInfo(relationBean.getGid(), relationBean.getName());
                        updateRelation(relationBean.getGid());
                        {
                            notifyCurrent(false);
                            notifyRelationShiftInfo();
                        }
                    }
                } else {
                    // A null name from the server is treated as empty so it compares with the
                    // cached name without a NullPointerException.
                    String currentSpacename =
                        relationBean.getName() == null ? "" : relationBean.getName();
                    if (!currentSpacename.equals(mCurrentName)) {
                        mCurrentName = currentSpacename;
                        updateCurrentInfo(mCurrentGid, mCurrentName);
                        notifyCurrentRelationNameChanged(mCurrentName);
                    }
                    {
                        // The current relation did not change, so plain getters already hold the
                        // right answer; only the wrapped ignore-cache getters are called again.
                        notifyCurrentWhichIgnoreCache();
                    }
                }
            }

            // Observers get the list even when the current relation did not change.
            notifyCurrentAvailableRelationsChanged(relationBeans);
        } else {
            // Reached for a null or empty list. The flag is false when the request came from
            // requestRelationList and true when it came from requestRelationListWhenRemoved.
            notifyNoneRelation(isRelationStillExist);
        }
    }

    @Nullable
    private RelationBean findRelationById(long currentGid, List<RelationBean> relationBeans) {
        for (RelationBean item : relationBeans) {
            if (currentGid == item.getGid()) {
                return item;
            }
        }
        return null;
    }

    private void destroyInjector(long id) {
        if (mRelationInjector == null) {
            return;
        }
        mRelationInjector.unInject(this);
    }

    private void reBindInjector(long id) {
        if (mRelationInjector == null) {
            return;
        }
        // The injector is pointed at gid id with this service as its listener; updateRelation
        // always calls unInject first.
        mRelationInjector.reInject(id, this);
    }

    private void notifyCurrent(boolean ignoreCache) {
        if (mOnCurrentSpaceGetterList == null || mOnCurrentSpaceGetterList.isEmpty()) {
            return;
        }
        for (OnCurrentSpaceGetter iterator : mOnCurrentSpaceGetterList) {
            if (iterator != null) {
                // With ignoreCache true, only IgnoreCacheOnCurrentSpaceGetter wrappers are called.
                if (ignoreCache && !(iterator instanceof IgnoreCacheOnCurrentSpaceGetter)) {
                    continue;
                }
                L.i(TAG,
                    iterator.toString() + ", mCurrentGid: " + mCurrentGid + ", mCurrentName: " +
                        mCurrentName);
                // Each call is wrapped so that one getter throwing does not stop the rest from
                // being called.
                try {
                    iterator.onCurrentFamilyInfoGet(mCurrentGid, mCurrentName);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    private void notifyCurrentWhichIgnoreCache() {
        notifyCurrent(true);
    }

    private void notifyNoneRelation(boolean isRelationStillExist) {
        if (mOnRelationChangeObserverList == null || mOnRelationChangeObserverList.isEmpty()) {
            return;
        }
        for (OnRelationChangeObserver i : mOnRelationChangeObserverList) {
            i.onNotifyNoneRelation(isRelationStillExist);
        }
    }

    private void notifyCurrentRelationRemoved(boolean isDissolve) {
        if (mOnRelationChangeObserverList == null || mOnRelationChangeObserverList.isEmpty()) {
            return;
        }
        for (OnRelationChangeObserver i : mOnRelationChangeObserverList) {
            i.onCurrentRelationRemoved(mCurrentGid, mCurrentName, isDissolve);
        }
    }

    private void notifyCurrentAvailableRelationsChanged(List<RelationBean> relationBeans) {
        if (mOnRelationChangeObserverList == null || mOnRelationChangeObserverList.isEmpty()) {
            return;
        }
        for (OnRelationChangeObserver i : mOnRelationChangeObserverList) {
            // Each observer gets its own bean with the current gid and name, so one observer
            // changing it cannot affect another.
            RelationBean currentRelationBean = new RelationBean();
            currentRelationBean.setGid(mCurrentGid);
            currentRelationBean.setName(mCurrentName);
            i.onNotifyAvailableRelationsChanged(relationBeans, currentRelationBean);
        }
    }

    private void notifyCurrentRelationNameChanged(String relationName) {
        if (mOnRelationChangeObserverList == null || mOnRelationChangeObserverList.isEmpty()) {
            return;
        }
        for (OnRelationChangeObserver i : mOnRelationChangeObserverList) {
            i.onCurrentRelationNameChanged(relationName);
        }
    }

    private void updateRelation(long id) {
        destroyInjector(id);
        reBindInjector(id);
    }

    private void notifyRelationShiftInfo() {
        if (mOnRelationChangeObserverList == null || mOnRelationChangeObserverList.isEmpty()) {
            return;
        }
        for (OnRelationChangeObserver i : mOnRelationChangeObserverList) {
            i.onRelationShift(mCurrentGid, mCurrentName);
        }
    }

    private void resubscribe() {
        initInjector();
    }

    private void initInjector() {
        // Binds only when an injector exists and a relation is current; with gid 0 there is
        // nothing to bind yet.
        if (mRelationInjector != null && mCurrentGid != 0) {
            reBindInjector(mCurrentGid);
        }
    }

    private void updateCurrentInfo(long id, String name) {
        mCurrentGid = id;
        mCurrentName = name;
        // Saved so the field initializers reload these values in the next instance.
        PreferencesUtil.set(EXTRA_CURRENT_GID, mCurrentGid);
        PreferencesUtil.set(EXTRA_CURRENT_NAME, mCurrentName);

        L.d(TAG, "updateCurrentInfo currentGid " + mCurrentGid);
    }

    @Override
    public void onRelationAdd(long gid) {
        requestRelationList(false);
    }

    @Override
    public void onRelationInvite(long gid, String name) {
        requestRelationList(false);
    }

    @Override
    public void onRelationInfoChanged(long gid) {
        requestRelationList(false);
    }

    @Override
    public void onRelationRemoved(long gid, boolean isDissolve) {
        L.i(TAG, "mq onRelationRemoved, gid: " + gid + ", mCurrentGid: " + mCurrentGid);
        // Observers get the old gid and name before the reset to 0. The reset makes the following
        // list refresh pick the first remaining relation as current.
        if (mCurrentGid == gid) {
            notifyCurrentRelationRemoved(isDissolve);
            updateCurrentInfo(0, "");
        }
        requestRelationListWhenRemoved();
    }

    @Override
    public void inject(IRelationInjector injector) {
        mRelationInjector = injector;
        // If a relation is already current, for example one loaded from preferences, the new
        // injector is bound to it at once.
        initInjector();
    }

    private void registerRelationChangeListener() {
        if (mRelationInjector == null) {
            return;
        }
        if (mIsRelationChangeListenerRegistered.compareAndSet(false, true)) {
            mRelationInjector.registerRelationChangeListener(this);
        }
    }

    private void unregisterRelationChangeListener() {
        if (mRelationInjector == null) {
            return;
        }
        if (mIsRelationChangeListenerRegistered.compareAndSet(true, false)) {
            mRelationInjector.unregisterRelationChangeListener(this);
        }
    }

    @Override
    public void onDeviceAdded(String devId) {
        if (getDeviceService() != null) {
            // Each device is passed on as a one-element list; the false flag is passed through
            // unchanged.
            getDeviceService().onDevicesAdd(Collections.singletonList(devId), false);
        }
    }

    @Override
    public void onDeviceRemoved(String devId) {
        if (getDeviceService() != null) {
            getDeviceService().onDeviceRemoved(devId);
        }
    }

    @Override
    public void onGroupAdded(long groupId) {
        if (getDeviceService() != null) {
            getDeviceService().onGroupAdd(groupId);
        }
    }

    @Override
    public void onGroupRemoved(long groupId) {
        if (getDeviceService() != null) {
            getDeviceService().onGroupDissolved(groupId);
        }
    }

    @Override
    public void onMeshAdded(String meshId) {
        // A mesh is treated as an added device, using its id as the device id.
        onDeviceAdded(meshId);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
        OnDeviceServiceListener deviceService = getDeviceService();
        if (deviceService != null) {
            deviceService.onShareDeviceChanged(sharedDeviceList);
        }
    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {
        OnDeviceServiceListener deviceService = getDeviceService();
        if (deviceService != null) {
            deviceService.onShareGroupChanged(sharedGroupList);
        }
    }

    @Override
    public void onServerConnectSuccess() {
        // Throttles resubscribing. The first connect resubscribes at once and opens a 5-second
        // window; later connects in that window only set hasUpdate. Example: connects at 0 s, 1 s
        // and 3 s resubscribe at 0 s and once more at 5 s, and a connect at 6 s starts a new
        // window.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimerForUpdate() {
                @Override
                public void onFinish() {
                    if (hasUpdate) {
                        resubscribe();
                    }
                    // Clearing the field lets the next connect start a new window.
                    mCountDownTimer = null;
                }
            };
            mCountDownTimer.start();
            resubscribe();
        } else {
            mCountDownTimer.setHasUpdate(true);
        }
    }

    @Nullable
    private AbsDeviceService getDeviceService() {
        // The device service is looked up on every call, and callers skip forwarding when none is
        // registered.
        return (AbsDeviceService) MicroServiceManager.getInstance()
            .findServiceByInterface(AbsDeviceService.class.getName());
    }

    /**
     * Marks a getter whose caller asked to bypass the cache, so notifyCurrent(true) can pick it
     * out. Errors thrown by the wrapped getter are caught and logged rather than passed on.
     */
    public static class IgnoreCacheOnCurrentSpaceGetter implements OnCurrentSpaceGetter {
        private static final String TAG = "IgnoreCacheOnCurrentSpaceGetter";
        private final boolean ignoreCache;
        private final OnCurrentSpaceGetter actual;

        public IgnoreCacheOnCurrentSpaceGetter(boolean ignoreCache, OnCurrentSpaceGetter actual) {
            this.ignoreCache = ignoreCache;
            this.actual = actual;
        }

        public final boolean isIgnoreCache() {
            return ignoreCache;
        }

        @Override
        public void onCurrentFamilyInfoGet(long currentFamilyId, String currentFamilyName) {
            if (actual == null) {
                return;
            }
            try {
                actual.onCurrentFamilyInfoGet(currentFamilyId, currentFamilyName);
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }

        @Override
        public void onError(String errCode, String errMsg, RelationBean currentFamilyInfo) {
            if (actual == null) {
                return;
            }
            try {
                actual.onError(errCode, errMsg, currentFamilyInfo);
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

}
