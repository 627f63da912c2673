package com.calverex.reactnativesweeper.manager;

import com.calverex.smart.android.common.utils.L;

/**
 * The state shared by the sweeper map views of a panel: the stroke width of the vision map's
 * cells (dp, set from the main map's globalWidth prop) and the redraw of the maps' state layers.
 */
public class SweeperMapStateManager {
    private static final String TAG = "SweeperMapStateManager";

    private static volatile SweeperMapStateManager instance;

    /** The vision map cells' stroke, in dp; 0 until the main map sets it (a hairline). */
    private float globalStrokeWidth;

    private SweeperMapStateManager() {
    }

    public static SweeperMapStateManager getInstance() {
        if (instance == null) {
            synchronized (SweeperMapStateManager.class) {
                if (instance == null) {
                    instance = new SweeperMapStateManager();
                }
            }
        }
        return instance;
    }

    public float getGlobalStrokeWidth() {
        return globalStrokeWidth;
    }

    /**
     * Redraws the state layers (appoint point, sweep regions, virtual walls and areas) of the maps
     * shown. No map view that holds such layers is in the build yet, so there is none to redraw.
     */
    public void drawAllStateView(boolean isVision) {
        L.d(TAG, "drawAllStateView isVision=" + isVision);
    }
}
