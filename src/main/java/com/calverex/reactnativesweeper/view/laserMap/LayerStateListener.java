package com.calverex.reactnativesweeper.view.laserMap;

/** Told by a laser map layer that it changed by itself (an animation) and must be drawn again. */
public interface LayerStateListener {

    void onRefresh(int level);
}
