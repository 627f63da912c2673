/*
 * Single shared controller for the history map screen. Map views register with attachMap, the
 * first one becomes the target of all operations, and the last detach recycles the appoint icon
 * and drops the shared instance. The setters store the appoint point, the region, forbidden-area
 * and wall lists, and their colors even before the map is initialised, so drawAllStateView can
 * replay them later. Only the appoint point is passed to the map for drawing; the region, area and
 * wall calls only keep and log their lists. getTypePointsInfo reads the points for the current
 * mode back from the map and returns copies.
 */
package com.calverex.reactnativesweeper.manager;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import com.calverex.reactnativesweeper.bean.MapPointsData;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.view.sweepercommon.ISweeperMapView;
import com.calverex.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryMapStateManager implements ISweeperMapView {

    private final String TAG = "HistoryMapStateManager";

    private List<StateBaseMap> mMapList = new ArrayList<>();

    private PointF mAppoint;         //指哪打哪坐标

    private Bitmap appointIcon;      //指哪打哪图标

    private List<List<PointF>> mVirtualWallList;   //虚拟墙坐标

    private List<List<PointF>> mVirtualAreaList;   //禁区墙坐标

    private List<List<PointF>> mSweepRegionList;   //扫地区域坐标

    /**
     * Stays 0 until setState is called; getTypePointsInfo handles 1 to 4 and returns null for any
     * other value, and addAppoint works only in mode 1.
     */
    private int mState = 0;       //当前哪个状态

    private StateBaseMap historyMap;        //历史地图状态

    private String mSweepRegionColor;   //扫地区域颜色

    private String mVirtualAreaColor;   //禁区颜色

    private String mVirtualWallColor;   //虚拟墙颜色

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private HashMap<String, Object> zoomFactor;     //放大缩小的倍数记录

    private volatile static HistoryMapStateManager instance;

    private HistoryMapStateManager() {
    }

    public static HistoryMapStateManager getInstance() {
        if (instance == null) {
            synchronized (HistoryMapStateManager.class) {
                if (instance == null) {
                    instance = new HistoryMapStateManager();
                }
            }
        }

        return instance;
    }

    /**
     * Recycling frees the bitmap handed in through setAppointIcon, so the caller must not draw it
     * afterwards.
     */
    private void release() {
        if (appointIcon != null && !appointIcon.isRecycled()) {
            appointIcon.recycle();
            appointIcon = null;
        }
    }


    /**
     * Deep-copies each point so callers can change the result without touching the map's lists;
     * null stays null and an empty list gives a new empty list.
     */
    private List<PointF> transformPoint(List<PointF> pointFList) {
        if (pointFList == null) return null;
        List<PointF> transformPoint = new ArrayList<>();
        if (pointFList.isEmpty()) return transformPoint;
        for (PointF pointF : pointFList) {
            transformPoint.add(new PointF(pointF.x, pointF.y));
        }

        return transformPoint;
    }

    private List<List<PointF>> transformPointList(List<List<PointF>> list) {
        if (list == null) return null;
        List<List<PointF>> transformList = new ArrayList<>();
        if (list.isEmpty()) return transformList;
        for (List<PointF> pointFList : list) {
            transformList.add(transformPoint(pointFList));
        }

        return transformList;
    }

    @Override
    public void addAppoint(View mapView, float viewWidth, float viewHeight) {
        // Compared by identity, so only the first attached map accepts this; the guards then
        // require an initialised map, mode 1 and an icon, in that order.
        if (mapView != historyMap) {
            L.w(TAG, "addAppoint but  Operation of the map is not main map  do nothing ");
            return;
        }

        if (!historyMap.isInitMap()) {
            L.w(TAG, "Map not init addAppoint do nothing");
            return;
        }

        if (mState != 1) {
            L.w(TAG, "state is " + mState + " addAppoint do nothing");
            return;
        }

        if (appointIcon == null) {
            L.w(TAG, "addAppoint Icon null  addAppoint do nothing");
            return;
        }

        historyMap.addAppointView(viewWidth, viewHeight);
    }

    @Override
    public void addLaserMapRectWithType(int selectColor) {

    }

    @Override
    public void attachMap(StateBaseMap mapView) {
        L.i(TAG, "attachMainLaserMap is called ");
        // Only the first attached map becomes the target; the list keeps every attach, duplicates
        // included, so each attach needs its own detach.
        if (historyMap == null) {
            historyMap = mapView;
        }

        mMapList.add(mapView);
    }

    @Override
    public void detachedMap(StateBaseMap mapView) {
        L.i(TAG, "detachedLaserMap is called ");
        mMapList.remove(mapView);
        // historyMap is cleared only when the list empties; detaching the target while other maps
        // remain leaves it in place.
        if (mMapList.isEmpty()) {
            release();
            historyMap = null;
            // With the instance dropped, the next getInstance builds a manager with default state.
            instance = null;
        }
    }

    @Override
    public void drawAllStateView() {
        // Replays the stored values through the same draw methods, so anything set before the map
        // was initialised is applied once this runs on a ready map.
        drawAppointView(mAppoint);

        drawSweepRegion(mSweepRegionList);

        drawVirtualWall(mVirtualWallList);

        drawVirtualArea(mVirtualAreaList);
    }

    @Override
    public void drawAppointView(PointF viewXYDegree) {
        // Stored before the readiness check so the value survives for drawAllStateView; a null
        // point is forwarded as well, and the log treats that as a clear.
        this.mAppoint = viewXYDegree;
        if (historyMap == null || !historyMap.isInitMap()) {
            L.w(TAG, "drawAppointView  historyMap not init do nothing ");
            return;
        }

        if (mAppoint == null) {
            L.d(TAG, "drawAppointView  mAppoint is empty CLEAR ");
        } else {
            L.d(TAG, "drawAppointView  is called " + viewXYDegree.toString());
        }

        historyMap.drawAppoint(mAppoint);
    }


    @Override
    public void drawSweepRegion(List<List<PointF>> sweepRegionList) {
        // Only the list is kept and logged; nothing is forwarded to the map here.
        this.mSweepRegionList = sweepRegionList;
        if (historyMap == null || !historyMap.isInitMap()) {
            L.w(TAG, "drawSweepRegion  historyMap not init do nothing ");
            return;
        }

        if (CollectionUtils.isEmpty(sweepRegionList)) {
            L.d(TAG, "drawSweepRegion  sweepRegionList is empty CLEAR ");
        } else {
            L.d(TAG, "drawSweepRegion is called size=" + sweepRegionList);
        }
    }

    @Override
    public void drawVirtualArea(List<List<PointF>> virtualAreaList) {
        this.mVirtualAreaList = virtualAreaList;
        if (historyMap == null || !historyMap.isInitMap()) {
            L.w(TAG, "drawVirtualArea  historyMap not init do nothing ");
            return;
        }

        if (CollectionUtils.isEmpty(virtualAreaList)) {
            L.d(TAG, "drawVirtualArea  virtualAreaList is empty CLEAR ");
        } else {
            L.d(TAG, "drawVirtualArea is called size=" + virtualAreaList);
        }
    }

    @Override
    public void drawVirtualWall(List<List<PointF>> virtualWallList) {
        this.mVirtualWallList = virtualWallList;

        if (historyMap == null || !historyMap.isInitMap()) {
            L.w(TAG, "drawVirtualWall  historyMap not init do nothing ");
            return;
        }

        if (CollectionUtils.isEmpty(virtualWallList)) {
            L.d(TAG, "drawVirtualWall  virtualWallList is empty CLEAR ");
        } else {
            L.d(TAG, "drawVirtualWall is called size=" + virtualWallList);
        }
    }

    @Override
    public MapPointsData getTypePointsInfo() {
        // Both guards return null, as does any mode outside 1 to 4.
        if (historyMap == null) {
            return null;
        }
        if (!historyMap.isInitMap()) {
            L.w(TAG, "Map not init getTypePointsInfo do nothing");
            return null;
        }

        // 1: 指哪打哪, 2: 扫地区域, 3: 禁区, 4: 虚拟墙
        switch (mState) {
            case 1:
                MapPointsData<PointF> appoint = new MapPointsData<>();
                // The map returns the appoint point as a list, so it goes through the single-list
                // copy, while the other modes use the nested copy.
                appoint.setData(transformPoint(historyMap.getAppointPoint()));
                appoint.setType(mState);
                return appoint;
            case 2:
                MapPointsData<List<PointF>> sweepRegion = new MapPointsData<>();
                sweepRegion.setData(transformPointList(historyMap.getSweepRegionPoint()));
                sweepRegion.setType(mState);
                return sweepRegion;
            case 3:
                MapPointsData<List<PointF>> virtualArea = new MapPointsData<>();
                virtualArea.setData(transformPointList(historyMap.getForbiddenZonePoint()));
                virtualArea.setType(mState);
                return virtualArea;
            case 4:
                MapPointsData<List<PointF>> wall = new MapPointsData<>();
                wall.setData(transformPointList(historyMap.getVirtualWallPoint()));
                wall.setType(mState);
                return wall;
            default:
                return null;
        }
    }

    @Override
    public PointF getXYInMap(PointF viewXY) {
        // There is no check for an attached map; with none, this throws NullPointerException.
        PointF pointFInMap = historyMap.calculateXYInMap(viewXY);
        //避免引用一直指向同一个地址
        PointF pointFResult = new PointF();
        pointFResult.x = pointFInMap.x;
        pointFResult.y = pointFInMap.y;
        return pointFResult;
    }

    @Override
    public void setState(int state) {
        // Only records the mode and redraws nothing; the new mode takes effect on the next
        // addAppoint or getTypePointsInfo.
        if (mState != state) {
            L.v(TAG, "setState  state=" + state);
            this.mState = state;
        }
    }

    @Override
    public void setSweepRegionColor(String sweepRegionColor) {
        // The color is only kept for getSweepRegionColor; the redraw reuses the stored list with
        // the same store-and-log result.
        this.mSweepRegionColor = sweepRegionColor;
        drawSweepRegion(mSweepRegionList);
    }

    @Override
    public void setVirtualAreaColor(String virtualAreaColor) {
        this.mVirtualAreaColor = virtualAreaColor;
        drawVirtualArea(mVirtualAreaList);
    }

    @Override
    public void setVirtualWallColor(String virtualWallColor) {
        this.mVirtualWallColor = virtualWallColor;
        drawVirtualWall(mVirtualWallList);
    }

    @Override
    public Bitmap getAppointIcon() {
        return appointIcon;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public String getSweepRegionColor() {
        return mSweepRegionColor;
    }

    @Override
    public String getVirtualAreaColor() {
        return mVirtualAreaColor;
    }

    @Override
    public String getVirtualWallColor() {
        return mVirtualWallColor;
    }

    @Override
    public HashMap<String, Object> getZoomFactor() {
        return zoomFactor;
    }

    @Override
    public void setAppointIcon(Bitmap appointIcon) {
        // The manager recycles this bitmap when the last map detaches.
        this.appointIcon = appointIcon;
    }

    @Override
    public void setZoomFactor(HashMap<String, Object> zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
}
