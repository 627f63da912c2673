package com.calverex.smart.scene.sdk;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.api.service.IActionService;
import com.calverex.smart.scene.api.service.IConditionService;
import com.calverex.smart.scene.api.service.IDeviceService;
import com.calverex.smart.scene.model.action.LinkLightScene;
import com.calverex.smart.scene.model.action.SMSServiceInfo;
import com.calverex.smart.scene.model.action.ServiceInfo;
import com.calverex.smart.scene.model.action.ServiceLeftTime;
import com.calverex.smart.scene.model.action.VoiceServiceInfo;
import com.calverex.smart.scene.model.condition.ConditionItemDetail;
import com.calverex.smart.scene.model.condition.ConditionItemList;
import com.calverex.smart.scene.model.condition.LocationCity;
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList;
import com.calverex.smart.scene.model.device.ActionDeviceGroupId;
import com.calverex.smart.scene.model.device.FaceDeviceMember;
import com.calverex.smart.scene.model.device.StandardSceneInfo;
import com.calverex.smart.scene.model.ext.ExtendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene SDK's action, condition and device queries, each one call to the cloud (home-scoped
 * calls carry the home's gid); the cloud's answer, or its error, goes to the callback.
 */
class SceneQueryBusiness extends Business implements IActionService, IConditionService, IDeviceService {

    private static ThingApiParams params(String api, long gid) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        if (gid > 0) {
            params.setGid(gid);
            params.putPostData("gid", gid);
        }
        return params;
    }

    private <T> void one(ThingApiParams params, Class<T> clazz, final IResultCallback<T> callback) {
        asyncRequest(params, clazz, new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    /** A list answer; ArrayList callers and List callers both take it. */
    private <T> void list(ThingApiParams params, Class<T> clazz, final IResultCallback<? super ArrayList<T>> callback) {
        asyncArrayList(params, clazz, new ResultListener<ArrayList<T>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<T> result, String apiName) {
                if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<T> result, String apiName) {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> IResultCallback<ArrayList<T>> asArrayList(IResultCallback<List<T>> callback) {
        return (IResultCallback) callback;
    }

    // ---- actions

    @Override
    public void getAddServiceAll(IResultCallback<List<ServiceInfo>> callback) {
        list(params("thing.m.linkage.service.list", 0), ServiceInfo.class, asArrayList(callback));
    }

    @Override
    public void getLinkShowLightScene(long relationId, IResultCallback<ArrayList<LinkLightScene>> callback) {
        list(params("thing.m.linkage.light.scene.list", relationId), LinkLightScene.class, callback);
    }

    @Override
    public void getMobileInfo(String key, IResultCallback<VoiceServiceInfo> callback) {
        ThingApiParams params = params("thing.m.linkage.notice.voice.get", 0);
        params.putPostData("key", key);
        one(params, VoiceServiceInfo.class, callback);
    }

    @Override
    public void getMobileLeftTimes(IResultCallback<ServiceLeftTime> callback) {
        one(params("thing.m.linkage.notice.voice.left", 0), ServiceLeftTime.class, callback);
    }

    @Override
    public void getSMSInfo(String key, IResultCallback<SMSServiceInfo> callback) {
        ThingApiParams params = params("thing.m.linkage.notice.sms.get", 0);
        params.putPostData("key", key);
        one(params, SMSServiceInfo.class, callback);
    }

    @Override
    public void getSMSLeftTimes(IResultCallback<ServiceLeftTime> callback) {
        one(params("thing.m.linkage.notice.sms.left", 0), ServiceLeftTime.class, callback);
    }

    @Override
    public void getActionsExtendList(long relationId, IResultCallback<List<ExtendItem>> callback) {
        list(params("thing.m.linkage.action.extend.list", relationId), ExtendItem.class, asArrayList(callback));
    }

    @Override
    public void getSupportSecurity(final IResultCallback<Boolean> callback) {
        asyncRequestBoolean(params("thing.m.linkage.security.support", 0), new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                if (callback != null) callback.onSuccess(result);
            }
        });
    }

    // ---- conditions

    @Override
    public void getConditionAll(long relationId, boolean isScan, String lang, IResultCallback<ConditionItemList> callback) {
        ThingApiParams params = params("thing.m.linkage.condition.list", relationId);
        params.putPostData("isScan", isScan);
        params.putPostData("lang", lang);
        one(params, ConditionItemList.class, callback);
    }

    @Override
    public void getExtendConditionsV2(long relationId, String appVersion, IResultCallback<ArrayList<ExtendItem>> callback) {
        ThingApiParams params = params("thing.m.linkage.condition.extend.list", relationId);
        params.putPostData("appVersion", appVersion);
        list(params, ExtendItem.class, callback);
    }

    @Override
    public void getLocalByCityId(long cityId, IResultCallback<LocationCity> callback) {
        ThingApiParams params = params("thing.m.linkage.city.get", 0);
        params.putPostData("cityId", cityId);
        one(params, LocationCity.class, callback);
    }

    @Override
    public void getLocalByCoordinate(String lat, String lon, IResultCallback<LocationCity> callback) {
        ThingApiParams params = params("thing.m.linkage.city.locate", 0);
        params.putPostData("lat", lat);
        params.putPostData("lon", lon);
        one(params, LocationCity.class, callback);
    }

    @Override
    public void getLocalCityAll(String lang, IResultCallback<List<LocationCity>> callback) {
        ThingApiParams params = params("thing.m.linkage.city.list", 0);
        params.putPostData("lang", lang);
        list(params, LocationCity.class, asArrayList(callback));
    }

    @Override
    public void reportPermissionAndLatlon(boolean granted, String lat, String lon) {
        ThingApiParams params = params("thing.m.linkage.location.report", 0);
        params.putPostData("permission", granted);
        if (lat != null) params.putPostData("lat", lat);
        if (lon != null) params.putPostData("lon", lon);
        asyncRequest(params);
    }

    // ---- devices

    @Override
    public void getActionFunctionAll(long relationId, String devId, String groupId,
                                     IResultCallback<List<ActionDeviceDataPointList>> callback) {
        ThingApiParams params = params("thing.m.linkage.action.function.list", relationId);
        if (devId != null) params.putPostData("devId", devId);
        if (groupId != null) params.putPostData("groupId", groupId);
        list(params, ActionDeviceDataPointList.class, asArrayList(callback));
    }

    @Override
    public void getActionDeviceIdAll(long relationId, IResultCallback<ActionDeviceGroupId> callback) {
        one(params("thing.m.linkage.action.device.list", relationId), ActionDeviceGroupId.class, callback);
    }

    @Override
    public void getConditionDeviceDpAllWithStruct(long relationId, String devId, IResultCallback<List<ConditionItemDetail>> callback) {
        ThingApiParams params = params("thing.m.linkage.condition.device.dp.list", relationId);
        params.putPostData("devId", devId);
        params.putPostData("withStruct", true);
        list(params, ConditionItemDetail.class, asArrayList(callback));
    }

    @Override
    public void getConditionDeviceIdAll(long relationId, IResultCallback<List<String>> callback) {
        list(params("thing.m.linkage.condition.device.list", relationId), String.class, asArrayList(callback));
    }

    @Override
    public void getFaceDeviceIdAll(long relationId, IResultCallback<List<String>> callback) {
        list(params("thing.m.linkage.face.device.list", relationId), String.class, asArrayList(callback));
    }

    @Override
    public void getFaceMemberAll(long relationId, IResultCallback<List<FaceDeviceMember>> callback) {
        list(params("thing.m.linkage.face.member.list", relationId), FaceDeviceMember.class, asArrayList(callback));
    }

    @Override
    public void getLockDeviceIdAll(long relationId, IResultCallback<List<String>> callback) {
        list(params("thing.m.linkage.lock.device.list", relationId), String.class, asArrayList(callback));
    }

    @Override
    public void getStandardInfo(List<String> devIds, IResultCallback<List<StandardSceneInfo>> callback) {
        ThingApiParams params = params("thing.m.linkage.standard.info.list", 0);
        params.putPostData("devIds", JSON.toJSONString(devIds));
        list(params, StandardSceneInfo.class, asArrayList(callback));
    }

    @Override
    public void getStatusConditionDeviceDpAll(String relationId, String devId, IResultCallback<List<ConditionItemDetail>> callback) {
        long gid;
        try {
            gid = Long.parseLong(relationId);
        } catch (NumberFormatException e) {
            gid = 0;
        }
        ThingApiParams params = params("thing.m.linkage.status.device.dp.list", gid);
        params.putPostData("devId", devId);
        list(params, ConditionItemDetail.class, asArrayList(callback));
    }

    @Override
    public void getStatusConditionDeviceIdAll(long relationId, IResultCallback<List<String>> callback) {
        list(params("thing.m.linkage.status.device.list", relationId), String.class, asArrayList(callback));
    }
}
