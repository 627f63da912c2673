/*
 * Carries a list of split pieces together with an int operation code, and prints both in toString.
 * Each SplitData piece holds a pixel string, a generic list of points and an extension string. The
 * outer list uses the raw SplitData type, so the point element type is not fixed here.
 */
package com.calverex.reactnativesweeper.bean;

import java.util.List;

public class MapSplitData {

    /**
     * Named codes 1, 2 and 3; nothing in this class checks that type holds one of them.
     */
    public static final int RESET_OPERATE = 1;

    public static final int MERGE_OPERATE = 2;

    public static final int SPLIT_OPERATE = 3;

    public List<SplitData> data;

    public int type;

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MapSplitData{")
                .append("type=")
                .append(type)
                .append(", data=")
                .append(data)
                .append('}')
                .toString();
    }

    public List<SplitData> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(List<SplitData> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Static nested and generic, so pieces can be created without a MapSplitData instance and can
     * carry any point type.
     */
    public static class SplitData<T> {

        public String pixel;

        public List<T> points;

        public String extend;

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("SplitData{")
                    .append("pixel='")
                    .append(pixel)
                    .append('\'')
                    .append(", points=")
                    .append(points)
                    .append("extend='")
                    .append(extend)
                    .append('\'')
                    .append('}')
                    .toString();
        }

        public String getExtend() {
            return extend;
        }

        public String getPixel() {
            return pixel;
        }

        public List<T> getPoints() {
            return points;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public void setPoints(List<T> points) {
            this.points = points;
        }
    }
}
