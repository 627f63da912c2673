package com.calverex.reactnativesweeper.manager;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calverex.reactnativesweeper.bean.MapAppointBean;
import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.MapPointsData;
import com.calverex.reactnativesweeper.bean.MapRoomOrderBean;
import com.calverex.reactnativesweeper.bean.MapSplitData;
import com.calverex.reactnativesweeper.bean.MapTypeAreaBean;
import com.calverex.reactnativesweeper.bean.RoomColorInfo;
import com.calverex.reactnativesweeper.bean.TextureData;
import com.calverex.reactnativesweeper.view.laserMap.TRCTLaserView;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state shared by the sweeper map views of a panel, kept per map id: the map data, rooms,
 * textures, areas, the appoint point, sweep regions, virtual walls and areas with their colours,
 * the edit flag and state; and for all maps: the appoint icon, colour tables, zoom, and the stroke
 * width of the vision map's cells (dp, set from the main map's globalWidth prop). The first map
 * attached is the main map: props for it go through this manager. Of the state layers only the
 * laser map's appoint point is drawn from here; the sticker and virtual wall layers that would draw
 * the regions, walls and areas are not in the build.
 */
public class SweeperMapStateManager {
    private static final String TAG = "SweeperMapStateManager";

    private static volatile SweeperMapStateManager instance;

    /** The vision map cells' stroke, in dp; 0 until the main map sets it (a hairline). */
    private float globalStrokeWidth;

    private final Map<String, MapState> mapStates = new ConcurrentHashMap<>();

    private final List<LaserMapRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    private View mainMap;

    private Bitmap appointIcon;

    private HashMap<String, Object> zoomFactor;

    private float initScale;

    private PointF initScalePoint;

    private boolean hasTypeMap;

    private boolean isRotate;

    private HashMap<String, String> roomIdColorMap;

    private HashMap<String, String> pointTypeColorMap;

    private float minAreaWidth;

    /** Told when a map's data arrives (the textures wait for it). */
    public interface LaserMapRefreshListener {
        void onMapDataReached(String mapId);
    }

    /** What is kept for one map. */
    private static class MapState {
        int state;
        boolean edit;
        PointF appoint;
        List<Integer> mapData;
        int width;
        int height;
        HashMap<String, RoomColorInfo> roomInfo;
        String materialInfo;
        String textureJson;
        List<TextureData> textureInfo;
        String splitColor;
        List<MapAreaData> areaList = new ArrayList<>();
        String sweepRegionColor;
        List<List<PointF>> sweepRegionData;
        String virtualAreaColor;
        List<List<PointF>> virtualAreaData;
        String virtualWallColor;
        List<List<PointF>> virtualWallData;
        int mapSplitType;
        int polygonState;
    }

    private SweeperMapStateManager() {
    }

    public static SweeperMapStateManager getInstance() {
        if (instance == null) {
            synchronized (SweeperMapStateManager.class) {
                if (instance == null) {
                    instance = new SweeperMapStateManager();
                }
            }
        }
        return instance;
    }

    private MapState state(String mapId) {
        return mapStates.computeIfAbsent(mapId, id -> new MapState());
    }

    public float getGlobalStrokeWidth() {
        return globalStrokeWidth;
    }

    /**
     * Redraws the state layers (appoint point, sweep regions, virtual walls and areas) of the main
     * map; of them only the laser map's appoint point is in the build.
     */
    public void drawAllStateView(boolean isVision) {
        drawAllStateView(mainMapId(), isVision);
    }

    /** A map view shown; the first one becomes the main map. */
    public void attachMap(View mapView) {
        if (mainMap == null) {
            mainMap = mapView;
        }
    }

    /** A map view gone; if it was the main map there is none until the next is attached. */
    public void detachMap(View mapView) {
        if (mainMap == mapView) {
            mainMap = null;
        }
    }

    public boolean isMainMap(View mapView) {
        return mapView != null && mapView == mainMap;
    }

    /** Keeps the map's appoint point (null clears it) and draws it on the main map if it shows that map. */
    public void drawAppointView(String mapId, PointF point) {
        state(mapId).appoint = point;
        if (mainMap instanceof TRCTLaserView && TextUtils.equals(((TRCTLaserView) mainMap).getMapId(), mapId)) {
            ((TRCTLaserView) mainMap).drawAppoint(point);
        }
    }

    public void setAppointIcon(Bitmap bitmap) {
        appointIcon = bitmap;
    }

    public Bitmap getAppointIcon() {
        return appointIcon;
    }

    public void setZoomFactor(HashMap<String, Object> zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    /** The scale the maps zoom to at start, around point (cells; null: the map's centre). */
    public void setScale(float scale, PointF point) {
        initScale = scale;
        initScalePoint = point;
    }

    public void setMapType(boolean hasTypeMap) {
        this.hasTypeMap = hasTypeMap;
    }

    public void setIsRotate(boolean isRotate) {
        this.isRotate = isRotate;
    }

    public void setRoomIdColorMap(HashMap<String, String> roomIdColorMap) {
        this.roomIdColorMap = roomIdColorMap;
    }

    public void setPointTypeColorMap(HashMap<String, String> pointTypeColorMap) {
        this.pointTypeColorMap = pointTypeColorMap;
    }

    public void setMinAreaWidth(float minAreaWidth) {
        this.minAreaWidth = minAreaWidth;
    }

    public void setEdit(String mapId, boolean edit) {
        state(mapId).edit = edit;
    }

    /** The map's state (0 none; the type map manager sets the others, e.g. 1 appoint); 0 for an unknown map. */
    public int getState(String mapId) {
        MapState mapState = mapStates.get(mapId);
        return mapState == null ? 0 : mapState.state;
    }

    /** The map's cells (colours, row by row) and size; the refresh listeners are told. */
    public void setMapData(String mapId, List<Integer> mapData, int width, int height) {
        MapState mapState = state(mapId);
        mapState.mapData = mapData;
        mapState.width = width;
        mapState.height = height;
        for (LaserMapRefreshListener listener : refreshListeners) {
            listener.onMapDataReached(mapId);
        }
    }

    public void registerMapRefreshListener(LaserMapRefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public void unregisterMapRefreshListener(LaserMapRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public void setRoomInfo(String mapId, HashMap<String, RoomColorInfo> roomInfo) {
        state(mapId).roomInfo = roomInfo;
    }

    public HashMap<String, RoomColorInfo> getRoomInfo(String mapId) {
        return state(mapId).roomInfo;
    }

    public void setMaterialInfo(String mapId, String materialInfo) {
        state(mapId).materialInfo = materialInfo;
    }

    /**
     * Parses the map's textures (a JSON list of url and pointList) for a map of width by height
     * cells. Returns true when they differ from the ones kept, so the texture layer is rebuilt.
     */
    public boolean setTextureInfo(String mapId, String textureJson, int width, int height) {
        MapState mapState = state(mapId);
        if (TextUtils.equals(mapState.textureJson, textureJson) && mapState.width == width && mapState.height == height) {
            return false;
        }
        List<TextureData> textures = new ArrayList<>();
        if (!TextUtils.isEmpty(textureJson)) {
            try {
                textures = JSON.parseArray(textureJson, TextureData.class);
            } catch (Exception e) {
                L.e(TAG, "textureObject not parsed: " + e.getMessage());
                return false;
            }
        }
        for (TextureData texture : textures) {
            texture.setWidth(width);
            texture.setHeight(height);
        }
        mapState.textureJson = textureJson;
        mapState.textureInfo = textures;
        return true;
    }

    public List<TextureData> getTextureInfo(String mapId) {
        return state(mapId).textureInfo;
    }

    public void setSplitColor(String mapId, String color) {
        state(mapId).splitColor = color;
    }

    /** The map's areas (rooms, zones) from the JS side, replacing those kept. */
    public void addAreaList(String mapId, List<MapAreaData> areaList) {
        state(mapId).areaList = new ArrayList<>(areaList);
    }

    public void setSweepRegionColor(String mapId, String color) {
        state(mapId).sweepRegionColor = color;
    }

    public void setSweepRegionData(String mapId, List<List<PointF>> regions) {
        state(mapId).sweepRegionData = regions;
    }

    public void setVirtualAreaColor(String mapId, String color) {
        state(mapId).virtualAreaColor = color;
    }

    public void setVirtualAreaData(String mapId, List<List<PointF>> areas) {
        state(mapId).virtualAreaData = areas;
    }

    public void setVirtualWallColor(String mapId, String color) {
        state(mapId).virtualWallColor = color;
    }

    public void setVirtualWallData(String mapId, List<List<PointF>> walls) {
        state(mapId).virtualWallData = walls;
    }

    /** The main map's id; null when none is shown. */
    private String mainMapId() {
        return mainMap instanceof TRCTLaserView ? ((TRCTLaserView) mainMap).getMapId() : null;
    }

    /**
     * Sets a map's state (1 appoint, 2 sweep regions, 3 forbidden areas, 4 virtual walls, 5 split,
     * 6 room order) and edit flag; a null map id means the main map. With redraw the map's state
     * layers are drawn again.
     */
    public void setState(boolean redraw, String mapId, int state, boolean edit) {
        String id = mapId == null ? mainMapId() : mapId;
        if (id == null) {
            L.w(TAG, "setState no map to set state=" + state);
            return;
        }
        MapState mapState = state(id);
        mapState.state = state;
        mapState.edit = edit;
        if (redraw) {
            drawAllStateView(id, true);
        }
    }

    /** As above, keeping the map's edit flag. */
    public void setState(boolean redraw, String mapId, int state) {
        String id = mapId == null ? mainMapId() : mapId;
        setState(redraw, id, state, id != null && state(id).edit);
    }

    /** Redraws a map's state layers; of them only the laser main map's appoint point is in the build. */
    public void drawAllStateView(String mapId, boolean isVision) {
        L.d(TAG, "drawAllStateView mapId=" + mapId + " isVision=" + isVision);
        MapState mapState = mapId == null ? null : mapStates.get(mapId);
        if (mapState != null && TextUtils.equals(mainMapId(), mapId)) {
            ((TRCTLaserView) mainMap).drawAppoint(mapState.appoint);
        }
    }

    /** The map's split points; only the split view (MapSplitView, not in the build) makes them, so there are none. */
    public MapSplitData getMapSplitData(String mapId) {
        return null;
    }

    public void setMapSplitType(String mapId, int type) {
        state(mapId).mapSplitType = type;
    }

    public int getMapSplitType(String mapId) {
        return state(mapId).mapSplitType;
    }

    /**
     * An area JS adds to a shown map (besides the area list it sets), replacing one with the same
     * id; false when no map has that id.
     */
    public boolean addAreaWithoutCache(String mapId, MapAreaData data) {
        MapState mapState = mapStates.get(mapId);
        if (mapState == null) {
            L.w(TAG, "addAreaWithoutCache no map " + mapId);
            return false;
        }
        removeArea(mapState, data.getId());
        mapState.areaList.add(data);
        return true;
    }

    /** Replaces the map's area with the same id; an area the map lacks is not added. */
    public void updateArea(String mapId, MapAreaData data) {
        MapState mapState = mapStates.get(mapId);
        if (mapState != null) {
            int index = removeArea(mapState, data.getId());
            if (index >= 0) {
                mapState.areaList.add(index, data);
            }
        }
    }

    private int removeArea(MapState mapState, String id) {
        for (int i = 0; i < mapState.areaList.size(); i++) {
            if (TextUtils.equals(mapState.areaList.get(i).getId(), id)) {
                mapState.areaList.remove(i);
                return i;
            }
        }
        return -1;
    }

    /** The map's appoint point (state 1); null when it has none. */
    public MapAppointBean getAppointInfo(String mapId) {
        MapState mapState = mapStates.get(mapId);
        if (mapState == null || mapState.appoint == null) {
            return null;
        }
        MapAppointBean bean = new MapAppointBean();
        bean.setType(1);
        bean.setData(new PointF(mapState.appoint.x, mapState.appoint.y));
        return bean;
    }

    /** The rooms' order (state 6); only the split view's room selection (not in the build) makes it, so there is none. */
    public MapRoomOrderBean getRoomOrderInfo(String mapId) {
        return null;
    }

    /** The map's areas of the type its state names (2 sweep regions, 3 forbidden areas, ...); null for an unknown map. */
    public MapTypeAreaBean getMapPointsInfo(String mapId) {
        MapState mapState = mapStates.get(mapId);
        if (mapState == null) {
            return null;
        }
        List<MapTypeAreaBean.DataBean> data = new ArrayList<>();
        for (MapAreaData area : mapState.areaList) {
            if (area.getType() == mapState.state) {
                MapTypeAreaBean.DataBean bean = new MapTypeAreaBean.DataBean();
                bean.setId(area.getId());
                bean.setExtend(area.getExtend());
                bean.setPoints(area.getPoints());
                data.add(bean);
            }
        }
        MapTypeAreaBean typeArea = new MapTypeAreaBean();
        typeArea.setType(mapState.state);
        typeArea.setData(data);
        return typeArea;
    }

    /** The state of the map's polygon region layers (not in the build), kept for them. */
    public void setPolygonState(String mapId, int state) {
        state(mapId).polygonState = state;
    }

    /** Deletes the selected point of the polygon being edited; the polygon layers are not in the build, so none is selected. */
    public void deletePolygonSelectPoint(String mapId) {
        L.d(TAG, "deletePolygonSelectPoint mapId=" + mapId + " polygonState=" + state(mapId).polygonState);
    }

    /**
     * The main map's points of the kind its state names (1 the appoint point, 2 sweep regions, 3
     * forbidden areas, 4 virtual walls), as copies in cells from the origin; null for other states
     * or when no map is shown.
     */
    public MapPointsData getTypePointsInfo() {
        String id = mainMapId();
        MapState mapState = id == null ? null : mapStates.get(id);
        if (mapState == null) {
            return null;
        }
        switch (mapState.state) {
            case 1:
                MapPointsData<PointF> appoint = new MapPointsData<>();
                appoint.setData(mapState.appoint == null ? null : new PointF(mapState.appoint.x, mapState.appoint.y));
                appoint.setType(1);
                return appoint;
            case 2:
                return pointsData(2, mapState.sweepRegionData);
            case 3:
                return pointsData(3, mapState.virtualAreaData);
            case 4:
                return pointsData(4, mapState.virtualWallData);
            default:
                return null;
        }
    }

    private static MapPointsData<List<List<PointF>>> pointsData(int type, List<List<PointF>> lists) {
        List<List<PointF>> copy = new ArrayList<>();
        if (lists != null) {
            for (List<PointF> points : lists) {
                List<PointF> pointsCopy = new ArrayList<>();
                for (PointF point : points) {
                    pointsCopy.add(new PointF(point.x, point.y));
                }
                copy.add(pointsCopy);
            }
        }
        MapPointsData<List<List<PointF>>> data = new MapPointsData<>();
        data.setType(type);
        data.setData(copy);
        return data;
    }

    /**
     * Adds a rectangle on the main map for JS to edit: a sweep region (type 2) or a forbidden area
     * (type 3), a square in the map's centre with a side of a quarter of its smaller side, at least
     * the minimum area width (cells). Other types add nothing.
     */
    public void addLaserMapRectWithType(int type) {
        String id = mainMapId();
        MapState mapState = id == null ? null : mapStates.get(id);
        if (mapState == null || (type != 2 && type != 3)) {
            L.w(TAG, "addLaserMapRectWithType no rect for type=" + type);
            return;
        }
        float half = Math.max(Math.min(mapState.width, mapState.height) / 4f, minAreaWidth) / 2f;
        float cx = mapState.width / 2f;
        float cy = mapState.height / 2f;
        List<PointF> rect = new ArrayList<>();
        rect.add(new PointF(cx - half, cy - half));
        rect.add(new PointF(cx + half, cy - half));
        rect.add(new PointF(cx + half, cy + half));
        rect.add(new PointF(cx - half, cy + half));
        List<List<PointF>> lists = type == 2 ? mapState.sweepRegionData : mapState.virtualAreaData;
        lists = lists == null ? new ArrayList<>() : new ArrayList<>(lists);
        lists.add(rect);
        if (type == 2) {
            mapState.sweepRegionData = lists;
        } else {
            mapState.virtualAreaData = lists;
        }
    }
}
