package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.PauseStateData;

/** A multi-mode pairing listener that also hears when the pairing pauses to wait for the user. */
public interface IExtMultiModeActivatorListener extends IMultiModeActivatorListener {
    void onActivatorStatePauseCallback(PauseStateData pauseStateData);
}
