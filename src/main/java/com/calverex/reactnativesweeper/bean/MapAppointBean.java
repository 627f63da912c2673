package com.calverex.reactnativesweeper.bean;

import android.graphics.PointF;

/** A map's appoint point (the place the sweeper is sent to, in cells from the origin) as JS reads it, with the map state (1). */
public class MapAppointBean {
    private int type;
    private PointF data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PointF getData() {
        return data;
    }

    public void setData(PointF data) {
        this.data = data;
    }
}
