package com.calverex.smart.panelcaller.event;

import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;

/** Hears that loading a panel failed before it could show (posted on the SDK's event bus). */
public interface PanelPreLoadErrorEvent {
    void onEventMainThread(PanelPreLoadErrorEventModel model);
}
