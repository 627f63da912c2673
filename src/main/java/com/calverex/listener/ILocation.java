package com.calverex.listener;

import com.calverex.stencil.bean.location.LocationParam;

/** A source of position fixes, started with how often to send them and stopped when done. */
public interface ILocation {
    void start(LocationParam param);

    void stop();
}
