package com.calverex.smart.ipc.station.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;

import java.util.ArrayList;

/** Cloud calls of the camera station (base station and its cameras). */
public class CameraStationBusiness extends Business {

    private static final String API_GATEWAY_COVER_GET = "thing.m.ipc.cover.latest.get";

    /** The latest cover pictures of the cameras whose ids are given as a JSON array. */
    public void requestCameraGatewayCover(String devIdsJson, Business.ResultListener<ArrayList<SubDeviceCoverBean>> listener) {
        ThingApiParams params = new ThingApiParams(API_GATEWAY_COVER_GET, "1.0");
        params.putPostData("devIds", devIdsJson);
        asyncArrayList(params, SubDeviceCoverBean.class, listener);
    }
}
