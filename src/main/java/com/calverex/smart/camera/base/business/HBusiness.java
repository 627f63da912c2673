package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.base.bean.CloudUrlBean;
import com.calverex.smart.camera.base.bean.CoverConfigBean;

import java.util.ArrayList;

/**
 * The camera panel's cloud calls that other camera modules build on (cloud disk, cover pictures).
 */
public class HBusiness extends IPCBaseBusiness {

    private static final String API_COVER_ABILITY_GET = "thing.m.ipc.cover.config.get";

    /** The cover settings of the device (and of the station's cameras when it is a station). */
    public void getSupportCoverAbility(String devId, Business.ResultListener<ArrayList<CoverConfigBean>> listener) {
        ThingApiParams params = new ThingApiParams(API_COVER_ABILITY_GET, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, CoverConfigBean.class, listener);
    }

    /**
     * The app's service domains (key and domain, e.g. key "ipc" for the camera cloud storage
     * pages), from the cloud's domain query for the camera business.
     */
    public void getCloudStorageUrl(Business.ResultListener<ArrayList<CloudUrlBean>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.app.domain.query", "2.0");
        params.putPostData("bizCode", "ipc");
        params.setSessionRequire(true);
        asyncArrayList(params, CloudUrlBean.class, listener);
    }
}
