package com.calverex.smart.scene.ext.api.bridge;

/** Tells the scene pages which home the app has chosen; 0 when none. */
public interface ISceneFamilyProvider {
    long getCurrentHomeId();
}
