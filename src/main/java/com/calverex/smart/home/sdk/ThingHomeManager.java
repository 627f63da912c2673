package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's homes. Each list from the cloud is compared with the one before: the listeners hear
 * of homes added and removed since; homes not held yet go into the SDK's data.
 */
class ThingHomeManager extends Business implements IThingHomeManager {
    static final String API_HOME_LIST = "thing.m.location.list";
    static final String API_JOIN_HOME = "thing.m.location.join.by.code";
    private final ThingHomeDataCache mCache;
    private final List<IThingHomeChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private Set<Long> mLastHomeIds;

    ThingHomeManager(ThingHomeDataCache cache) {
        mCache = cache;
    }

    @Override
    public void queryHomeList(final IThingGetHomeListCallback callback) {
        ThingApiParams params = new ThingApiParams(API_HOME_LIST, "2.0");
        params.setSessionRequire(true);
        asyncArrayList(params, HomeBean.class, new ResultListener<ArrayList<HomeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<HomeBean> bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<HomeBean> homes, String apiName) {
                Set<Long> ids = new HashSet<>();
                for (HomeBean home : homes) {
                    ids.add(home.getHomeId());
                    if (mCache.getHomeBean(home.getHomeId()) == null) mCache.putHome(home);
                }
                Set<Long> last = mLastHomeIds;
                mLastHomeIds = ids;
                if (callback != null) callback.onSuccess(homes);
                if (last == null) return;
                for (IThingHomeChangeListener listener : mListeners) {
                    for (Long id : ids) if (!last.contains(id)) listener.onHomeAdded(id);
                    for (Long id : last) if (!ids.contains(id)) listener.onHomeRemoved(id);
                }
            }
        });
    }

    @Override
    public void registerThingHomeChangeListener(IThingHomeChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void unRegisterThingHomeChangeListener(IThingHomeChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void joinHomeByInviteCode(String code, final com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_JOIN_HOME, "1.0");
        params.setSessionRequire(true);
        params.putPostData("code", code);
        asyncRequest(params, Long.class, new ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long homeId, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long homeId, String apiName) {
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
