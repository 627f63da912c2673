package com.calverex.smart.rnplugin.trctthingcameraplayer;

import android.view.View;

/** The camera player view manager's spec: the view takes no props from JS, it only sends taps. */
public interface ITRCTThingCameraPlayerSpec<T extends View> {
}
