package com.calverex.smart.rnplugin.trcttypemapmanager;

import com.facebook.react.bridge.Callback;

/** The sweeper type map module's spec: JS reads and edits a map's areas, split, state and points by map id. */
public interface ITRCTTypeMapManagerSpec {
    void getMapSplitPointWithMapId(String mapId, Callback callback);

    void setMapSplitTypeWithMapId(String mapId, int type, Callback successCbk, Callback failureCbk);

    void addArea(String mapId, String areaJson, Callback successCbk, Callback failureCbk);

    void removeAreaList(String mapId, String idList, Callback successCbk, Callback failureCbk);

    void updateAreaInfo(String mapId, String areaJson, Callback successCbk, Callback failureCbk);

    void refreshStateViewWithMapId(String mapId);

    void getMapPointsInfo(String mapId, Callback successCbk);

    void setMapStateAndEdit(String mapId, int state, boolean isEdit, Callback successCbk);

    void setPolygonState(String mapId, int state);

    void deletePolygonSelectPoint(String mapId);
}
