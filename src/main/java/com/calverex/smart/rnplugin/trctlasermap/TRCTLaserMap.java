/*
 * Bridges a native laser-map view to React Native. Props set from JavaScript arrive as the setters
 * below. Most setters either store data in the shared SweeperMapStateManager singleton, keyed by
 * the view's map id, or draw on the view itself. Heavier payloads (map, path, plan path, regions,
 * walls, pile, appointment point) are wrapped as named tasks on laserMapParseQueue. Each task does
 * its view work in a Runnable posted to the main-thread handler and then calls dequeue. Gestures
 * travel back to JavaScript through RCTEventEmitter under the names registered in
 * getExportedCustomBubblingEventTypeConstants, and icons load through Fresco with bundled
 * drawables as fallbacks.
 */
package com.calverex.smart.rnplugin.trctlasermap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.RoomColorInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapRunQueue;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.BitmapUtil;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.util.PointUtil;
import com.calverex.reactnativesweeper.view.laserMap.LaserPoint;
import com.calverex.reactnativesweeper.view.laserMap.TRCTLaserView;
import com.calverex.reactnativesweeper.view.laserMap.util.StatUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One manager instance serves every TRCTLaserView it creates, so the size fields and the React
 * context below are shared across those views rather than held per view.
 */
public class TRCTLaserMap extends SimpleViewManager<TRCTLaserView>
        implements ITRCTLaserMapSpec<TRCTLaserView> {

    private static final String TAG = "TRCTLaserMapManager";
    /**
     * Last width prop received; it pairs with height so that the view is sized only once both are
     * positive.
     */
    private float width;
    /**
     * Last height prop received; see setHeight for how it combines with width.
     */
    private float height;
    /**
     * Bound to the main looper, so Runnables posted here touch the view on the UI thread even when
     * the queued task runs elsewhere.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // 扫地区域颜色
    private final static String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";
    // 虚拟区域颜色
    private final static String DEFAULT_VIRTUAL_COLOR = "#80F5A623";
    /**
     * Assigned only in getName; every setter that enqueues work assumes getName has already run.
     */
    private SweeperMapRunQueue laserMapParseQueue;
    /**
     * Set by createViewInstance and cleared by onDropViewInstance; the event methods send nothing
     * while it is null.
     */
    private ReactContext mReactContext;

    // 地图数据倒转图片
    private List<Integer> downMirrored(List<Integer> originArray, int width, int height) {
        List<Integer> array = new ArrayList<>();
        for (int i = height - 1; i >= 0; i--) {
            for (int j = 0; j < width; j++) {
                array.add(originArray.get(i * width + j));
            }
        }
        return array;
    }

    /**
     * Supplies the device id used in the statistics pushed by setMapData.
     */
    private String getDeviceID() {
        Activity activity = mReactContext.getCurrentActivity();
        // With no current activity there is no intent to read, so the empty string is reported
        // instead.
        if (activity == null) {
            return "";
        }
        // getStringExtra returns null when the intent carries no "devId" extra.
        return activity.getIntent().getStringExtra("devId");
    }

    /**
     * Splits str into chunks of length str.length()/count. Example: a six-character string with
     * count 3 yields three chunks of two characters each. The length should be a multiple of
     * count; otherwise the last chunk's end runs past the string and subSequence throws.
     */
    private List<String> getListStr(String str, int count) {
        List<String> result = new ArrayList();
        int step = str.length() / count;
        for (int start = 0; start < str.length(); start += step) {
            CharSequence charSequence = str.subSequence(start, start + step);
            result.add((String) charSequence);
        }
        return result;
    }


    /**
     * Converts an array of polygons, each an array of {x, y} maps, into lists of PointF.
     */
    private List<List<PointF>> getPointListByArray(ReadableArray readableArray) {
        List<List<PointF>> pointFS = new ArrayList<>();
        for (int index = 0; index < readableArray.size(); index++) {
            ReadableArray readableArray2 = readableArray.getArray(index);
            List<PointF> pointFS2 = new ArrayList<>();
            for (int index2 = 0; index2 < readableArray2.size(); index2++) {
                ReadableMap readableMap = readableArray2.getMap(index2);
                // Entries missing x or y are dropped from their polygon, but the polygon list is
                // still added, even when empty, so outer indices stay aligned with the input.
                if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
                    double pointX = readableMap.getDouble("x");
                    double pointY = readableMap.getDouble("y");
                    PointF pointF = new PointF((float) pointX, (float) pointY);
                    pointFS2.add(pointF);
                }
            }
            pointFS.add(pointFS2);
        }
        return pointFS;
    }

    /**
     * Decodes the map string cell by cell. Each pointCount-th slice of the string is treated as a
     * room-id key and replaced with that room's ARGB colour.
     */
    private List<Integer> parseMap(String mapStr, int pointCount, int flipOrientation, HashMap<String, String> colorSourceMap) {
        List<String> mapList = getListStr(mapStr, pointCount);
        // Color.parseColor throws on any unparseable entry, which aborts the whole decode;
        // setMapData catches that exception.
        HashMap<String, Integer> colorMap = toRoomIdIntColorMap(colorSourceMap);
        List<Integer> mapDataList = new ArrayList<>();
        for (String tempStr : mapList) {
            if (colorSourceMap.containsKey(tempStr)) {
                mapDataList.add(colorMap.get(tempStr));
            } else {
                // Cells whose key has no colour get 16777215, which as an ARGB_8888 pixel is white
                // with zero alpha.
                mapDataList.add(16777215);
            }
        }
        return mapDataList;
    }

    /**
     * Removes entries whose "skip" equals 1 and returns the rest as JSON. A CopyOnWriteArrayList
     * iterates over a snapshot, so removing during the loop does not throw
     * ConcurrentModificationException.
     */
    private String pointFilter(CopyOnWriteArrayList<HashMap> pathList) {
        for (HashMap pathPointMap : pathList) {
            if (pathPointMap.containsKey("skip") && ((Integer) pathPointMap.get("skip")) == 1) {
                pathList.remove(pathPointMap);
            }
        }
        return JSON.toJSONString(pathList);
    }

    /**
     * 将房间颜色映射表 将String 类型的颜色 转换成Int 类型。
     */
    private HashMap<String, Integer> toRoomIdIntColorMap(HashMap<String, String> colorSourceMap) {
        // Keys are copied unchanged; only the values go through Color.parseColor, which accepts
        // #RRGGBB or #AARRGGBB strings.
        HashMap<String, Integer> roomIdColorMap = new HashMap<>();
        Set<Map.Entry<String, String>> entries = colorSourceMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            Integer value = Color.parseColor(entry.getValue());
            roomIdColorMap.put(entry.getKey(), value);
        }
        return roomIdColorMap;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registers each event under a bubbled prop name and a captured prop name, for example
        // onClickRoom and onClickRoomCapture. The strings must match the names passed to
        // receiveEvent in the emitter methods below.
        return MapBuilder.<String, Object>builder()
                .put("onLaserMapPoints", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onLaserMapPoints", "captured", "onLaserMapPointsCapture")))
                .put("onMapId", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onMapId", "captured", "onMapIdCapture")))
                .put("onLongPressInAreaView", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onLongPressInAreaView", "captured", "onLongPressInAreaViewCapture")))
                .put("onRemovePolygonSelectedPoint", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onRemovePolygonSelectedPoint", "captured", "onRemovePolygonSelectedPointCapture")))
                .put("onNotPolygon", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onNotPolygon", "captured", "onNotPolygonCapture")))
                .put("onClickSplitArea", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onClickSplitArea", "captured", "onClickSplitAreaCapture")))
                .put("onClickRoom", MapBuilder.of("phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onClickRoom", "captured", "onClickRoomCapture")))
                .build();
    }

    /**
     * Sends a room tap to JavaScript, addressed by the view's React tag. Nothing is sent when
     * there is no current context, either before any view is created or after a view is dropped,
     * or when the view is null.
     */
    @Override
    public void onClickRoom(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onClickRoom", data);
            }
        }
    }

    /**
     * Same delivery path as onClickRoom, under the event name onClickSplitArea.
     */
    @Override
    public void onClickSplitArea(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onClickSplitArea", data);
            }
        }
    }

    /**
     * Forwards point data from the view to the onLaserMapPoints prop; skipped without a context or
     * view.
     */
    @Override
    public void onLaserMapPoints(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onLaserMapPoints", data);
            }
        }
    }

    /**
     * Forwards a long press inside an area view; the payload is passed through unchanged.
     */
    @Override
    public void onLongPressInAreaView(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onLongPressInAreaView", data);
            }
        }
    }

    /**
     * Reports the map id to JavaScript through the onMapId prop.
     */
    @Override
    public void onMapId(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onMapId", data);
            }
        }
    }

    /**
     * Forwards the onNotPolygon notification; the same null checks as the other emitters apply.
     */
    @Override
    public void onNotPolygon(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onNotPolygon", data);
            }
        }
    }

    /**
     * Forwards removal of a selected polygon point to the onRemovePolygonSelectedPoint prop.
     */
    @Override
    public void onRemovePolygonSelectedPoint(View view, WritableMap data) {
        if (getReactApplicationContext() != null) {
            if (view != null) {
                getReactApplicationContext()
                        .getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), "onRemovePolygonSelectedPoint", data);
            }
        }
    }

    @Override
    @ReactProp(name = "appointData")
    public void setAppointData(TRCTLaserView view, ReadableArray readableArray) {
        // A null prop, such as one that was unset, is ignored and leaves the current appointment
        // marker in place.
        if (readableArray == null) {
            return;
        }
        L.i(TAG, new StringBuilder("setAppointData is called data size=")
                .append(readableArray.size()).toString());

        // The array is read inside the posted Runnable rather than here, so parsing happens on the
        // main thread when the queued task runs.
        laserMapParseQueue.enqueue("APPOINT", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PointF appointPointF = null;
                        // Entries without both x and y are skipped, and the last valid entry wins.
                        // An array with no valid entry leaves appointPointF null, which is then
                        // passed on as is.
                        for (int index = 0; index < readableArray.size(); index++) {
                            ReadableMap readableMap = readableArray.getMap(index);
                            if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
                                double pointX = readableMap.getDouble("x");
                                double pointY = readableMap.getDouble("y");
                                appointPointF = new PointF((float) pointX, (float) pointY);
                            }
                        }
                        L.d(TAG, "setAppointData really called ");
                        // The main map routes the marker through the state manager by map id; any
                        // other view draws it directly.
                        if (SweeperMapStateManager.getInstance().isMainMap(view)) {
                            SweeperMapStateManager.getInstance().drawAppointView(view.getMapId(), appointPointF);
                        } else {
                            view.drawAppoint(appointPointF);
                        }
                        dequeue();
                    }
                });

            }
        });
    }

    @Override
    @ReactProp(name = "factorInfo")
    public void setFactorInfo(TRCTLaserView view, ReadableMap readableMap) {
        if (readableMap == null) {
            return;
        }
        L.i(TAG, new StringBuilder("zoom factor is ").append(readableMap.toString()).toString());
        // The zoom factor is held globally by the state manager and is not keyed by map id, so it
        // applies regardless of which view sets it.
        SweeperMapStateManager.getInstance().setZoomFactor(readableMap.toHashMap());
    }

    @Override
    @ReactProp(name = "height")
    public void setHeight(TRCTLaserView view, float height) {
        L.d(TAG, new StringBuilder("viewid:").append(view.getId()).toString());
        // Whichever of width and height arrives second triggers setViewSize, since the view is
        // sized only when both stored values are positive.
        this.height = height;
        if (width > 0 && height > 0) {
            view.setViewSize(width, height);
        }
    }

    @Override
    @ReactProp(name = "scale")
    public void setScale(TRCTLaserView view, ReadableMap readableMap) {
        if (readableMap != null) {
            L.d(TAG, new StringBuilder("setScale:").append(readableMap.toString()).toString());
        }
        if (readableMap == null) {
            return;
        }
        // Without a "scale" key nothing changes. The anchor point is optional and stays null
        // unless both x and y are present.
        if (readableMap.hasKey("scale")) {
            double scale = readableMap.getDouble("scale");
            PointF pointF = null;
            if (readableMap.hasKey("x") && readableMap.hasKey("y")) {
                double x = readableMap.getDouble("x");
                double y = readableMap.getDouble("y");
                pointF = new PointF((float) x, (float) y);
            }
            // The scale goes both to the view and to the shared state manager, which also receives
            // the anchor point.
            view.setScale(scale);
            SweeperMapStateManager.getInstance().setScale((float) scale, pointF);
        }
    }

    @Override
    @ReactProp(name = "virtualWallData")
    public void setVirtualWallData(TRCTLaserView view, ReadableArray readableArray) {
        if (readableArray == null) {
            return;
        }
        L.d(TAG, new StringBuilder("virtual wall ").append(readableArray.toString()).toString());
        // Queued like the other shape layers; conversion to point lists happens in the posted
        // Runnable on the main thread.
        laserMapParseQueue.enqueue("VIRTUAL_WALL", new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SweeperMapStateManager.getInstance().setVirtualWallData(view.getMapId(), getPointListByArray(readableArray));
                        L.i(TAG, "setVirtualWallData is called data size=" + readableArray.size());
                        dequeue();
                    }
                });

            }
        });
    }

    @Override
    public TRCTLaserView createViewInstance(ThemedReactContext reactContext) {
        // Each new view overwrites the stored context, so events use the context of the most
        // recently created view.
        this.mReactContext = reactContext;
        return new TRCTLaserView(reactContext);
    }

    @Override
    public void onDropViewInstance(TRCTLaserView laserMapView) {
        super.onDropViewInstance(laserMapView);
        // Clearing the context stops all event delivery until another view is created, including
        // events for views still alive.
        mReactContext = null;
    }

    @Override
    @ReactProp(name = "appointIcon")
    public void setAppointIcon(TRCTLaserView view, String url) {
        // An empty or null URL selects the bundled appointment drawable at its decoded size.
        if (TextUtils.isEmpty(url)) {
            SweeperMapStateManager.getInstance()
                    .setAppointIcon(BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_appoint));
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        // Passing this manager as the caller context ties the Fresco request to it. The callbacks
        // run on whichever thread delivers the result, because of CallerThreadExecutor.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, this);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Intermediate results, where the data source is not yet finished, are ignored;
                // the icon is set once from the final bitmap, and the source is closed afterwards.
                if (dataSource.isFinished() && bitmap != null) {
                    SweeperMapStateManager.getInstance().setAppointIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // Any load failure falls back to the bundled drawable, so an icon is still set.
                SweeperMapStateManager.getInstance()
                        .setAppointIcon(BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_appoint));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    @ReactProp(name = "areaInfoList")
    public void setAreaInfoList(TRCTLaserView view, String areaJson) {
        // The map id must already be on the view; if the mapData prop has not yet supplied it, the
        // area list is logged and dropped.
        String mapId = view.getMapId();
        L.i(TAG, "addAreaList:" + areaJson + " mapId:" + mapId);
        if (TextUtils.isEmpty(areaJson) || TextUtils.isEmpty(mapId)) {
            L.w(TAG, "addAreaList areaJson is empty or mapId empty");
        } else {
            List<MapAreaData> dataList = null;
            try {
                // A malformed JSON string leaves dataList null, so the state manager is not
                // touched and only a log line records it.
                dataList = JSON.parseArray(areaJson, MapAreaData.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dataList == null) {
                L.d(TAG, "mapAreaDataList empty");
            } else {
                SweeperMapStateManager.getInstance().addAreaList(mapId, dataList);
            }
        }
    }

    @Override
    @ReactProp(name = "edit")
    public void setEdit(TRCTLaserView view, boolean isEdit) {
        String mapId = view.getMapId();
        // Edit mode is stored per map id in the state manager.
        SweeperMapStateManager.getInstance().setEdit(mapId, isEdit);
    }

    @Override
    @ReactProp(name = "hasTypeMap")
    public void setHasTypeMap(TRCTLaserView view, boolean hasTypeMap) {
        L.i(TAG, "setHasTypeMap:" + hasTypeMap);
        // Stored globally by the state manager, not per map id.
        SweeperMapStateManager.getInstance().setMapType(hasTypeMap);
    }

    @Override
    @ReactProp(name = "isRotate")
    public void setIsRotate(TRCTLaserView view, boolean isRotate) {
        L.d(TAG, "isRotate:" + isRotate);
        // Rotation is a global flag in the state manager, shared by all maps.
        SweeperMapStateManager.getInstance().setIsRotate(isRotate);
    }

    @Override
    @ReactProp(name = "mapData")
    public void setMapData(TRCTLaserView view, ReadableMap data) {
        // The view id is recorded before the null check, so even an empty mapData prop registers
        // the view with its manager id.
        view.setViewManagerId(view.getId());
        if (data == null) {
            return;
        }

        try {
            // Calling toString forces the bridge map to be read; a failure here rejects the
            // payload before any keys are inspected.
            data.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            L.e(TAG, "mapData data err");
            return;
        }
        //地图数据兼容标准格式和旧版本格式
        if (!data.hasKey("origin") || !data.hasKey("width") || !data.hasKey("height")) {
            L.e(TAG, "setMapData  Parameters illegal ");
            StatUtils.pushSweeperLog("thing_fc7z8xarr75gritm08m1nmv3ccjsqez9", StatUtils.buildParams(getDeviceID(), "thing_sweeper_map_data_property_error", 0));
            return;
        }
        // The remaining content must be either a "data" JSON array of pixel colours or the full
        // triple of map string, pointCount and roomIdColorMap. Example: a payload with map and
        // pointCount but no roomIdColorMap and no data is rejected.
        if (!data.hasKey("data") && (!data.hasKey("map") || !data.hasKey("pointCount") || !data.hasKey("roomIdColorMap"))) {
            L.e(TAG, "setMapData  Parameters illegal ");
            return;
        }

        ReadableMap origin = data.getMap("origin");
        if (!origin.hasKey("x") || !origin.hasKey("y")) {
            L.e(TAG, "setMapData  origin have not x y  key illegal");
            StatUtils.pushSweeperLog("thing_fc7z8xarr75gritm08m1nmv3ccjsqez9", StatUtils.buildParams(getDeviceID(), "thing_sweeper_map_data_property_error", 0));
            return;
        }

        // Keys that exist but hold JavaScript null are rejected as well, since getDouble could not
        // read them.
        if (origin.getDynamic("x").isNull() || origin.getDynamic("y").isNull()) {
            L.e(TAG, "setMapData  x  y is null ");
            StatUtils.pushSweeperLog("thing_fc7z8xarr75gritm08m1nmv3ccjsqez9", StatUtils.buildParams(getDeviceID(), "thing_sweeper_map_data_property_error", 0));
            return;
        }
        // Everything below runs as the "MAP" task. Each early return calls dequeue so that the
        // queue can move on, and the normal path calls it after the bitmap has been drawn on the
        // main thread.
        laserMapParseQueue.enqueue("MAP", new Runnable() {
            @Override
            public void run() {

                //地图原点
                double x = origin.getDouble("x");
                double y = origin.getDouble("y");
                PointF originPoint = new PointF((float) x, (float) y);

                // 地图宽高
                int width = (int) data.getInt("width") == 0 ? 1 : (int) data.getInt("width");
                int height = (int) data.getInt("height") == 0 ? 1 : (int) data.getInt("height");
                // 地图
                String mapStr = data.hasKey("map") ? data.getString("map") : null;

                String dataStr = data.hasKey("data") ? data.getString("data") : null;

                // pointCount is the number of cells the map string is cut into; it stays 0 when
                // absent, which later stops the map-string path.
                int pointCount = data.hasKey("pointCount") ? data.getInt("pointCount") : 0;
                // 镜像 方向
                int flipOrientation = data.hasKey("flipOrientation") ? data.getInt("flipOrientation") : 0;
                // 颜色表
                HashMap<String, String> roomIdColorMap = null;
                // The colour table is stored globally before the data is validated, so it takes
                // effect even when this payload is later rejected.
                if (data.hasKey("roomIdColorMap")) {
                    String roomIdColorStr = data.getString("roomIdColorMap");
                    L.i(TAG, "roomIdColorStr:" + roomIdColorStr);
                    if (!TextUtils.isEmpty(roomIdColorStr)) {
                        //进行 json 到 map 的转换
                        roomIdColorMap = JSON.parseObject(roomIdColorStr, HashMap.class);
                        SweeperMapStateManager.getInstance().setRoomIdColorMap(roomIdColorMap);
                        Set<Map.Entry<String, String>> entries = roomIdColorMap.entrySet();
                        // This loop only logs each parsed colour; a bad colour string prints a
                        // stack trace here but is still stored in the table.
                        for (Map.Entry<String, String> entry : entries) {
                            try {
                                L.d(TAG, "id:" + entry.getKey() + " color:" + Color.parseColor(entry.getValue()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }

                // Nothing can be drawn when there is no data string and the map-string path lacks
                // its text, its cell count or its colour table.
                if (TextUtils.isEmpty(dataStr) && (TextUtils.isEmpty(mapStr) || pointCount == 0 || roomIdColorMap == null)) {
                    dequeue();
                    return;
                }
                List<Integer> list = new ArrayList<>();
                // If parseMap throws, list stays the empty list created above, so the check after
                // the flip ends the task unless a data string is present.
                if (!TextUtils.isEmpty(mapStr)) {
                    try {
                        list = parseMap(mapStr, pointCount, flipOrientation, roomIdColorMap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        L.e(TAG, "setMapData  parseMap error");
                    }
                    L.i(TAG, "" + mapStr.length());
                }

                // The flip is applied to the decoded map string only, before the data string is
                // considered.
                if (list.size() > 0) {
                    if (flipOrientation != 0) {
                        list = mapDataTransition(list, width, height, flipOrientation);
                    }
                }
                if (TextUtils.isEmpty(dataStr) && list.size() == 0) {
                    dequeue();
                    return;
                }
                // When a "data" array is present it replaces the decoded map entirely; the map
                // string then only contributed logging.
                List<Integer> dataIntList = list;
                if (!TextUtils.isEmpty(dataStr)) {
                    try {
                        dataIntList = JSON.parseArray(dataStr, Integer.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        L.e(TAG, "setMapData  data parse error");
                        dequeue();
                        return;
                    }
                }
                // An empty result becomes one zero-alpha white pixel, so a 1x1 map clears the view
                // instead of failing.
                if (CollectionUtils.isEmpty(dataIntList)) {
                    L.e(TAG, "setMapData  dataIntList  empty --");
                    dataIntList = new ArrayList<>();
                    dataIntList.add(16777215);
                }
                // The pixel count must match the grid exactly. Example: width 3 and height 2
                // require 6 entries; 5 or 7 pushes a point-count statistic and abandons the frame.
                if ((long) (width * height) != dataIntList.size()) {
                    L.e(TAG, "setMapData  width*height -> " + width + "*" + height + " !=" + dataIntList.size());
                    StatUtils.pushSweeperLog("thing_j2iynzki3x9oelcdtixh214zrttzzhb5", StatUtils.buildParams(getDeviceID(), "thing_sweeper_point_count_error", 0));
                    dequeue();
                    return;
                }
                // Room details are parsed into RoomColorInfo per map id. A parse error is logged
                // and the map is still drawn without them.
                if (data.hasKey("roomInfo")) {
                    String roomInfoStr = data.getString("roomInfo");
                    L.i(TAG, "roomInfoStr:" + roomInfoStr);
                    if (!TextUtils.isEmpty(roomInfoStr)) {
                        try {
                            TypeReference<HashMap<String, RoomColorInfo>> roomInfoType = new TypeReference<HashMap<String, RoomColorInfo>>() {
                            };
                            HashMap<String, RoomColorInfo> roomInfoMap = JSON.parseObject(roomInfoStr,
                                    roomInfoType);
                            SweeperMapStateManager.getInstance().setRoomInfo(view.getMapId(), roomInfoMap);
                        } catch (Exception er) {
                            er.printStackTrace();
                            L.e(TAG, "roomInfoStr to RoomColorInfo error:" + er.getMessage());
                        }
                    }
                }

                if (data.hasKey("materialObject")) {
                    SweeperMapStateManager.getInstance().setMaterialInfo(view.getMapId(), data.getString("materialObject"));
                }

                if (data.hasKey("textureObject")) {
                    // setTextureInfo returns true when the texture data was accepted; only then is
                    // the view's texture layout cleared and refilled from the stored info.
                    if (SweeperMapStateManager.getInstance().setTextureInfo(view.getMapId(), data.getString("textureObject"), width, height)) {
                        view.getTextureLayout().removeAllTexture();
                        view.getTextureLayout().addAllTexture(SweeperMapStateManager.getInstance().getTextureInfo(view.getMapId()));
                    }
                }

                // The point-type colour table is stored globally and logged entry by entry like
                // the room colours; bad colours only print a stack trace.
                if (data.hasKey("pointTypeColorMap")) {
                    String pointTypeColorStr = data.getString("pointTypeColorMap");
                    L.i(TAG, "pointTypeColorStr:" + pointTypeColorStr);
                    if (!TextUtils.isEmpty(pointTypeColorStr)) {
                        HashMap<String, String> pointTypeColorMap = JSON.parseObject(pointTypeColorStr,
                                HashMap.class);
                        SweeperMapStateManager.getInstance().setPointTypeColorMap(pointTypeColorMap);
                        Set<Map.Entry<String, String>> entries = pointTypeColorMap.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            try {
                                L.d(TAG, "id:" + entry.getKey() + " color:" + Color.parseColor(entry.getValue()));
                            } catch (Exception er) {
                                er.printStackTrace();
                            }
                        }
                    }
                }
                // The state manager receives the grid before the bitmap is drawn.
                SweeperMapStateManager.getInstance().setMapData(view.getMapId(), dataIntList, width, height);
                // A single-pixel map means there is no real map, so the path, the typed path and
                // both current-point markers are cleared with empty and null values.
                if (dataIntList.size() == 1) {
                    List<LaserPoint> pointList = new ArrayList<>();
                    view.drawPath(pointList);
                    view.drawPathWithType(pointList, null);
                    view.drawCurrentPoint(null);
                    view.drawCurrentPointWithMap(null);
                } else {
                    L.d(TAG, new StringBuilder("map size:").append(dataIntList.size()).toString());
                }
                int[] dataArray = null;
                boolean optimize = false;
                if (data.hasKey("optimize")) {
                    optimize = data.getBoolean("optimize");
                }
                // With optimize set, PointUtil.medianFiltering produces the pixel array; otherwise
                // the boxed list is unboxed into a new int array of the same length.
                if (optimize) {
                    PointUtil pointUtil = PointUtil.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    dataArray = pointUtil.medianFiltering(dataIntList, width, height);
                    L.d(TAG, new StringBuilder("after optimize：").append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
                } else {
                    dataArray = new int[dataIntList.size()];
                    for (int index = 0; index < dataIntList.size(); ++index) {
                        dataArray[index] = (int) dataIntList.get(index);
                    }
                }
                int[] pixelData = dataArray;
                // Bitmap.createBitmap reads the ints as ARGB_8888 colours in row-major order and
                // needs at least width*height of them, which the size check above guarantees on
                // the unfiltered path.
                Bitmap bitmap = Bitmap.createBitmap(pixelData, width, height,
                        Bitmap.Config.ARGB_8888);

                // Only the drawMap call needs the UI thread; dequeue follows it so the next task
                // starts after the map is on screen.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.drawMap(bitmap, width, height, originPoint);
                        L.i(TAG, "really drawMap size=" + pixelData.length + " origin=" + originPoint.toString());
                        dequeue();
                    }
                });

            }
        });


    }

    @Override
    @ReactProp(name = "markerIcon")
    public void setMarkerIcon(TRCTLaserView view, String url) {
        // The fallback marker is the bundled drawable scaled to 32x32 by BitmapUtil.getBitmap.
        // Icons loaded from a URL are not rescaled here.
        if (TextUtils.isEmpty(url)) {
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_current);
            bitmap = BitmapUtil.getBitmap(bitmap, 32, 32);
            view.setMarkerIcon(bitmap);
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // As with the appointment icon, only the final bitmap from a finished data source
                // is applied.
                if (dataSource.isFinished() && bitmap != null) {
                    view.setMarkerIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // A failed load falls back to the scaled bundled marker so that the view is never
                // left without one.
                Bitmap markIconBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_current);
                markIconBitmap = BitmapUtil.getBitmap(markIconBitmap, 32, 32);
                view.setMarkerIcon(markIconBitmap);
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    @ReactProp(name = "maxZoomScale")
    public void setMaxZoomScale(TRCTLaserView view, float maxZoomScale) {
        // Values of 1 or less are ignored, which keeps the previously set maximum.
        if (maxZoomScale > 1) {
            view.setMaxScale(maxZoomScale);
        }
    }

    @Override
    @ReactProp(name = "minAreaWidth")
    public void setMinAreaWidth(TRCTLaserView view, float width) {
        // Non-positive widths are ignored and leave the stored minimum unchanged.
        if (width <= 0) {
            return;
        }
        L.d(TAG, " minAreaWidth:" + width);
        SweeperMapStateManager.getInstance().setMinAreaWidth(width);
    }

    @Override
    @ReactProp(name = "pathColor")
    public void setPathColor(TRCTLaserView view, String color) {
        // The colour string goes to the view unchanged; parsing and validation happen there.
        view.setPathColor(color);
        L.d(TAG, "pathColor:" + color);
    }

    @Override
    @ReactProp(name = "pathData")
    public void setPathData(TRCTLaserView view, String data) {
        if (data == null) {
            return;
        }
        // The JSON is parsed as generic maps in the task, so the last entry's control keys can be
        // read. It is parsed again as LaserPoint objects on the main thread for drawing.
        laserMapParseQueue.enqueue("PATH", new Runnable() {
            @Override
            public void run() {
                List<HashMap> allPathList;
                try {
                    // A parse failure ends the task without touching the currently drawn path.
                    allPathList = JSON.parseArray(data, HashMap.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    L.e(TAG, "setPathData data parse error");
                    dequeue();
                    return;
                }
                if (allPathList == null) {
                    dequeue();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<LaserPoint> pathList = JSON.parseArray(data, LaserPoint.class);
                        // An empty array clears both path styles and both current-point markers.
                        if (pathList.size() == 0) {
                            view.drawPath(pathList);
                            view.drawPathWithType(pathList, null);
                            view.drawCurrentPoint(null);
                            view.drawCurrentPointWithMap(null);
                        } else {
                            //扫地机状态
                            HashMap workStateMap = allPathList.get(allPathList.size() - 1);
                            if (workStateMap != null) {
                                L.i(TAG, new StringBuilder("currentPoint:").append(workStateMap.toString()).toString());
                            }


                            // Without a skip or type key, the path is drawn plainly, with the last
                            // point as the current marker.
                            if (workStateMap.containsKey("skip") || workStateMap.containsKey("type")) {

                                if (workStateMap.containsKey("skip")) {
                                    // With skip but no dataColors, drawing falls back to the plain
                                    // path.
                                    if (!workStateMap.containsKey("dataColors")) {
                                        view.drawPath(pathList);
                                        PointF currentPoint = pathList.get(pathList.size() - 1);
                                        view.drawCurrentPoint(currentPoint);
                                    } else {
                                        // When isSmoothed is present, only the smoothing flag is
                                        // updated and nothing is redrawn in this pass. Otherwise
                                        // the typed path is drawn using the last entry's map for
                                        // styling.
                                        if (workStateMap.containsKey("isSmoothed")) {
                                            view.setIsSmoothed((Boolean) workStateMap.get("isSmoothed"));
                                        } else {
                                            view.drawPathWithType(pathList, workStateMap);
                                            view.drawCurrentPointWithMap(workStateMap);
                                        }
                                    }

                                } else {
                                    // A type key without skip follows the same rule: isSmoothed
                                    // only toggles smoothing, and otherwise the typed path and
                                    // current point are drawn.
                                    if (workStateMap.containsKey("isSmoothed")) {
                                        view.setIsSmoothed((Boolean) workStateMap.get("isSmoothed"));
                                    } else {
                                        view.drawPathWithType(pathList, workStateMap);
                                        view.drawCurrentPointWithMap(workStateMap);
                                    }
                                }

                            } else {
                                view.drawPath(pathList);
                                // LaserPoint is assignable to PointF, so the last point doubles as
                                // the current-position marker.
                                PointF currentPoint = pathList.get(pathList.size() - 1);
                                view.drawCurrentPoint(currentPoint);
                            }
                        }
                        L.d(TAG, new StringBuilder("really drawPath size=").append(allPathList.size()).toString());
                        dequeue();
                    }
                });
            }
        });

    }

    @Override
    @ReactProp(name = "pathWidth")
    public void setPathWidth(TRCTLaserView view, float width) {
        // The width arrives in density-independent pixels and is converted to device pixels.
        // Example: 2 dp on a 3x density screen becomes 6 px.
        float pixelWidth = PixelUtil.toPixelFromDIP(width);
        view.setPathWidth(pixelWidth);
        L.d(TAG, "path width:" + pixelWidth + " pathwidth:" + width);
    }

    @Override
    @ReactProp(name = "pileIcon")
    public void setPileIcon(TRCTLaserView view, String url) {
        // The fallback pile icon is the bundled drawable scaled to 42x42.
        if (TextUtils.isEmpty(url)) {
            Bitmap pileBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_pile);
            pileBitmap = BitmapUtil.getBitmap(pileBitmap, 42, 42);
            view.setPileIcon(pileBitmap);
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setRotationOptions(RotationOptions.autoRotate()).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest, this);

        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Only the finished result sets the pile icon; the data source is closed after
                // use.
                if (dataSource.isFinished() && bitmap != null) {
                    view.setPileIcon(Bitmap.createBitmap(bitmap));
                    dataSource.close();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // On failure the same scaled bundled icon is used as when no URL is given.
                Bitmap pileBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.panel_pile);
                pileBitmap = BitmapUtil.getBitmap(pileBitmap, 42, 42);
                view.setPileIcon(pileBitmap);
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    @ReactProp(name = "pilePosition")
    public void setPilePosition(TRCTLaserView view, ReadableMap readableMap) {
        if (readableMap == null) {
            return;
        }
        laserMapParseQueue.enqueue("PILE", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A map missing x or y clears the pile marker by passing null.
                        if (!readableMap.hasKey("x") || !readableMap.hasKey("y")) {
                            L.w(TAG, "setPilePos  Point empty  so do clear");
                            view.setPilePosition(null);
                            dequeue();
                            return;
                        }
                        // Keys present but null leave the marker as it was, unlike missing keys,
                        // which clear it.
                        if (readableMap.getDynamic("x").isNull() || readableMap.getDynamic("y").isNull()) {
                            L.e(TAG, "setPilePos  x  y is null ");
                            dequeue();
                            return;
                        }
                        try {
                            L.d(TAG, "pile " + readableMap.toString());
                            // The whole map, possibly with extra keys beyond x and y, is handed to
                            // the view as a HashMap.
                            view.setPilePosition(readableMap.toHashMap());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            L.e(TAG, "setPilePosition data err");
                        }
                        dequeue();
                    }
                });
            }
        });

    }


    @Override
    @ReactProp(name = "planPathColor")
    public void setPlanPathColor(TRCTLaserView view, String color) {
        // The colour string is passed to the view as is.
        view.setPlanPathColor(color);
        L.d(TAG, "planPathColor:" + color);
    }

    @Override
    @ReactProp(name = "planPathData")
    public void setPlanPathData(TRCTLaserView view, String data) {
        if (data == null) {
            return;
        }
        laserMapParseQueue.enqueue("PLAN_PATH", new Runnable() {
            @Override
            public void run() {
                // The plan path is parsed in the task, so only the drawing call is posted to the
                // main thread; a null parse result ends the task without drawing.
                List<PointF> planPathList = JSON.parseArray(data, PointF.class);
                if (planPathList == null) {
                    dequeue();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        L.d(TAG, new StringBuilder("really draw  planPathList size=").append(planPathList.size()).toString());
                        view.drawPlanPath(planPathList);
                        dequeue();
                    }
                });
            }
        });

    }

    @Override
    @ReactProp(name = "planPathWidth")
    public void setPlanPathWidth(TRCTLaserView view, float width) {
        // Converted from dp to device pixels, like pathWidth.
        view.setPlanPathWidth(PixelUtil.toPixelFromDIP(width));
    }

    @Override
    @ReactProp(name = "splitColor")
    public void setSplitColor(TRCTLaserView view, String color) {
        // Split colour is stored per map id, so it needs the map id to be set first.
        SweeperMapStateManager.getInstance().setSplitColor(view.getMapId(), color);
    }


    @Override
    @ReactProp(name = "sweepRegionColor")
    public void setSweepRegionColor(TRCTLaserView view, String color) {
        // An empty or null colour falls back to DEFAULT_SWEEP_COLOR rather than clearing the
        // region colour.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setSweepRegionColor(view.getMapId(), DEFAULT_SWEEP_COLOR);
        } else {
            L.i(TAG, "setSweepRegionColor is called color=" + color);
            SweeperMapStateManager.getInstance().setSweepRegionColor(view.getMapId(), color);
        }

    }

    @Override
    @ReactProp(name = "sweepRegionData")
    public void setSweepRegionData(TRCTLaserView view, ReadableArray readableArray) {
        if (readableArray == null) {
            return;
        }
        L.d(TAG, "sweep region " + readableArray);
        // Same pipeline as the virtual walls: polygons are converted on the main thread and stored
        // per map id.
        laserMapParseQueue.enqueue("SWEEP_REGION", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SweeperMapStateManager.getInstance().setSweepRegionData(view.getMapId(), getPointListByArray(readableArray));
                        L.i(TAG, "setSweepRegionData is called data size=" + readableArray.size());
                        dequeue();
                    }
                });

            }
        });


    }

    @Override
    @ReactProp(name = "virtualAreaColor")
    public void setVirtualAreaColor(TRCTLaserView view, String color) {
        // An empty colour falls back to DEFAULT_VIRTUAL_COLOR, the same default that virtual walls
        // use.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setVirtualAreaColor(view.getMapId(), DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "setVirtualAreaColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualAreaColor(view.getMapId(), color);
        }

    }

    @Override
    @ReactProp(name = "virtualAreaData")
    public void setVirtualAreaData(TRCTLaserView view, ReadableArray readableArray) {
        if (readableArray == null) {
            return;
        }
        L.d(TAG, "forbidden area " + readableArray.toString());
        // Forbidden-area polygons follow the same queued path as the sweep regions and are stored
        // per map id.
        laserMapParseQueue.enqueue("VIRTUAL_AREA", new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SweeperMapStateManager.getInstance().setVirtualAreaData(view.getMapId(), getPointListByArray(readableArray));
                        L.i(TAG, "setVirtualAreaData is called data size=" + readableArray.size());
                        dequeue();
                    }
                });

            }
        });

    }

    @Override
    @ReactProp(name = "virtualWallColor")
    public void setVirtualWallColor(TRCTLaserView view, String color) {
        // Falls back to DEFAULT_VIRTUAL_COLOR, so walls and areas share one default colour.
        if (TextUtils.isEmpty(color)) {
            SweeperMapStateManager.getInstance().setVirtualWallColor(view.getMapId(), DEFAULT_VIRTUAL_COLOR);
        } else {
            L.i(TAG, "virtualWallColor is called color=" + color);
            SweeperMapStateManager.getInstance().setVirtualWallColor(view.getMapId(), color);
        }

    }

    @Override
    @ReactProp(name = "width")
    public void setWidth(TRCTLaserView view, float width) {
        // Mirrors setHeight: the view is resized only once both stored dimensions are positive.
        this.width = width;
        if (this.width > 0 && height > 0) {
            view.setViewSize(this.width, this.height);
        }
    }

    /**
     * Called by each queued task when it finishes or bails out, so that the queue can run its next
     * task.
     */
    private void dequeue() {
        laserMapParseQueue.deQueue();
    }

    /**
     * 地图数据转移
     *
     * @param dataMap 地图数据
     * @param width   宽度
     * @param height  高度
     * @param mapType 地图类别 5:上下互换
     */
    private List<Integer> mapDataTransition(List<Integer> dataMap, int width, int height, int mapType) {
        // Zero dimensions or mapType 0 return the input list itself, not a copy.
        if (width == 0 || height == 0 || mapType == 0) {
            return dataMap;
        }
        List<Integer> result = dataMap;
        // Only mapType 5 is handled; any other value returns the data unchanged.
        switch (mapType) {
            case 5:
                result = downMirrored(dataMap, width, height);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public String getName() {
        // Each call replaces laserMapParseQueue with a fresh queue, so this must run before any
        // setter that enqueues work. The returned name is the component name used on the
        // JavaScript side.
        laserMapParseQueue = new SweeperMapRunQueue();
        return "TYRCTLaserMap";
    }

    /**
     * Returns the context of the most recently created view, or null after onDropViewInstance.
     */
    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @Override
    @ReactProp(name = "currentPos")
    public void setCurrentPos(TRCTLaserView view, ReadableMap currentPos) {
    }
}
