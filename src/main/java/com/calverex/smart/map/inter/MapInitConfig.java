package com.calverex.smart.map.inter;

/** How a map starts: whether it locates the user at once, and the zoom level it opens at. */
public class MapInitConfig {
    private boolean autoLocate = true;
    private float zoomLevel = 16f;

    /** Locates the user at once, at street zoom (16). */
    public static MapInitConfig defaultMapInitConfig() {
        return new MapInitConfig();
    }

    public MapInitConfig setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
        return this;
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    public MapInitConfig setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }
}
