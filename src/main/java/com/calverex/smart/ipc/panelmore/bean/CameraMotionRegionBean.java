/*
 * Holds a region as an ispoly int plus a flat Integer array, and turns that array into AnchorPoint
 * pairs on demand. setPoints rebuilds the pair list at once, and getPointList rebuilds it again
 * whenever it is null or empty. pointList is marked for fastjson to skip when serializing, so only
 * ispoly and points are written out.
 */
package com.calverex.smart.ipc.panelmore.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraMotionRegionBean {
    
    private int ispoly;
    
    private Integer[] points;
    
    @JSONField(serialize = false)
    private List<AnchorPoint> pointList;

    /**
     * Pairs each odd index with the element before it, so points {10, 20, 30, 40, 50} gives
     * (10,20) and (30,40). A trailing unpaired element is dropped, and a null element throws
     * NullPointerException when unboxed to float.
     */
    private void updatePointList() {
        pointList = new ArrayList<>();

        if (points == null || points.length == 0) {
            return;
        }

        for (int i = 0; i < points.length; i++) {
            if (i % 2 == 1 && i > 0)
                pointList.add(new AnchorPoint(points[i - 1], points[i]));
        }
    }

    public List<AnchorPoint> getPointList() {
        // With a null or empty points array this builds a new empty list on every call.
        if (null == pointList || pointList.isEmpty()) {
            updatePointList();
        }

        return pointList;
    }

    public void setPoints(Integer[] mPoints) {
        this.points = mPoints;
        updatePointList();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CameraMotionRegionBean{");
        sb.append("ispoly=").append(ispoly);
        sb.append(", points=").append(Arrays.toString(points));
        sb.append('}');
        return sb.toString();
    }

    public int getIspoly() {
        return ispoly;
    }

    public Integer[] getPoints() {
        return points;
    }

    public void setIspoly(int ispoly) {
        this.ispoly = ispoly;
    }

    public static class AnchorPoint {
        private float x;
        private float y;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("AnchorPoint{");
            sb.append("x=").append(x);
            sb.append(", y=").append(y);
            sb.append('}');
            return sb.toString();
        }

        public AnchorPoint(){
            
        }

        public AnchorPoint(float mX, float mY) {
            this.x = mX;
            this.y = mY;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
