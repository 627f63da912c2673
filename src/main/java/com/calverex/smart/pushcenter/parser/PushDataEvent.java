package com.calverex.smart.pushcenter.parser;

import com.calverex.smart.pushcenter.bean.PushCenterBean;

/** Hears, on the SDK's event bus, the parsed pushes to handle. */
public interface PushDataEvent {
    void onEventMainThread(PushCenterBean pushCenterBean);
}
