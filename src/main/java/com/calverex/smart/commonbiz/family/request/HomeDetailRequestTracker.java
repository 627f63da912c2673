/*
 * Coordinates loading of the current home's detail so that many callers share one cache read and
 * one network fetch at a time. loadCache and request queue callbacks in HomeDetailRequestManager
 * and start a fetch only when none is in flight, tracked by isLoadCached and isStartRequested.
 * Each fetch captures mRequestGeneration, and stop increments it, so results of fetches begun
 * before a home switch, stop or destory are dropped. checkHome runs at the start of both loaders
 * and calls stop when the current home id has changed.
 */
package com.calverex.smart.commonbiz.family.request;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

public class HomeDetailRequestTracker {
    private static final String TAG = "FamilyManager-Tracker";
    private volatile Boolean isStartRequested = false;
    private volatile Boolean isLoadCached = false;

    private volatile Boolean hasInitData = false;

    private AbsFamilyService familyManagerService;

    private long mCurrentHomeId = 0l;

    /**
     * Incremented only by stop; fetch callbacks compare their captured value with it to discard
     * stale results.
     */
    private volatile int mRequestGeneration = 0;


    public HomeDetailRequestTracker(AbsFamilyService familyManagerService) {
        this.familyManagerService = familyManagerService;
    }

    /**
     * 切换家庭时，旧的响应不要接收
     */
    private void checkHome() {
        long nowHome = familyManagerService.getCurrentHomeId();
        L.i(TAG, "checkHome nowHome :" + nowHome + ",lastHome:" + mCurrentHomeId);

        // Example: last home 5 and now 7 stops pending work; last 0 (first load or after destory)
        // just records the new id.
        if (mCurrentHomeId != nowHome) {
            if (mCurrentHomeId != 0l) {
                stop();
            }
        }
        mCurrentHomeId = nowHome;
    }

    /**
     * Resetting hasInitData lets initLoad run again, and zeroing the id keeps the next checkHome
     * from calling stop a second time.
     */
    public void destory() {
        hasInitData = false;
        mCurrentHomeId = 0;
        stop();
        if (familyManagerService.getThingHome() != null) {
            familyManagerService.getThingHome().onDestroy();
        }
    }

    /**
     * 当用户登陆后，进行主页的展示数据 首页数据
     */
    public void initLoad() {
        if (hasInitData) {
            L.i(TAG, "initLoad stop: haInitData");
            return;
        }

        if (!PluginManager.service(IBaseUser.class).isLogin()) {
            L.i(TAG, "initLoad fail: no login");
            return;
        }

        // Set before the home id check, so with no current home initLoad does nothing further
        // until destory resets the flag.
        hasInitData = true;
        L.i(TAG, "initLoad HomeDetail has Login");

        if (0l != familyManagerService.getCurrentHomeId()) {

            L.i(TAG, "initLoad request ");
            L.i(TAG, "initLoad current homeid" + familyManagerService.getCurrentHomeId());
            //加载缓存的家庭信息，马上就返回回来
            loadCache(null);

            //请求当前家庭详情信息
            request(null);
        } else {
            L.i(TAG, "initLoad no need: no homeid");
        }
    }

    /**
     * 只加载 HomeDetail 的本地信息
     */
    public synchronized void loadCache(final IThingHomeResultCallback callback) {
        if (familyManagerService.getThingHome() == null) {
            return;
        }
        checkHome();
        final HomeBean homeBean = familyManagerService.getThingHome().getHomeBean();
        // An in-memory HomeBean answers at once by posting the callback to the ThreadEnv.ui()
        // executor, without queuing or reading the local cache.
        if (homeBean != null) {
            L.i(TAG, "has loadCache  ");
            if (callback != null) {
                ThreadEnv.ui().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(homeBean);
                    }
                });
            }
        } else {
            if (familyManagerService.getThingHome() != null) {
                if (callback != null) {
                    L.i(TAG, "loadCache add request list");
                    HomeDetailRequestManager.getInstance().addRequest(new HomeDetailRequest(callback, true));
                }

                // Callers arriving while a cache read is running only join the queue and are
                // served by that read's result.
                if (isLoadCached) {
                    L.i(TAG, "loadCache wait ");
                    return;
                }

                isLoadCached = true;
                L.i(TAG, "loadCache parse start ");
                final int generation = mRequestGeneration;
                familyManagerService.getThingHome().getHomeLocalCache(new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        HomeDetailRequestManager.getInstance().notifyCacheHomeBean(homeBean);
                        isLoadCached = false;
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (generation != mRequestGeneration) {
                            return;
                        }
                        isLoadCached = false;
                    }
                });
            }
        }
    }

    /**
     * 异步请求 HomeDetail
     */
    public synchronized void request(final IThingHomeResultCallback callback) {
        if (familyManagerService.getThingHome() == null) {
            return;
        }
        checkHome();
        if (familyManagerService.getThingHome() != null) {
            if (callback != null) {
                L.i(TAG, "request HomeDetail add request list ");
                HomeDetailRequestManager.getInstance().addRequest(new HomeDetailRequest(callback, false));
            }

            // Same coalescing as loadCache: one getHomeDetail call serves every callback queued
            // before it returns, and both its success and its error reach all of them.
            if (isStartRequested) {
                L.i(TAG, "request wait ");
                return;
            }
            isStartRequested = true;

            L.i(TAG, "request HomeDetail start");
            final int generation = mRequestGeneration;

            familyManagerService.getThingHome().getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onError(String errorCode, String error) {
                    if (generation != mRequestGeneration) {
                        return;
                    }
                    HomeDetailRequestManager.getInstance().notifyAllError(errorCode, error);
                    isStartRequested = false;
                }

                @Override
                public void onSuccess(HomeBean bean) {
                    if (generation != mRequestGeneration) {
                        return;
                    }
                    HomeDetailRequestManager.getInstance().notifyHomeBean(bean);
                    isStartRequested = false;
                }
            });
        }
    }


    public void stop() {
        L.i(TAG, "stop ");
        // Clearing both flags lets the next loadCache or request start a fresh fetch instead of
        // waiting on one whose result will now be ignored; queued callbacks are discarded without
        // being called.
        isStartRequested = isLoadCached = false;
        mRequestGeneration++;
        HomeDetailRequestManager.getInstance().clearRequest();
    }
}
