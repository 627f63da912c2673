/*
 * Base class for the laser map layers, holding a level, an origin point, a map id and a state
 * listener. A layer counts as initialised once an origin point is set. Subclasses add that origin
 * to their map-relative coordinates and skip drawing while it is null.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.calverex.reactnativesweeper.view.laserMap.LayerStateListener;

/**
 * 扫地机激光地图图层的基类
 * <p>
 * 有且 level 值代表 这个类的代表的图层级别   的顺序
 */
public abstract class LaserBaseLayer {
    /**
     * One log tag shared by every layer subclass.
     */
    public static final String TAG = "LaserMapView";

    /**
     * Public so subclasses can call it directly, e.g. to request a redraw of their level.
     */
    public LayerStateListener mLayerStateListener;

    /**
     * 图层 上 地图原点 相对于 地图大小的坐标位置
     */
    private PointF mOriginPointF;

    /**
     * 图层级别
     */
    private int mLevel;

    /**
     * 地图ID
     */
    private String mMapId;

    /**
     * The level passed in is the layer's drawing order.
     */
    public LaserBaseLayer(int levelNum) {
        mLevel = levelNum;
    }

    /**
     * 激光地图是否初始化成功的判断标准
     * mOriginPointF != null  表示已初始化
     */
    public boolean isInit() {
        return mOriginPointF != null;
    }

    /**
     * 需要子类重写 画图，传入 图层的matrix
     */
    public abstract void draw(Canvas canvas, Matrix matrix, Matrix originMatrix);

    /**
     * The default frees nothing; subclasses that hold bitmaps or animators override it.
     */
    public void release() {

    }


    public void setLevel(int level) {
        mLevel = level;
    }

    /**
     * 监听图层状态
     */
    public void setLayerStateListener(LayerStateListener listener) {
        mLayerStateListener = listener;
    }

    public LayerStateListener getLayerStateListener() {
        return mLayerStateListener;
    }

    public int getLevel() {
        return mLevel;
    }

    public PointF getOriginPoint() {
        return mOriginPointF;
    }

    /**
     * PathLayer overrides this to rebuild its paths when the origin arrives or changes.
     */
    public void setOriginPoint(PointF originPoint) {
        mOriginPointF = originPoint;
    }

    /**
     * 设置地图id
     */
    public void setMapId(String mapId){
        mMapId = mapId;
    }
    public String getMapId(){
        return mMapId;
    }
}
