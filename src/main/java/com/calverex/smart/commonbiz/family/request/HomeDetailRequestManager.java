/*
 * Keeps one process-wide pair of callback queues for home-detail requests: one for cache reads and
 * one for network fetches. Each notify method calls every queued callback in its queue and then
 * empties that queue. clearRequest drops both queues without calling anyone.
 */
package com.calverex.smart.commonbiz.family.request;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.concurrent.CopyOnWriteArrayList;

public class HomeDetailRequestManager {
    private static final String TAG = "FamilyManager-Request";
    private volatile CopyOnWriteArrayList<HomeDetailRequest> homeDetailRequests;
    private volatile CopyOnWriteArrayList<HomeDetailRequest> homeDetailLocalRequests;

    public void addRequest(HomeDetailRequest homeDetailRequest) {
        // Requests flagged as local data wait for the cached HomeBean; all others wait for the
        // network result and any error.
        if (homeDetailRequest.getLocalData()) {
            homeDetailLocalRequests.add(homeDetailRequest);
        } else {
            homeDetailRequests.add(homeDetailRequest);
        }
    }

    public void clearRequest() {
        homeDetailRequests.clear();
        homeDetailLocalRequests.clear();
    }

    /**
     * Only the network queue receives errors; local waiters stay queued until a cache success or
     * clearRequest.
     */
    public void notifyAllError(String over, String msg) {
        L.i(TAG, "notifyAllError " + msg + ",homeDetailRequests size:" + homeDetailRequests.size());
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks run in insertion order
        // and a callback may add requests without a ConcurrentModificationException.
        for (HomeDetailRequest list : homeDetailRequests) {
            list.getCallback().onError(over, msg);
        }
        homeDetailRequests.clear();
    }

    public void notifyCacheHomeBean(HomeBean result) {
        L.i(TAG, "notifyCacheHomeBean ,homeDetailLocalRequests size:" + homeDetailLocalRequests.size());
        for (HomeDetailRequest list : homeDetailLocalRequests) {
            list.getCallback().onSuccess(result);
        }
        homeDetailLocalRequests.clear();
    }

    public void notifyHomeBean(HomeBean result) {
        L.i(TAG, "notifyHomeBean ,homeDetailRequests size:" + homeDetailRequests.size());
        for (HomeDetailRequest list : homeDetailRequests) {
            list.getCallback().onSuccess(result);
        }
        homeDetailRequests.clear();
    }

    private HomeDetailRequestManager() {
        homeDetailRequests = new CopyOnWriteArrayList<>();
        homeDetailLocalRequests = new CopyOnWriteArrayList<>();
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * creates INSTANCE exactly once even under concurrent calls.
     */
    public static class LazyRequestHolder {
        private static final HomeDetailRequestManager INSTANCE = new HomeDetailRequestManager();

        private LazyRequestHolder() {
        }
    }

    public static HomeDetailRequestManager getInstance() {
        return LazyRequestHolder.INSTANCE;
    }
}
