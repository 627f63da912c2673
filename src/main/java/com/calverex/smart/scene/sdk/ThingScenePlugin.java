/*
 * The SDK's scene plugin: its base and execute services keep a home's scenes and automations in the
 * smart-home cloud through the SDK's Business calls (list, save, remove, order, switch, run), and
 * keep the scene-change listener that the cloud would push to; its recommend service adds or drops
 * the cloud's recommended scenes; its log service reads the home's scene runs; its ext service keeps the geofences of location conditions (the
 * ids of the regions being watched) and answers whether a group action covers a device.
 */
package com.calverex.smart.scene.sdk;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.calverex.smart.android.device.enums.ModeEnum;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.scene.model.ext.BannerList;
import com.calverex.smart.scene.model.edit.SceneStyle;
import com.calverex.smart.scene.model.device.StandardSceneInfo;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.scene.model.ext.PublicProductUrl;
import com.calverex.smart.scene.model.ext.ProductUrl;
import com.calverex.smart.scene.model.RecommendScene;
import com.calverex.smart.scene.api.service.IDeviceService;
import com.calverex.smart.scene.api.service.IConditionService;
import com.calverex.smart.scene.api.service.IActionService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.api.IThingNewScenePlugin;
import com.calverex.smart.scene.api.service.IBaseService;
import com.calverex.smart.scene.api.service.IExecuteService;
import com.calverex.smart.scene.api.service.IExtService;
import com.calverex.smart.scene.api.service.ILogService;
import com.calverex.smart.scene.api.service.IRecommendService;
import com.calverex.smart.scene.api.service.SceneChangeCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogList;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.scene.model.ext.CountLimit;

import com.calverex.smart.scene.model.home.RecommendSceneUpdateModel;
import com.calverex.smart.scene.model.home.SceneChangeModel;
import com.calverex.smart.scene.model.home.SceneUpdateModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingScenePlugin implements IThingNewScenePlugin {
    private final SceneService mService = new SceneService();

    @Override
    public ISceneService sceneServiceInstance() {
        return mService;
    }

    static class SceneService implements ISceneService {
        private final SceneBusiness mBusiness = new SceneBusiness();
        private final SceneQueryBusiness mQueries = new SceneQueryBusiness();
        /** What the cloud pushes about scenes; nothing is pushed without a push channel. */
        private final MutableSharedFlow<SceneChangeModel> mSceneChanges =
                SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
        private final MutableSharedFlow<SceneUpdateModel> mSceneUpdates =
                SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
        private final MutableSharedFlow<RecommendSceneUpdateModel> mRecommendUpdates =
                SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

        @Override
        public Flow<SceneChangeModel> loadSceneChangeFlow() {
            return mSceneChanges;
        }

        @Override
        public Flow<SceneUpdateModel> loadSceneUpdateFlow() {
            return mSceneUpdates;
        }

        @Override
        public Flow<RecommendSceneUpdateModel> loadRecommendSceneUpdateFlow() {
            return mRecommendUpdates;
        }

        @Override
        public IBaseService baseService() {
            return mBusiness;
        }

        @Override
        public IExecuteService executeService() {
            return mBusiness;
        }

        @Override
        public IRecommendService recommendService() {
            return mBusiness;
        }

        @Override
        public IExtService extService() {
            return mBusiness;
        }

        @Override
        public ILogService logService() {
            return mBusiness;
        }

        @Override
        public IActionService actionService() {
            return mQueries;
        }

        @Override
        public IConditionService conditionService() {
            return mQueries;
        }

        @Override
        public IDeviceService deviceService() {
            return mQueries;
        }

        @Override
        public void onDestroy() {
            for (String deviceId : mBusiness.mDeviceListeners.keySet()) mBusiness.unRegisterDevListener(deviceId);
            mBusiness.onDestroy();
            mQueries.onDestroy();
        }
    }

    static class SceneBusiness extends Business implements IBaseService, IExecuteService, IRecommendService, IExtService, ILogService {
        private SceneChangeCallback mChangeCallback;
        /** Geofences being watched: condition entity id -> its condition. */
        private final Map<String, SceneCondition> mGeofences = new ConcurrentHashMap<>();

        @Override
        public void handleRecommend(long relationId, String recommendId, String action, NormalScene scene, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.handle", relationId);
            params.putPostData("recommendId", recommendId);
            params.putPostData("action", action);
            if (scene != null) params.putPostData("ruleExpr", JSON.toJSONString(scene));
            asyncRequestBoolean(params, listener(callback));
        }

        private static ThingApiParams logParams(String api, long relationId, long startTime, long endTime, int size,
                                                String lastId, Long lastRecordTime) {
            ThingApiParams params = params(api, relationId);
            params.putPostData("startTime", startTime);
            params.putPostData("endTime", endTime);
            params.putPostData("size", size);
            if (lastId != null) params.putPostData("lastId", lastId);
            if (lastRecordTime != null) params.putPostData("lastRecordTime", lastRecordTime);
            return params;
        }

        @Override
        public void getSceneLogInfoAll(long relationId, long startTime, long endTime, int size, String lastId,
                                       Long lastRecordTime, IResultCallback<ExecuteLogList> callback) {
            asyncRequest(logParams("thing.m.linkage.log.list", relationId, startTime, endTime, size, lastId, lastRecordTime),
                    ExecuteLogList.class, listener(callback));
        }

        @Override
        public void getExecuteLogAll(long relationId, long startTime, long endTime, int size, String lastId,
                                     Long lastRecordTime, IResultCallback<ExecuteLogList> callback) {
            getSceneLogInfoAll(relationId, startTime, endTime, size, lastId, lastRecordTime, callback);
        }

        @Override
        public void getDeviceLogAll(long relationId, String devId, long startTime, long endTime, int size, String lastId,
                                    Long lastRecordTime, IResultCallback<ExecuteLogList> callback) {
            ThingApiParams params = logParams("thing.m.linkage.log.list", relationId, startTime, endTime, size, lastId, lastRecordTime);
            params.putPostData("devId", devId);
            asyncRequest(params, ExecuteLogList.class, listener(callback));
        }

        @Override
        public void getExecuteLogDetail(long relationId, String eventId, long startTime, long endTime, long lastTime,
                                        IResultCallback<List<ExecuteLogDetail>> callback) {
            ThingApiParams params = logParams("thing.m.linkage.log.detail", relationId, startTime, endTime, 0, null, null);
            params.putPostData("eventId", eventId);
            asyncArrayList(params, ExecuteLogDetail.class, new ResultListener<ArrayList<ExecuteLogDetail>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<ExecuteLogDetail> result, String apiName) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<ExecuteLogDetail> result, String apiName) {
                    callback.onSuccess(result);
                }
            });
        }

        @Override
        public void hasNewlyGeneratedSceneLog(long relationId, IResultCallback<Boolean> callback) {
            asyncRequestBoolean(params("thing.m.linkage.log.new", relationId), listener(callback));
        }

        @Override
        public void addGeofence(SceneCondition condition) {
            if (condition != null && condition.getEntityId() != null) mGeofences.put(condition.getEntityId(), condition);
        }

        @Override
        public void removeGeofence(String geofenceId) {
            if (geofenceId != null) mGeofences.remove(geofenceId);
        }

        @Override
        public void resetGeofence() {
            mGeofences.clear();
        }

        private void recommendList(ThingApiParams params, final IResultCallback<List<RecommendScene>> callback) {
            asyncArrayList(params, RecommendScene.class, new ResultListener<ArrayList<RecommendScene>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<RecommendScene> result, String apiName) {
                    if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<RecommendScene> result, String apiName) {
                    if (callback != null) callback.onSuccess(result);
                }
            });
        }

        @Override
        public void getHomeRecommend(long relationId, IResultCallback<List<RecommendScene>> callback) {
            recommendList(params("thing.m.linkage.recommend.home", relationId), callback);
        }

        @Override
        public void getRecommendAll(long relationId, IResultCallback<List<RecommendScene>> callback) {
            recommendList(params("thing.m.linkage.recommend.list", relationId), callback);
        }

        @Override
        public void getRecommendsByDevice(long relationId, String productId, int size, IResultCallback<List<RecommendScene>> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.device", relationId);
            params.putPostData("productId", productId);
            params.putPostData("size", size);
            recommendList(params, callback);
        }

        @Override
        public void getUnifiedRecommendAll(long relationId, String recommendSource, int size, boolean onlyIot, String deviceId,
                                           String types, IResultCallback<List<RecommendScene>> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.unified", relationId);
            params.putPostData("source", recommendSource);
            params.putPostData("size", size);
            params.putPostData("onlyIot", onlyIot);
            if (deviceId != null) params.putPostData("devId", deviceId);
            params.putPostData("types", types);
            recommendList(params, callback);
        }

        @Override
        public void requestRecommendDetail(long relationId, String recommendId, IResultCallback<RecommendScene> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.detail", relationId);
            params.putPostData("recommendId", recommendId);
            asyncRequest(params, RecommendScene.class, listener(callback));
        }

        @Override
        public void dislikeRecommend(long relationId, String recommendId, String recommendSource, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.dislike", relationId);
            params.putPostData("recommendId", recommendId);
            params.putPostData("source", recommendSource);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void unlikeRecommend(long relationId, long recommendId, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.unlike", relationId);
            params.putPostData("recommendId", recommendId);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void getOemProductUrl(long relationId, String productId, String categoryCode, IResultCallback<ProductUrl> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.product.oem", relationId);
            params.putPostData("productId", productId);
            params.putPostData("categoryCode", categoryCode);
            asyncRequest(params, ProductUrl.class, listener(callback));
        }

        @Override
        public void getProductUrl(long relationId, String productId, String categoryCode, IResultCallback<PublicProductUrl> callback) {
            ThingApiParams params = params("thing.m.linkage.recommend.product.public", relationId);
            params.putPostData("productId", productId);
            params.putPostData("categoryCode", categoryCode);
            asyncRequest(params, PublicProductUrl.class, listener(callback));
        }

        /** Device listeners by device id, and the device instances they listen on. */
        private final Map<String, IThingDevice> mDeviceListeners = new ConcurrentHashMap<>();
        /** Gateway scene bindings kept here: device communication id -> the gateway scene. */
        private final Map<String, StandardSceneInfo> mGidSid = new ConcurrentHashMap<>();
        private volatile Function4<? super Integer, ? super String, ? super List<String>, ? super List<Integer>, Unit> mGwListener;

        @Override
        public void executeDeviceDp(SceneAction action) {
            if (action == null || action.getEntityId() == null) return;
            ThingHomeSdk.newDeviceInstance(action.getEntityId())
                    .publishDps(JSON.toJSONString(action.getExecutorProperty()), null);
        }

        @Override
        public void registerDeviceListener(final String deviceId, final Function2<? super String, ? super String, Unit> listener) {
            unRegisterDevListener(deviceId);
            IThingDevice device = ThingHomeSdk.newDeviceInstance(deviceId);
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    listener.invoke(devId, dpStr);
                }

                @Override
                public void onRemoved(String devId) {
                }

                @Override
                public void onStatusChanged(String devId, boolean online) {
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                }
            });
            mDeviceListeners.put(deviceId, device);
        }

        @Override
        public void unRegisterDevListener(String deviceId) {
            IThingDevice device = deviceId == null ? null : mDeviceListeners.remove(deviceId);
            if (device != null) device.unRegisterDevListener();
        }

        @Override
        public String getDeviceNodeId(String deviceId) {
            DeviceBean device = getDevice(deviceId);
            return device == null ? null : device.getNodeId();
        }

        @Override
        public String getDeviceCommunication(String deviceId) {
            DeviceBean device = getDevice(deviceId);
            return device == null ? null : device.getCommunicationId();
        }

        @Override
        public void registerGwMqttListener(Function4<? super Integer, ? super String, ? super List<String>, ? super List<Integer>, Unit> listener) {
            mGwListener = listener;
        }

        @Override
        public void unRegisterGwMqttListener() {
            mGwListener = null;
        }

        @Override
        public void addGidSid(List<String> deviceIds, StandardSceneInfo sceneInfo) {
            if (deviceIds == null || sceneInfo == null) return;
            for (String id : deviceIds) mGidSid.put(id, sceneInfo);
        }

        @Override
        public void clearGidSid(List<String> deviceIds, StandardSceneInfo sceneInfo) {
            if (deviceIds == null) return;
            for (String id : deviceIds) mGidSid.remove(id);
        }

        @Override
        public boolean isDeviceDpOk(String deviceId, Map<String, ?> executorProperty) {
            DeviceBean device = getDevice(deviceId);
            if (device == null || device.getDps() == null || executorProperty == null) return false;
            for (Map.Entry<String, Object> dp : device.getDps().entrySet()) {
                if (executorProperty.containsKey(dp.getKey())
                        && java.util.Objects.equals(dp.getValue(), executorProperty.get(dp.getKey()))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isModeWR(String deviceId, Map<String, ?> executorProperty) {
            DeviceBean device = getDevice(deviceId);
            if (device == null || device.getSchemaMap() == null || executorProperty == null) return false;
            for (Map.Entry<String, SchemaBean> schema : device.getSchemaMap().entrySet()) {
                if (executorProperty.containsKey(schema.getKey())
                        && ModeEnum.WR.getType().equals(schema.getValue().getMode())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void getGuideBannerAll(IResultCallback<BannerList> callback) {
            asyncRequest(params("thing.m.linkage.guide.banner", -1), BannerList.class, listener(callback));
        }

        @Override
        public void getSceneStyle(IResultCallback<SceneStyle> callback) {
            asyncRequest(params("thing.m.linkage.scene.style", -1), SceneStyle.class, listener(callback));
        }

        @Override
        public void removeAllGeofence() {
            mGeofences.clear();
        }

        @Override
        public DeviceBean getDevice(String deviceId) {
            return ThingHomeSdk.getDataInstance().getDeviceBean(deviceId);
        }

        @Override
        public GroupBean getGroupDevice(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        }

        @Override
        public List<DeviceBean> getGroupDevices(long groupId) {
            GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
            if (group == null) return null;
            List<DeviceBean> devices = new ArrayList<>();
            if (group.getDevIds() != null) {
                for (String devId : group.getDevIds()) {
                    DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (device != null) devices.add(device);
                }
            }
            return devices;
        }

        @Override
        public boolean groupHasDevice(SceneAction action, String deviceId) {
            if (action == null || !"deviceGroupDpIssue".equals(action.getActionExecutor()) || action.getEntityId() == null) return false;
            GroupBean group;
            try {
                group = ThingHomeSdk.getDataInstance().getGroupBean(Long.parseLong(action.getEntityId()));
            } catch (NumberFormatException e) {
                return false;
            }
            return group != null && group.getDevIds() != null && group.getDevIds().contains(deviceId);
        }

        private static ThingApiParams params(String api, long gid) {
            ThingApiParams params = new ThingApiParams(api, "1.0");
            if (gid >= 0) {
                params.setGid(gid);
                params.putPostData("gid", gid);
            }
            return params;
        }

        private static <T> ResultListener<T> listener(IResultCallback<T> callback) {
            return new ResultListener<T>() {
                @Override
                public void onFailure(BusinessResponse response, T result, String apiName) {
                    if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, T result, String apiName) {
                    if (callback != null) callback.onSuccess(result);
                }
            };
        }

        private void query(long gid, IResultCallback<List<NormalScene>> callback) {
            asyncArrayList(params("thing.m.linkage.rule.query", gid), NormalScene.class, new ResultListener<ArrayList<NormalScene>>() {
                @Override
                public void onFailure(BusinessResponse response, ArrayList<NormalScene> result, String apiName) {
                    callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, ArrayList<NormalScene> result, String apiName) {
                    callback.onSuccess(result);
                }
            });
        }

        @Override
        public void getSimpleSceneAll(long relationId, IResultCallback<List<NormalScene>> callback) {
            query(relationId, callback);
        }

        @Override
        public void getHomeSimpleScenesByType(long relationId, int sceneType, Integer scope, Integer page,
                                              IResultCallback<List<NormalScene>> callback) {
            query(relationId, new IResultCallback<List<NormalScene>>() {
                @Override
                public void onSuccess(List<NormalScene> result) {
                    List<NormalScene> ofType = new ArrayList<>();
                    for (NormalScene scene : result) {
                        if (scene.sceneType().getType() == sceneType) ofType.add(scene);
                    }
                    callback.onSuccess(ofType);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        }

        @Override
        public void getSceneALlMemberCache(long relationId, IResultCallback<List<NormalScene>> callback) {
            query(relationId, callback);
        }

        @Override
        public void getSceneDetail(long relationId, String sceneId, IResultCallback<NormalScene> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.detail.find", relationId);
            params.putPostData("ruleId", sceneId);
            asyncRequest(params, NormalScene.class, listener(callback));
        }

        @Override
        public void getSceneDetailV1(long relationId, String sceneId, Integer highest, boolean isGroupOuter,
                                     IResultCallback<NormalScene> callback) {
            getSceneDetail(relationId, sceneId, callback);
        }

        @Override
        public void saveScene(long relationId, NormalScene scene, IResultCallback<NormalScene> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.save", relationId);
            params.putPostData("id", scene.getId());
            params.putPostData("ruleExpr", JSON.toJSONString(scene));
            asyncRequest(params, NormalScene.class, listener(callback));
        }

        @Override
        public void modifyScene(Boolean update, String sceneId, NormalScene scene, IResultCallback<NormalScene> callback) {
            scene.setId(sceneId);
            long gid = scene.getOwnerId() == null ? -1 : Long.parseLong(scene.getOwnerId());
            saveScene(gid, scene, callback);
        }

        @Override
        public void deleteScene(String sceneId, IResultCallback<Boolean> callback) {
            deleteSceneWithHomeId(-1, sceneId, callback);
        }

        @Override
        public void deleteSceneWithHomeId(long relationId, String sceneId, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.remove", relationId);
            params.putPostData("ruleId", sceneId);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void deleteBatchSceneData(long relationId, List<String> sceneIds, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.removeBatch", relationId);
            params.putPostData("ruleIds", String.join(",", sceneIds));
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void modifyRoomBatchSceneData(long relationId, String sceneIds, String roomIds, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.room.modify", relationId);
            params.putPostData("ruleIds", sceneIds);
            params.putPostData("roomIds", roomIds);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void sortSceneList(long relationId, List<String> sceneIds, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.sort", relationId);
            params.putPostData("ruleIds", String.join(",", sceneIds));
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void enableAutomation(String sceneId, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.enable", -1);
            params.putPostData("ruleId", sceneId);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void disableAutomation(String sceneId, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.disable", -1);
            params.putPostData("ruleId", sceneId);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void enableAutomationWithTime(String sceneId, int time, IResultCallback<Boolean> callback) {
            ThingApiParams params = params("thing.m.linkage.rule.enable", -1);
            params.putPostData("ruleId", sceneId);
            params.putPostData("time", time);
            asyncRequestBoolean(params, listener(callback));
        }

        @Override
        public void getCountLimit(long relationId, IResultCallback<CountLimit> callback) {
            asyncRequest(params("thing.m.linkage.rule.limit", relationId), CountLimit.class, listener(callback));
        }

        @Override
        public void executeScene(NormalScene scene, com.calverex.smart.sdk.api.IResultCallback callback) {
            executeSceneOnCloud(scene.getId(), callback);
        }

        @Override
        public void executeSceneOnCloud(String sceneId, com.calverex.smart.sdk.api.IResultCallback callback) {
            ThingApiParams params = params("thing.m.linkage.rule.trigger", -1);
            params.putPostData("ruleId", sceneId);
            asyncRequestBoolean(params, new ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                    if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                    if (callback != null) callback.onSuccess();
                }
            });
        }

        @Override
        public void registerDeviceMqttListener(SceneChangeCallback callback) {
            mChangeCallback = callback;
        }

        @Override
        public void unRegisterDeviceMqttListener(SceneChangeCallback callback) {
            if (mChangeCallback == callback) mChangeCallback = null;
        }
    }
}
