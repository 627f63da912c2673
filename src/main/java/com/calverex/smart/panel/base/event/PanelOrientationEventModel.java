package com.calverex.smart.panel.base.event;

/** Posted on the SDK event bus when a device panel turns: orientation as in Configuration (1 portrait, 2 landscape). */
public class PanelOrientationEventModel {
    public final int orientation;

    public PanelOrientationEventModel(int orientation) {
        this.orientation = orientation;
    }
}
