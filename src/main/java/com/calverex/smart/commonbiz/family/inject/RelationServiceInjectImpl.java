/*
 * Bridges the home SDK's listener types to the relation module's listener interfaces. Each
 * relation listener is wrapped in an anonymous SDK listener, and the pair is kept in a map so that
 * unregister, unInject and onDestroy can detach exactly the instance that was registered. Change
 * events go first to the relation listener and then, if one is set, to a shared original listener.
 * getRelationList refreshes a cached full home list but hands callers only homes with status 2,
 * and onDestroy unregisters the stored wrappers and resets the cached state.
 */
package com.calverex.smart.commonbiz.family.inject;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.family.proxy.HomeProxyImpl;
import com.calverex.smart.commonbiz.relation.api.IRelationInjector;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationDeviceStatusChangeListener;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationServiceInjectImpl implements IRelationInjector {
    public static final String TAG = "commonbiz - family : RelationServiceInjectImpl";
    /**
     * Extra receiver that every change wrapper forwards to after the relation listener. The field
     * is read when each event arrives, so setting it later also affects wrappers that are already
     * registered.
     */
    private IThingHomeChangeListener mOriginalChangeListener;

    /**
     * Id of a home whose removal the current user started. onHomeRemoved compares against it to
     * tell the relation listener whether the removal was self-initiated, and -1 means no such
     * home.
     */
    private long mRemoveFamilyIdByCurrentUser = -1L;
    private List<HomeBean> mCurrentHomeList = new ArrayList<>();

    private HomeProxyImpl mHomeProxy;

    /**
     * Keyed by the caller's listener, so the exact wrapper instance created for it can be found
     * again when it is unregistered.
     */
    private Map<IRelationChangeListener, IThingHomeChangeListener> mChangeListenerMap;
    private Map<IRelationDeviceStatusChangeListener, IThingHomeStatusListener> mHomeStatusListenerMap;

    public RelationServiceInjectImpl(HomeProxyImpl homeProxyImpl) {
        mHomeProxy = homeProxyImpl;
        mChangeListenerMap = new HashMap<>();
        mHomeStatusListenerMap = new HashMap<>();
    }
    /**
     * A gid of 0 is ignored. Otherwise the proxy creates and sets a new home for gid, and a status
     * wrapper is registered on that home and remembered for later removal.
     */
    @Override
    public void reInject(long gid, IRelationDeviceStatusChangeListener listener) {
        if (0 == gid) {
            return;
        }

        L.i(TAG, "reInject");
        mHomeProxy.createAndSetNewHome(gid);
        IThingHomeStatusListener thingHomeStatusListener = convert(listener);
        mHomeStatusListenerMap.put(listener, thingHomeStatusListener);
        mHomeProxy.getThingHome(gid).registerHomeStatusListener(thingHomeStatusListener);
    }
    /**
     * Status wrappers are detached only from the proxy's current home, and only when one exists,
     * while change wrappers are removed from the home manager. The maps are cleared after the
     * loops because clearing them first would leave nothing to unregister.
     */
    @Override
    public void onDestroy() {
        IThingHome thingHome = mHomeProxy.getCurrentHome();
        if (null != thingHome) {
            for (IThingHomeStatusListener statusListener : mHomeStatusListenerMap.values()) {
                thingHome.unRegisterHomeStatusListener(statusListener);
            }
        }
        for (IThingHomeChangeListener changeListener : mChangeListenerMap.values()) {
            mHomeProxy.getHomeManager().unRegisterThingHomeChangeListener(changeListener);
        }
        mHomeProxy.clearCurrentHome();
        mCurrentHomeList.clear();
        mChangeListenerMap.clear();
        mHomeStatusListenerMap.clear();
        mRemoveFamilyIdByCurrentUser = -1L;
    }
    /**
     * The listener's wrapper is taken out of the map only when a current home exists, but the
     * current home is cleared in every case.
     */
    @Override
    public void unInject(IRelationDeviceStatusChangeListener listener) {
        IThingHome thingHome = mHomeProxy.getCurrentHome();
        if(null != thingHome){
            IThingHomeStatusListener thingHomeStatusListener = mHomeStatusListenerMap.remove(listener);
            if (null != thingHomeStatusListener) {
                thingHome.unRegisterHomeStatusListener(thingHomeStatusListener);
            }
        }
        L.i(TAG, "unInject");
        mHomeProxy.clearCurrentHome();

    }

    /**
     * Wraps a relation status listener so that each SDK device, group and mesh event is logged and
     * passed straight through with the same argument.
     */
    private IThingHomeStatusListener convert(final IRelationDeviceStatusChangeListener listener) {
        return new IThingHomeStatusListener() {
            @Override
            public void onDeviceAdded(String devId) {
                L.d(TAG, "onDeviceAdded");
                listener.onDeviceAdded(devId);
            }

            @Override
            public void onDeviceRemoved(String devId) {
                L.d(TAG, "onDeviceRemoved");
                listener.onDeviceRemoved(devId);
            }

            @Override
            public void onGroupAdded(long groupId) {
                L.d(TAG, "onGroupAdded");
                listener.onGroupAdded(groupId);
            }

            @Override
            public void onGroupRemoved(long groupId) {
                L.d(TAG, "onGroupRemoved");
                listener.onGroupRemoved(groupId);
            }

            @Override
            public void onMeshAdded(String meshId) {
                L.d(TAG, "onMeshAdded");
                listener.onMeshAdded(meshId);
            }

        };

    }

    /**
     * Returns the cached list object itself, not a copy. Its contents are replaced on each
     * successful getRelationList and emptied by onDestroy.
     */
    public List<HomeBean> getCurrentHomeList() {
        return mCurrentHomeList;
    }

    /**
     * Builds RelationBeans carrying only the id and name of each home. A null or empty input gives
     * an empty list, not null; for example, homes with statuses 2, 1 and 2 give two beans.
     */
    private List<RelationBean> convertFilterAvalibleHomeList(List<HomeBean> src) {
        ArrayList<RelationBean> result = new ArrayList<>();

        if (src == null || src.isEmpty()) {
            return result;
        }

        for (HomeBean bean : src) {
            // only homes with status 2 are passed on
            if (2 == bean.getHomeStatus()) {
                RelationBean b = new RelationBean();

                b.setGid(bean.getHomeId());
                b.setName(bean.getName());

                result.add(b);
            }
        }

        return result;
    }
    /**
     * A null callback skips the query altogether. On success the cache is replaced with the
     * unfiltered list before the callback receives the filtered one, and errors pass through
     * unchanged, leaving the cache as it was.
     */
    @Override
    public void getRelationList(IThingResultCallback<List<RelationBean>> callback) {
        if (callback == null) {
            return;
        }
        mHomeProxy.getHomeManager().queryHomeList(new IThingGetHomeListCallback() {

            @Override
            public void onSuccess(List<HomeBean> homeList) {
                mCurrentHomeList.clear();
                mCurrentHomeList.addAll(homeList);
                callback.onSuccess(convertFilterAvalibleHomeList(homeList));
            }

            @Override
            public void onError(String errorCode, String error) {
                callback.onError(errorCode, error);
            }

        });
    }
    /**
     * Null listeners are ignored. Otherwise the wrapper is stored in the map before it is
     * registered with the home manager.
     */
    @Override
    public void registerRelationChangeListener(final IRelationChangeListener listener) {
        if (listener == null) {
            return;
        }

        IThingHomeChangeListener homeChangeListener = convert(listener);

        mChangeListenerMap.put(listener, homeChangeListener);
        mHomeProxy.getHomeManager().registerThingHomeChangeListener(homeChangeListener);
    }

    private IThingHomeChangeListener convert(final IRelationChangeListener listener) {
        return new IThingHomeChangeListener() {
            @Override
            public void onHomeAdded(long gid) {
                listener.onRelationAdd(gid);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onHomeAdded(gid);
                }
            }

            @Override
            public void onHomeInvite(long gid, String homeName) {
                listener.onRelationInvite(gid, homeName);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onHomeInvite(gid, homeName);
                }
            }

            @Override
            public void onHomeRemoved(long gid) {
                // The flag is true only when the removed gid equals the id last set. For example,
                // after setRemoveFamilyIdByCurrentUser(42), removing home 42 reports true and
                // removing home 7 reports false.
                listener.onRelationRemoved(gid, mRemoveFamilyIdByCurrentUser == gid);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onHomeRemoved(gid);
                }
            }

            @Override
            public void onHomeInfoChanged(long gid) {
                listener.onRelationInfoChanged(gid);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onHomeInfoChanged(gid);
                }
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
                listener.onSharedDeviceList(sharedDeviceList);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onSharedDeviceList(sharedDeviceList);
                }
            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {
                listener.onSharedGroupList(sharedGroupList);
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onSharedGroupList(sharedGroupList);
                }
            }

            @Override
            public void onServerConnectSuccess() {
                listener.onServerConnectSuccess();
                if (null != mOriginalChangeListener) {
                    mOriginalChangeListener.onServerConnectSuccess();
                }
            }
        };
    }
    /**
     * Takes out the wrapper that was created at registration and unregisters that same instance
     * from the home manager.
     */
    @Override
    public void unregisterRelationChangeListener(IRelationChangeListener listener) {
        if (listener == null) {
            return;
        }
        IThingHomeChangeListener homeChangeListener = mChangeListenerMap.remove(listener);

        mHomeProxy.getHomeManager().unRegisterThingHomeChangeListener(homeChangeListener);
    }

    /**
     * Takes effect for existing and future change wrappers because they read the field when an
     * event arrives, and passing null stops the forwarding.
     */
    public void setOriginalChangeListener(IThingHomeChangeListener originalChangeListener) {
        mOriginalChangeListener = originalChangeListener;
    }

    /**
     * Read by onHomeRemoved when the event arrives, and reset to -1 by onDestroy.
     */
    public void setRemoveFamilyIdByCurrentUser(long removeFamilyIdByCurrentUser) {
        mRemoveFamilyIdByCurrentUser = removeFamilyIdByCurrentUser;
    }
}
