package com.calverex.smart.rnplugin.trctlasermap;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/** What the laser map view manager answers: its props and the events it sends to JS. */
public interface ITRCTLaserMapSpec<T extends View> {
    void onClickRoom(View view, WritableMap data);

    void onClickSplitArea(View view, WritableMap data);

    void onLaserMapPoints(View view, WritableMap data);

    void onLongPressInAreaView(View view, WritableMap data);

    void onMapId(View view, WritableMap data);

    void onNotPolygon(View view, WritableMap data);

    void onRemovePolygonSelectedPoint(View view, WritableMap data);

    void setAppointData(T view, ReadableArray appointData);

    void setAppointIcon(T view, String url);

    void setAreaInfoList(T view, String areaJson);

    void setCurrentPos(T view, ReadableMap currentPos);

    void setEdit(T view, boolean isEdit);

    void setFactorInfo(T view, ReadableMap factorInfo);

    void setHasTypeMap(T view, boolean hasTypeMap);

    void setHeight(T view, float height);

    void setIsRotate(T view, boolean isRotate);

    void setMapData(T view, ReadableMap data);

    void setMarkerIcon(T view, String url);

    void setMaxZoomScale(T view, float maxZoomScale);

    void setMinAreaWidth(T view, float width);

    void setPathColor(T view, String color);

    void setPathData(T view, String data);

    void setPathWidth(T view, float width);

    void setPileIcon(T view, String url);

    void setPilePosition(T view, ReadableMap pilePosition);

    void setPlanPathColor(T view, String color);

    void setPlanPathData(T view, String data);

    void setPlanPathWidth(T view, float width);

    void setScale(T view, ReadableMap scale);

    void setSplitColor(T view, String color);

    void setSweepRegionColor(T view, String color);

    void setSweepRegionData(T view, ReadableArray sweepRegionData);

    void setVirtualAreaColor(T view, String color);

    void setVirtualAreaData(T view, ReadableArray virtualAreaData);

    void setVirtualWallColor(T view, String color);

    void setVirtualWallData(T view, ReadableArray virtualWallData);

    void setWidth(T view, float width);
}
