package com.calverex.smart.scene.business.interfaces;

/**
 * Handed to an ILoadDataListener once recommended scenes for a device have loaded: calling show()
 * opens the recommendation dialog, at a moment the caller finds suitable.
 */
public interface IShowDialog {
    void show();
}
