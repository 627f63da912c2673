package com.calverex.stencil.bean.location;

/** How a location source is asked to run: the milliseconds between fixes. */
public class LocationParam {
    private long interval;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
