/*
 * Routes JavaScript calls for a single map, identified by its map id, to the shared
 * SweeperMapStateManager singleton and answers through callbacks. Area edits arrive as JSON, are
 * parsed with fastjson into MapAreaData and must carry a non-empty id before the manager sees
 * them. Queries convert beans to WritableMap through TRCTCommonUtil before the callback runs.
 * Redraws are posted to the main looper; the other manager calls run on the invoking thread.
 */
package com.calverex.smart.rnplugin.trcttypemapmanager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.calverex.reactnativesweeper.bean.MapAppointBean;
import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.MapRoomOrderBean;
import com.calverex.reactnativesweeper.bean.MapSplitData;
import com.calverex.reactnativesweeper.bean.MapTypeAreaBean;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class TRCTTypeMapManager extends ReactContextBaseJavaModule implements ITRCTTypeMapManagerSpec {
    private static final String TAG = "TRCTTypeMapManager";

    /**
     * Bound to the main looper so posted work runs on the main thread; only
     * refreshStateViewWithMapId uses it, letting the bridge call return before the redraw happens.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public TRCTTypeMapManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void getMapSplitPointWithMapId(String mapId, Callback callback) {
        L.d(TAG, "getMapSplitPoint");
        // The looked-up split data may be null and is passed to parseToWritableMap as is, so the
        // callback is invoked on both paths.
        MapSplitData mapSplitData = SweeperMapStateManager.getInstance().getMapSplitData(mapId);
        if (mapSplitData != null) {
            L.d(TAG, "mapSplitData :" + mapSplitData.toString());
        }
        WritableMap writableMap = TRCTCommonUtil.parseToWritableMap(mapSplitData);
        callback.invoke(writableMap);
    }

    @Override
    @ReactMethod
    public void setMapSplitTypeWithMapId(String mapId, int type, Callback successCbk, Callback failureCbk) {
        L.d(TAG, "setMapSplitType:" + type);
        SweeperMapStateManager.getInstance().setMapSplitType(mapId, type);
        successCbk.invoke(type);
    }

    /*绘制某个地图*/
    @Override
    @ReactMethod
    public void addArea(String mapId,String areaJson, Callback successCbk, Callback failureCbk) {
        L.i(TAG, "addArea:" + areaJson + " mapId:" + mapId);
        // Both the map id and the JSON must be non-empty; otherwise failure is reported without
        // parsing anything.
        if (!TextUtils.isEmpty(areaJson) && !TextUtils.isEmpty(mapId)) {
            MapAreaData data = JSON.parseObject(areaJson, MapAreaData.class);
            // A null parse result or an empty id is rejected here, so addAreaWithoutCache only
            // receives areas that have an id.
            if (!checkAreaData(data)) {
                failureCbk.invoke();
                return;
            }

            // The outcome mirrors the manager's boolean, e.g. false from addAreaWithoutCache
            // yields the failure callback with no arguments.
            boolean isTrue = SweeperMapStateManager.getInstance().addAreaWithoutCache(mapId, data);
            if (isTrue) {
                successCbk.invoke();
            } else {
                failureCbk.invoke();
            }
        } else {
            L.w(TAG, "addArea areaJson is empty or mapId empty");
            failureCbk.invoke();
        }
    }

    /**
     * Validation shared by addArea and updateAreaInfo: false for null data or an empty id, true
     * otherwise; no other fields are checked.
     */
    private boolean checkAreaData(MapAreaData data) {
        if (data == null) {
            return false;
        }

        if (TextUtils.isEmpty(data.getId())) {
            L.w(TAG, "checkAreaData  Id  empty ");
            return false;
        }

        return true;
    }

    /*只回调成功，不做移除*/
    @Override
    @ReactMethod
    public void removeAreaList(String mapId, String idList, Callback successCbk, Callback failureCbk) {
        successCbk.invoke();
    }

    /*更新某个地图*/
    @Override
    @ReactMethod
    public void updateAreaInfo(String mapId, String areaJson, Callback successCbk, Callback failureCbk) {
        L.d(TAG, "updateAreaInfo mapid:" + mapId + "  json:" + areaJson);
        if (!TextUtils.isEmpty(areaJson) && !TextUtils.isEmpty(mapId)) {
            MapAreaData data = JSON.parseObject(areaJson, MapAreaData.class);
            if (!checkAreaData(data)) {
                failureCbk.invoke();
                return;
            }

            // Unlike addArea, no manager result is consulted: once validation passes, success is
            // reported as soon as updateArea returns.
            SweeperMapStateManager.getInstance().updateArea(mapId, data);
            successCbk.invoke();
        } else {
            L.w(TAG, "addArea areaJson is empty or mapId empty");
            failureCbk.invoke();
        }
    }

    @Override
    @ReactMethod
    public void refreshStateViewWithMapId(String mapId) {
        AfterMarketUtils.logInfo("refreshStateViewWithMapId:", mapId, TAG);
        // The anonymous Runnable captures mapId, which requires it to be effectively final, and
        // draws later on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SweeperMapStateManager.getInstance().drawAllStateView(mapId, true);
            }
        });
    }

    @Override
    @ReactMethod
    public void getMapPointsInfo(String mapId, Callback successCbk) {
        // The map's current state picks the reply: state 1 yields appointment info, state 6 room
        // order info, and any other value the generic points info.
        int state = SweeperMapStateManager.getInstance().getState(mapId);
        WritableMap map;
        if (state == 1) {
            MapAppointBean mapAppointBean = SweeperMapStateManager.getInstance().getAppointInfo(mapId);
            // With no stored appointment info, an empty bean typed 1 is sent so the reply still
            // carries the state's type; state 6 does the same with type 6.
            if (mapAppointBean == null) {
                mapAppointBean = new MapAppointBean();
                mapAppointBean.setType(1);
            }
            map = TRCTCommonUtil.parseToWritableMap(mapAppointBean);
            successCbk.invoke(map);
        } else if (state == 6) {
            MapRoomOrderBean mapRoomOrderInfo = SweeperMapStateManager.getInstance().getRoomOrderInfo(mapId);
            if (mapRoomOrderInfo == null) {
                mapRoomOrderInfo = new MapRoomOrderBean();
                mapRoomOrderInfo.setType(6);
            }
            map = TRCTCommonUtil.parseToWritableMap(mapRoomOrderInfo);
            successCbk.invoke(map);
        } else {
            // No placeholder here: a missing bean reaches parseToWritableMap as null.
            MapTypeAreaBean mapTypeAreaBean = SweeperMapStateManager.getInstance().getMapPointsInfo(mapId);
            if (mapTypeAreaBean != null) {
                L.i(TAG, "MapTypeAreaBean:" + mapTypeAreaBean.toString());
            } else {
                L.i(TAG, "MapTypeAreaBean = null");
            }
            map = TRCTCommonUtil.parseToWritableMap(mapTypeAreaBean);
            successCbk.invoke(map);
        }
    }

    @Override
    @ReactMethod
    public void setMapStateAndEdit(String mapId, int state, boolean isEdit, Callback successCbk) {
        L.i(TAG, "setLaserMapState is called status=" + state + " mapid:" + mapId + " edit:" + isEdit);
        SweeperMapStateManager.getInstance().setState(true, mapId, state, isEdit);
        successCbk.invoke(state);
    }

    @Override
    @ReactMethod
    public void setPolygonState(String mapId, int state) {
        // Polygon calls take no callback, so JavaScript gets no confirmation that they ran.
        SweeperMapStateManager.getInstance().setPolygonState(mapId, state);
    }

    @Override
    @ReactMethod
    public void deletePolygonSelectPoint(String mapId) {
        SweeperMapStateManager.getInstance().deletePolygonSelectPoint(mapId);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string, which differs from the class name by its
        // TY prefix.
        return "TYRCTTypeMapManager";
    }
}
