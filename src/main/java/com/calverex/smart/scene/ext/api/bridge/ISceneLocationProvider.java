package com.calverex.smart.scene.ext.api.bridge;

import com.calverex.smart.scene.ext.api.bean.Location;

/** Gives the scene pages the phone's position. */
public interface ISceneLocationProvider {
    Location getLocation();
}
