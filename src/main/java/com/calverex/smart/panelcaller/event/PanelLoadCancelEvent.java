package com.calverex.smart.panelcaller.event;

import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;

/** Hears that opening a panel was given up (posted on the SDK's event bus). */
public interface PanelLoadCancelEvent {
    void onEventMainThread(PanelLoadCancelEventModel model);
}
