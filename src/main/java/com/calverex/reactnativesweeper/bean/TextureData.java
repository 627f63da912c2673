package com.calverex.reactnativesweeper.bean;

import java.util.List;

/**
 * A floor texture of the laser map: the icon at url, tiled over the map cells in pointList. width and
 * height are the map's, in cells.
 */
public class TextureData {

    private String url;

    private int width;

    private int height;

    private List<TexturePoint> pointList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<TexturePoint> getPointList() {
        return pointList;
    }

    public void setPointList(List<TexturePoint> pointList) {
        this.pointList = pointList;
    }

    /** A map cell covered by the texture. */
    public static class TexturePoint {

        private int x;

        private int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
