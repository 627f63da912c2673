/*
 * Builds and draws the cleaning route as one Path per colour key, each drawn with its own Paint.
 * setNewPathList splits points by their skip value: key "0" uses the route colour and key "1" is
 * transparent. setPathWithType splits points by type string, using a dataColors map that the
 * caller supplies. drawWithType records which mode is active, and switching modes drops both maps.
 * Points are offset by the origin, and setOriginPoint rebuilds in the current mode. At draw time
 * each path is mapped through the view matrix and the stroke width is scaled by the origin matrix.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.view.laserMap.LaserPoint;
import com.calverex.reactnativesweeper.view.laserMap.MatrixUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 激光地图 清扫路径图层
 */
public class PathLayer extends LaserBaseLayer {
    /**
     * Drawing level of the path layer.
     */
    private static final int PATH_LAYER = 2;
    /**
     * Used only by the deprecated setPathList.
     */
    private List<PointF> mPathList;
    // 绘制时实际用到的Path对象 用于绘制path
    private Path mPath;
    // 绘制路径的颜色
    private String mPathColor;
    // 是否平滑路径
    private volatile boolean isSmoothed;
    // 绘制路径的宽度
    private float mPathWidth;
    /**
     * Last point list given, kept so setOriginPoint can rebuild it.
     */
    private List<LaserPoint> mPointList;
    /**
     * dataMap from the last setPathWithType, reused when the origin changes.
     */
    private HashMap currentPoint;
    /**
     * True after setPathWithType and false after setNewPathList; a change of mode drops paths and
     * paints.
     */
    private boolean drawWithType = false;
    private Map<String, Path> paths;
    private Map<String, Paint> paints;
    /**
     * Scratch path reused for every entry on every draw. The source paths stay in map coordinates
     * so they can be redrawn at any zoom.
     */
    private Path mTransformPath;

    public PathLayer() {
        super(PATH_LAYER);
        mPath = new Path();
        mTransformPath = new Path();
    }


    @Override
    public void draw(Canvas canvas, Matrix matrix, Matrix originMatrix) {
        if (!isInit()) {
            L.w(TAG, "Not init PathLayer draw nothing");
            return;
        }

        // Nothing is drawn until a build has created both maps.
        if (paints == null || paths == null || paths.size() == 0) {
            L.d(TAG, "paint = null draw nothing");
            return;
        }
        //计算缩放后的画笔宽度
        float strokeWidth = MatrixUtils.getScaleX(originMatrix) * mPathWidth;//划线宽度随着地图放大而放大
        setAllPaintWidth(strokeWidth);
        //遍历所有路径绘制路径（多个路径多个颜色）
        for (Iterator<Map.Entry<String, Path>> it = paths.entrySet().iterator(); it.hasNext(); ) {
            mTransformPath.reset();
            Map.Entry<String, Path> entry = it.next();
            //对路径进行变换
            entry.getValue().transform(matrix, mTransformPath);
            canvas.drawPath(mTransformPath, paints.get(entry.getKey()));
        }
    }

    /**
     * Returns the index of the last point with skip 0, or 0 when there is none or the list is
     * empty; e.g. skips [1,0,1] give 1.
     */
    public int getLastPointToDraw(List<LaserPoint> listPoint) {
        for (int i = listPoint.size() - 1; i >= 0; i--) {
            if (listPoint.get(i).skip == 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Drops only points whose skip is 1; any other skip value is kept.
     */
    public List<PointF> getPathList(List<LaserPoint> listPoint) {
        List<PointF> result = new ArrayList<>();
        for (LaserPoint p : listPoint) {
            if (p.skip == 1) continue;
            result.add(p.getPointF());
        }
        return result;
    }

    public void setNewPathList(List<LaserPoint> list) {
        if (list != null) {
            L.e(TAG, "setNewPathList size=" + list.size());
        }

        // Stored before the init check so a later setOriginPoint can build it.
        mPointList = list;
        // Paths are cleared even when the list is empty or no origin exists yet, which erases the
        // drawn route.
        clearPath();

        if (!isInit()) {
            L.w(TAG, "setPathList  not  init ");
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // 组装数据
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        if (list.size() != 0) {
            dataMap.put("x", list.get(list.size() - 1).x);
            dataMap.put("y", list.get(list.size() - 1).y);
            dataMap.put("skip", list.get(list.size() - 1).skip);
            // Key "0" takes mPathColor and key "1" is fully transparent, so skipped stretches are
            // built but not visible. If mPathColor is null, initPaint returns false.
            JSONObject dataColors = new JSONObject();
            dataColors.put("0", mPathColor);
            dataColors.put("1", "#00000000");
            dataMap.put("dataColors", dataColors);
        }

        if (!dataMap.containsKey("dataColors")) {
            L.d(TAG, "setPathWithType data error:");
            return;
        }
        // Converts the fastjson object into a plain string-to-string map for initPath and
        // initPaint.
        HashMap<String, String> dataColors = JSON.parseObject(((JSONObject) dataMap.get("dataColors")).toJSONString(), HashMap.class);
        if (dataColors == null || dataColors.size() == 0) {
            L.d(TAG, "setPathWithType dataColors error:" + dataMap.toString());
            return;
        }
        // Leaving type mode drops the maps so they are rebuilt with the skip keys "0" and "1".
        if (drawWithType) {
            paths = null;
            paints = null;
        }
        drawWithType = false;
        initPath(dataColors);
        // On failure paints stay null, so draw draws nothing.
        if (!initPaint(dataColors)) {
            return;
        }
        buildPathBySkip(mPointList);
    }
    @Override
    public void setOriginPoint(PointF originPoint) {
        super.setOriginPoint(originPoint);
        if (drawWithType) {
            setPathWithType(mPointList, currentPoint);
        } else {
            setNewPathList(mPointList);
        }
    }

    /**
     * 绘制轨迹
     */
    @Deprecated
    public void setPathList(List<PointF> pathList) {
        mPathList = pathList;
        mPath.reset();

        if (!isInit()) {
            L.w(TAG, "setPathList  not  init ");
            return;
        }

        if (CollectionUtils.isEmpty(mPathList)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("setPathList is called = ");
        builder.append(mPathList);
        L.d(TAG, builder.toString());

        // The first point starts the path and each later one extends it with a line, all offset by
        // the origin.
        for (int i = 0; i < mPathList.size(); i++) {
            if (i == 0) {
                mPath.setLastPoint(mPathList.get(i).x + getOriginPoint().x, mPathList.get(i).y + getOriginPoint().y);
            } else {
                mPath.lineTo(mPathList.get(i).x + getOriginPoint().x, mPathList.get(i).y + getOriginPoint().y);
            }
        }
    }

    public boolean setPathWithType(List<LaserPoint> list, HashMap dataMap) {
        // Stored before validation so an origin change re-runs the call with the same map.
        this.currentPoint = dataMap;
        clearPath();
        if (dataMap == null || !dataMap.containsKey("dataColors")) {
            L.d(TAG, "setPathWithType data error:");
            return false;
        }

        if (CollectionUtils.isEmpty(list)) {
            return false;
        }

        // The dataColors value is cast to fastjson's JSONObject, so callers must pass that type.
        HashMap<String, String> dataColors = JSON.parseObject(((JSONObject) dataMap.get("dataColors")).toJSONString(), HashMap.class);
        if (dataColors == null || dataColors.size() == 0) {
            L.d(TAG, "setPathWithType dataColors error:" + dataMap.toString());
            return false;
        }
        // Entering type mode drops the skip-keyed maps so the caller's keys are used.
        if (!drawWithType) {
            paths = null;
            paints = null;
        }
        drawWithType = true;
        // Paths and paints are created only while their maps are empty. The first colour map's
        // keys and colours stay in use for later calls in the same mode.
        initPath(dataColors);
        if (!initPaint(dataColors)) {
            return false;
        }

        buildPath(list);
        return true;
    }

    private void clearPath() {
        if (paths != null && paths.size() != 0) {
            for (Path temp : paths.values()) {
                temp.reset();
            }
        }
    }

    /**
     * Walks from the last (current) point backwards. The first point visited starts its type's
     * path, or the previous point's type's path if its own type has none. When the type changes,
     * that point ends the old path with lineTo and starts the new one with moveTo, so segments
     * meet without gaps. E.g. types A,A,B: B starts at p2, then B lines to p1 and A moves to p1,
     * then A lines to p0. Points whose type has no path leave a gap.
     */
    private void buildPath(List<LaserPoint> pointList) {
        mPointList = pointList;
        if (!isInit()) {
            L.w(TAG, "setPathList  not  init ");
            return;
        }

        if (CollectionUtils.isEmpty(pointList)) {
            return;
        }

        L.d(TAG, "setPathList is called = " + pointList);

        String typeTemp = "";
        for (int i = mPointList.size() - 1; i >= 0; i--) {
            if (i == mPointList.size() - 1) {
                L.d(TAG, "current point :" + mPointList.get(i).toString());
                Path path = getTypePath(mPointList.get(i).type);
                //当前的点不在类型表中
                if (path == null && i - 1 >= 0) {
                    path = getTypePath(mPointList.get(i - 1).type);
                    typeTemp = mPointList.get(i - 1).type;
                } else {
                    typeTemp = mPointList.get(i).type;
                }

                if (path != null) {
                    path.setLastPoint(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                }
            } else {
                if (typeTemp.equals(mPointList.get(i).type)) {
                    Path path = getTypePath(mPointList.get(i).type);
                    if (path != null) {
                        path.lineTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                } else {
                    Path path = getTypePath(typeTemp);
                    if (path != null) {
                        path.lineTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                    path = getTypePath(mPointList.get(i).type);
                    if (path != null) {
                        path.moveTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                }

                typeTemp = mPointList.get(i).type;
            }
        }
    }

    /**
     * Same backward walk as buildPath, keyed by the skip value as a string. E.g. skips [0,0,1,0]:
     * "0" goes p3 to p2, transparent "1" goes p2 to p1, and "0" restarts at p1 and goes to p0.
     */
    private void buildPathBySkip(List<LaserPoint> pointList) {
        mPointList = pointList;
        if (!isInit()) {
            L.w(TAG, "setPathList  not  init ");
            return;
        }

        if (CollectionUtils.isEmpty(pointList)) {
            return;
        }

        L.d(TAG, "setPathList is called = " + pointList);

        int typeTemp = 0;
        for (int i = mPointList.size() - 1; i >= 0; i--) {
            if (i == mPointList.size() - 1) {
                L.d(TAG, "current point :" + mPointList.get(i).toString());
                Path path = getTypePath(mPointList.get(i).skip + "");
                //当前的点不在类型表中
                if (path == null && i - 1 >= 0) {
                    path = getTypePath(mPointList.get(i - 1).skip + "");
                    typeTemp = mPointList.get(i - 1).skip;
                } else {
                    typeTemp = mPointList.get(i).skip;
                }

                if (path != null) {
                    path.setLastPoint(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                }
            } else {
                if (typeTemp == mPointList.get(i).skip) {
                    Path path = getTypePath(mPointList.get(i).skip + "");
                    if (path != null) {
                        path.lineTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                } else {
                    Path path = getTypePath(typeTemp + "");
                    if (path != null) {
                        path.lineTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                    path = getTypePath(mPointList.get(i).skip + "");
                    if (path != null) {
                        path.moveTo(mPointList.get(i).x + getOriginPoint().x, mPointList.get(i).y + getOriginPoint().y);
                    }
                }

                typeTemp = mPointList.get(i).skip;
            }
        }
    }

    /**
     * Every caller runs after initPath, so paths is non-null here.
     */
    private Path getTypePath(String key) {
        return paths.get(key);
    }

    //设置所有画笔的宽度
    private void setAllPaintWidth(float width) {
        Iterator<Map.Entry<String, Paint>> it = paints.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Paint> entry = it.next();
            entry.getValue().setStrokeWidth(width);
        }
    }

    /**
     * Existing paints are kept even if the colour map differs; only a mode switch or a failed
     * build lets new colours in. Corners are rounded with a radius of 15 when smoothing is on.
     */
    private boolean initPaint(HashMap<String, String> dataColors) {
        if (paints != null && paints.size() > 0) {
            return true;
        }
        paints = new HashMap<String, Paint>();
        CornerPathEffect cornerPathEffect = new CornerPathEffect(15);

        for (Iterator<Map.Entry<String, String>> it = dataColors.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            //初始化画笔
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            // 设置画笔抗锯齿属性
            paint.setAntiAlias(true);
            // 设置画笔风格
            if (isSmoothed) {
                // isSmoothed is read only while paints are built, so changing it later does not
                // affect existing paints.
                paint.setPathEffect(cornerPathEffect);
            }
            // An empty colour returns false and discards the paints already added.
            if (TextUtils.isEmpty(entry.getValue())) {
                paints = null;
                return false;
            }
            // Throws IllegalArgumentException for a colour string that Color.parseColor cannot
            // parse.
            paint.setColor(Color.parseColor(entry.getValue()));
            paints.put(entry.getKey(), paint);
        }

        L.d(TAG, "paths size:" + paints.size() + " " + paints.toString());
        return true;
    }

    private void initPath(HashMap<String, String> dataColors) {
        if (paths != null && paths.size() > 0) {
            return;
        }
        // One empty Path per colour key; the same Path objects are reused across builds and
        // emptied by clearPath.
        paths = new HashMap<String, Path>();
        for (Iterator<Map.Entry<String, String>> it = dataColors.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            Path path = new Path();
            paths.put(entry.getKey(), path);
        }
        L.d(TAG, "paths size:" + paths.size() + " " + paths.toString());
    }

    /**
     * 是否需要对路线进行平滑处理
     */
    public void setIsSmoothed(boolean isSmoothed) {
        this.isSmoothed = isSmoothed;
    }

    /**
     * 设置路线颜色
     */
    public void setPathColor(String color) {
        // The colour must be non-null because it is trimmed; it is used on the next skip-mode
        // build whose paints are empty.
        mPathColor = color.trim();
    }

    /**
     * 设置路线宽度
     */
    public void setPathWidth(float width) {
        // Width in map units; draw multiplies it by the origin matrix's X scale.
        mPathWidth = width;
    }
}
