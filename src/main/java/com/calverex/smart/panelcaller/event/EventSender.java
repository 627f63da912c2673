package com.calverex.smart.panelcaller.event;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.panelcaller.api.OnPanelOpenListener;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.stencil.event.type.PanelStatusEventModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the app that a panel is being opened, or that opening it was given up. */
public class EventSender {

    private static final List<OnPanelOpenListener> panelOpenListeners = new CopyOnWriteArrayList<>();

    public static void addPanelOpenListener(OnPanelOpenListener listener) {
        if (listener != null && !panelOpenListeners.contains(listener)) {
            panelOpenListeners.add(listener);
        }
    }

    public static void removePanelOpenListener(OnPanelOpenListener listener) {
        panelOpenListeners.remove(listener);
    }

    public static void notifyPanelOpen(String devId, long groupId) {
        ThingSmartSdk.getEventBus().post(new PanelStatusEventModel(PanelStatusEventModel.OPENED, devId, groupId));
        for (OnPanelOpenListener listener : panelOpenListeners) {
            listener.onPanelOpen(devId, groupId);
        }
    }

    /** The panel won't open: the panel loading page closes. */
    public static void sendPanelCancelEvent() {
        ThingSmartSdk.getEventBus().post(new PanelLoadCancelEventModel(null));
    }
}
