package com.calverex.listener;

import com.calverex.stencil.bean.location.LocationBean;

/** Gets each position fix of a running location source. */
public interface ILocationManager {
    void onLocation(LocationBean location);
}
