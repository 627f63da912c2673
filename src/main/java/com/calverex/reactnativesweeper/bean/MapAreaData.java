/*
 * Holds one map area: its id, outline points, type codes, an extension string and optional box,
 * content, line and zoom-label beans. Instances are made through the setters or the nested
 * Builder. clone gives a copy whose nested beans and point list are new objects, while the PointF
 * elements themselves are shared.
 */
package com.calverex.reactnativesweeper.bean;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MapAreaData implements Cloneable {

    private MapAreaBoxBean box;

    private MapAreaContentBean content;

    private ZoomFactorBean factor;

    private String id;

    private String extend;

    private List<PointF> points;

    /**
     * Set to -1 for instances made with the public constructor; the Builder instead passes its own
     * default of 0 unless type is called.
     */
    private int type = -1;

    private int areaType = 0;

    private MapLineBean line;

    @Override
    @NonNull
    public String toString() {
        // Prints only id, type and points; the other fields are left out.
        return new StringBuilder()
                .append("id:")
                .append(id)
                .append(" type:")
                .append(type)
                .append("  points:")
                .append(points)
                .toString();
    }

    public MapAreaData() {
    }

    @Override
    public MapAreaData clone() {
        MapAreaData data = new MapAreaData();
        try {
            // super.clone copies every field by reference; the steps below replace the nested
            // beans with their own clones.
            data = (MapAreaData) super.clone();
            if (content != null) {
                data.content = content.clone();
            }

            if (factor != null) {
                data.factor = factor.clone();
            }

            if (line != null) {
                data.line = line.clone();
            }

            if (box != null) {
                data.box = box.clone();
            }

            // The copy always gets a fresh list, empty when the source points list is null, so
            // points can be added to the copy without touching the source; the PointF objects
            // inside are still shared.
            data.points = new ArrayList<>();
            if (points != null) {
                data.points.addAll(points);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies the builder's references as they are; the points list is not copied, so later changes
     * to it show in the built area.
     */
    private MapAreaData(Builder builder) {
        setId(builder.id);
        setBox(builder.box);
        setContent(builder.content);
        setPoints(builder.points);
        setType(builder.type);
        setExtend(builder.extend);
        setLine(builder.line);
        setFactor(builder.factor);
        setAreaType(builder.areaType);
    }

    public int getAreaType() {
        return areaType;
    }

    public MapAreaBoxBean getBox() {
        return box;
    }

    public MapAreaContentBean getContent() {
        return content;
    }

    public String getExtend() {
        return extend;
    }

    public ZoomFactorBean getFactor() {
        return factor;
    }

    public String getId() {
        return id;
    }

    public MapLineBean getLine() {
        return line;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public int getType() {
        return type;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setBox(MapAreaBoxBean box) {
        this.box = box;
    }

    public void setContent(MapAreaContentBean content) {
        this.content = content;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFactor(ZoomFactorBean factor) {
        this.factor = factor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLine(MapLineBean line) {
        this.line = line;
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * An inner, non-static class, so each instance is tied to an enclosing MapAreaData and is
     * created as outer.new ZoomFactorBean(); its shallow clone keeps that same enclosing
     * reference.
     */
    public class ZoomFactorBean implements Cloneable {

        public String factor;

        public String factorColor;

        public int fontSize;

        public String getFactor() {
            return factor;
        }

        public String getFactorColor() {
            return factorColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFactor(String factor) {
            this.factor = factor;
        }

        public void setFactorColor(String factorColor) {
            this.factorColor = factorColor;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        @Override
        public ZoomFactorBean clone() throws CloneNotSupportedException {
            return (ZoomFactorBean) super.clone();
        }
    }

    /**
     * Collects values through chained setters and hands them to the private constructor in build;
     * each build returns a new MapAreaData sharing the same referenced objects.
     */
    public static final class Builder {

        private MapAreaBoxBean box;

        private MapAreaContentBean content;

        private String id;

        private List<PointF> points;

        private int type;

        private String extend;

        private int areaType;

        private MapLineBean line;

        private ZoomFactorBean factor;

        public Builder() {
        }

        public Builder areaId(String val) {
            id = val;
            return this;
        }

        public Builder areaType(int val) {
            areaType = val;
            return this;
        }

        public Builder box(MapAreaBoxBean val) {
            box = val;
            return this;
        }

        public MapAreaData build() {
            return new MapAreaData(this);
        }

        public Builder content(MapAreaContentBean val) {
            content = val;
            return this;
        }

        public Builder extend(String val) {
            extend = val;
            return this;
        }

        public Builder factor(ZoomFactorBean val) {
            factor = val;
            return this;
        }

        public Builder line(MapLineBean val) {
            line = val;
            return this;
        }

        public Builder points(List<PointF> val) {
            points = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }


    }
}
