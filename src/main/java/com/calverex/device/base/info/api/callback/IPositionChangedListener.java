package com.calverex.device.base.info.api.callback;

import com.calverex.device.base.info.api.bean.PositionChangedModel;

/** Hears devices and groups moving between rooms. */
public interface IPositionChangedListener {
    void onPositionChanged(PositionChangedModel positionChangedModel);
}
