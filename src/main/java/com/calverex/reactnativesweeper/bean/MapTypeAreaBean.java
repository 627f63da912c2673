/*
 * Holds a typed list of map areas, each with an id, pixel string, text content, extension string,
 * order number and outline points, and renders them as readable text through toString.
 */
package com.calverex.reactnativesweeper.bean;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.List;

public class MapTypeAreaBean {
    private List<DataBean> data;
    /**
     * A plain int with no named values in this class; it defaults to 0.
     */
    private int type;

    @Override
    @NonNull
    public String toString() {
        return new StringBuilder()
                .append("type:")
                .append(type)
                .append(" data:")
                .append(data == null ? "null" : data.toString())
                .toString();
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Static nested, so entries can be built on their own; fields start as null, or 0 for order.
     */
    public static class DataBean {

        private String id;
        private String pixel;
        private ContentBean content;
        private String extend;
        /**
         * Stored and printed only; nothing here sorts the list by order.
         */
        private int order;
        /**
         * The list is kept by reference; setPoints does not copy it.
         */
        private List<PointF> points;

        @Override
        public String toString() {
            // Content is printed through ContentBean's inherited Object toString, since
            // ContentBean does not override it, so only its class name and hash appear.
            return new StringBuilder()
                    .append("DataBean{")
                    .append("id='")
                    .append(id)
                    .append('\'')
                    .append(", pixel='")
                    .append(pixel)
                    .append('\'')
                    .append(", content=")
                    .append(content)
                    .append(", points=")
                    .append(points)
                    .append(", extend='")
                    .append(extend)
                    .append('\'')
                    .append(", order=")
                    .append(order)
                    .append('}')
                    .toString();
        }

        public ContentBean getContent() {
            return content;
        }

        public String getExtend() {
            return extend;
        }

        public String getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public String getPixel() {
            return pixel;
        }

        public List<PointF> getPoints() {
            return points;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public void setPoints(List<PointF> points) {
            this.points = points;
        }
    }

    /**
     * Wraps a single text string and has no toString of its own.
     */
    public static class ContentBean {

        private String text;


        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
