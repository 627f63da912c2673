/*
 * Wraps server API calls that link a doorbell with door locks. They list bound and bindable locks,
 * bind and unbind them, read data points and lock order, and trigger a remote unlock. Each method
 * builds request parameters from an API name, a version and a first key/value pair, then adds any
 * further post data. It passes them to an asynchronous helper inherited from IPCBaseBusiness,
 * which reports the parsed result or failure to the given listener. Methods return at once and
 * store nothing between calls.
 */
package com.calverex.smart.camera.panelimpl.doorbell.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorbellLockOrder;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DpInfoBean;

import java.util.ArrayList;

public class DoorbellRemoteUnlockBusiness extends IPCBaseBusiness {
    private static final String API_DOORBELL_REMOTE_UNLOCK_BOUND_LOCK = "thing.m.device.bound.lock.list";
    private static final String API_DOORBELL_REMOTE_UNLOCK_BINDABLE_LIST = "thing.m.device.bindable.lock.list";
    private static final String API_DOORBELL_REMOTE_UNLOCK_BIND = "thing.m.device.bind";
    private static final String API_DOORBELL_REMOTE_UNLOCK_UNBIND = "thing.m.device.unbind";
    private static final String API_DOORBELL_REMOTE_UNLOCK_OPEN = "thing.m.device.lock.remote.host.unlock";
    private static final String API_DOORBELL_LOCK_NAME = "s.m.dev.dp.get";
    private static final String API_DOORBELL_LOCK_ORDER = "s.m.dev.property.get";

    private static final String API_GET_LOCK_ANGLE_ROTATE = "thing.m.device.lock.media.rotate.get";

    public void unBindDoorLock(String gwId, String bizCode, Business.ResultListener<Boolean> resultListener) {
        // The doorbell is sent as the source device and bizCode as the target device ids. The
        // listener receives a Boolean outcome.
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.device.unbind","1.0","srcDevId",gwId);
        apiParams.putPostData("targetDevIds",bizCode);
        asyncRequestBoolean(apiParams, resultListener);
    }


    public void getDoorLockBoundList(String gwId, Business.ResultListener<ArrayList<DoorLockBean>> resultListener) {
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.device.bound.lock.list","1.0","srcDevId",gwId);
        // The response is parsed into a list of DoorLockBean.
        asyncArrayList(apiParams, DoorLockBean.class,resultListener);
    }


    public void bindDoorLock(String gwId, String bizCode, Business.ResultListener<Boolean> resultListener) {
        // Mirrors unBindDoorLock against the bind API, using the same source and target keys.
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.device.bind","1.0","srcDevId",gwId);
        apiParams.putPostData("targetDevIds",bizCode);
        asyncRequestBoolean(apiParams, resultListener);

    }

    /**
     * Get a list of bindable lock
     * @param gwId
     * @param resultListener
     */
    public void getDoorLockBindableList(String gwId, Business.ResultListener<ArrayList<DoorLockBean>> resultListener) {
        // Uses the same request key and bean type as the bound list, so callers can handle both
        // lists alike.
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.device.bindable.lock.list","1.0","srcDevId",gwId);
        asyncArrayList(apiParams, DoorLockBean.class,resultListener);
    }

    /**
     * Obtain a linkage dp list of doorbell
     * @param gwId
     * @param devId
     * @param resultListener
     */
    public void getLockNames(String gwId, String devId, Business.ResultListener<ArrayList<DpInfoBean>> resultListener) {
        // This version 2.0 call sends the gateway under gwId rather than srcDevId, with devId as
        // post data. The results parse into DpInfoBean.
        ThingApiParams apiParams = TextJoiner.createParams("s.m.dev.dp.get","2.0","gwId",gwId);
        apiParams.putPostData("devId",devId);
        asyncArrayList(apiParams, DpInfoBean.class,resultListener);
    }

    /**
     * Obtain the lock order of a device
     * @param devId
     * @param bizType
     * @param resultListener
     */
    public void getLockOrder(String devId, int bizType, Business.ResultListener<DoorbellLockOrder> resultListener) {
        ThingApiParams apiParams = TextJoiner.createParams("s.m.dev.property.get","2.0","devId",devId);
        // bizType is sent as an int, and the single result parses into DoorbellLockOrder.
        apiParams.putPostData("bizType",bizType);
        asyncRequest(apiParams, DoorbellLockOrder.class,resultListener);
    }

    /**
     * Doorbell remote unlock
     * @param gwId
     * @param devId
     * @param resultListener
     */
    public void remoteUnlockByDoorbell(String gwId, String devId, Business.ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = TextJoiner.createParams("thing.m.device.lock.remote.host.unlock","1.0","srcDevId",gwId);
        // The lock to open is sent as destDevId, and the reply is parsed as Boolean through
        // asyncRequest.
        apiParams.putPostData("destDevId",devId);
        asyncRequest(apiParams,Boolean.class,resultListener);
    }


}
