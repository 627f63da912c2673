/*
 * Turns a set of grid cells into one outline path for a history thumbnail. parsePoint removes
 * duplicate points and asks generateLines for the four edges of a dia-sized square around each
 * point. It counts those edges by a key built from the edge midpoint in grid units. An edge
 * produced by two neighbouring cells is marked shared and skipped, so only boundary edges are
 * drawn, each as its own moveTo/lineTo segment.
 */
package com.calverex.reactnativesweeper.view.visionmap;

import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.calverex.reactnativesweeper.bean.MapLineInfo;
import com.calverex.reactnativesweeper.bean.PointInfo;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VisionHistoryPointParse {
    public static final String TAG = "VisionHistoryPointParse";

    public static Path parsePoint(List<PointInfo> pointInfoArrayList, float dia) {
        // Returns null rather than an empty Path when there is nothing to draw or the cell size is
        // not positive, so callers must check for null.
        if (CollectionUtils.isEmpty(pointInfoArrayList) || dia <= 0) {
            L.w(TAG, "parsePoint dia or  list empty ");
            return null;
        }

        L.i(TAG, "STEP1 parsePoint  before size=" + pointInfoArrayList.size());
        //去重处理
        Set<PointInfo> pointInfos = new LinkedHashSet<>(pointInfoArrayList.size());
        pointInfos.addAll(pointInfoArrayList);
        L.i(TAG, "STEP2 parsePoint  after size=" + pointInfos.size());

        //去除多余的边框，使得绘制的路径为一个整体缩略图
        Map<String, MapLineInfo> mapHashMap = new HashMap<>();
        for (PointInfo p : pointInfos) {
            List<MapLineInfo> lines = generateLines(p, dia);
            for (MapLineInfo line : lines) {
                String table = line.getKey();
                if (TextUtils.isEmpty(table)) {
                    L.w(TAG, "MapLineInfo continue -- ");
                    continue;
                }
                // The first edge with a key is stored, and any later edge with the same key marks
                // the stored one as shared. Example with dia 10: cells (0,0) and (1,0) both
                // produce the vertical edge at x=5 under the same key. Of 8 edges, the map then
                // holds 7 and 6 are drawn.
                MapLineInfo mapLineInfo = mapHashMap.get(table);
                if (mapLineInfo == null) {
                    mapHashMap.put(table, line);
                    continue;
                }
                mapLineInfo.setFlag(true);
            }
        }
        L.i(TAG, "STEP3 parsePoint  LINE MAP size=" + mapHashMap.size());

        Path path = new Path();
        int pathSize = 0;
        for (Map.Entry<String, MapLineInfo> entry : mapHashMap.entrySet()) {
            MapLineInfo mapLineInfo = entry.getValue();
            // Shared edges lie between two filled cells, so skipping them leaves only the outer
            // border. HashMap order does not matter because every edge is a separate subpath.
            if (mapLineInfo.isFlag()) {
                continue;
            }
            PointF start = mapLineInfo.getStart();
            PointF end = mapLineInfo.getEnd();
            path.moveTo(start.x, start.y);
            path.lineTo(end.x, end.y);
            pathSize++;
        }
        L.i(TAG, "STEP4 parsePoint final LINE MAP size=" + pathSize);
        return path;
    }

    /*根据起点、终点生成一条边，并设置其 key*/
    private static MapLineInfo generateLine(PointF start, PointF end, String key) {
        MapLineInfo mapLineInfo = new MapLineInfo(start, end);
        mapLineInfo.setKey(key);
        return mapLineInfo;
    }

    /*根据每个物体的坐标生成 长 宽比为1：1 的区域 这个区域包含四个点 四条线 dia代表边长*/
    private static List<MapLineInfo> generateLines(PointInfo pointInfo, float dia) {
        // Corners are the cell centre (x*dia, y*dia) plus or minus half of dia. For point (2,3)
        // with dia 4, the centre is (8,12) and the corners are (6,10), (10,10), (10,14) and
        // (6,14).
        float halfDia = dia / 2f;
        //左上角
        float lt_y_start = pointInfo.getY() * dia - halfDia;
        float lt_x_start = pointInfo.getX() * dia - halfDia;
        PointF ltPointF = new PointF(lt_x_start, lt_y_start);

        //右上角
        float rt_x_start = pointInfo.getX() * dia + halfDia;
        PointF rtPointF = new PointF(rt_x_start, lt_y_start);

        //右下角
        float rm_y_start = pointInfo.getY() * dia + halfDia;
        PointF rmPointF = new PointF(rt_x_start, rm_y_start);

        //左下角
        PointF lmPointF = new PointF(lt_x_start, rm_y_start);

        // The top key keeps x and moves y up half a cell, which equals the bottom-edge key (y +
        // 0.5) of the cell directly above, so their common edge is matched.
        String table0 = (pointInfo.getX()) + "_" + (pointInfo.getY() - 0.5f);
        //上面一条 线
        MapLineInfo topLine = generateLine(ltPointF, rtPointF, table0);

        String table3 = (pointInfo.getX() + 0.5f) + "_" + (pointInfo.getY());
        //右边一条线
        MapLineInfo rightLine = generateLine(rtPointF, rmPointF, table3);

        String table2 = (pointInfo.getX()) + "_" + (pointInfo.getY() + 0.5f);
        //下边一条线
        MapLineInfo bottomLine = generateLine(rmPointF, lmPointF, table2);

        String table1 = (pointInfo.getX() - 0.5f) + "_" + (pointInfo.getY());
        //左边一条线
        MapLineInfo leftLine = generateLine(lmPointF, ltPointF, table1);
        List<MapLineInfo> infoList = new ArrayList<>();
        infoList.add(topLine);
        infoList.add(rightLine);
        infoList.add(bottomLine);
        infoList.add(leftLine);
        return infoList;
    }
}
