package com.calverex.smart.panelapi;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/** Makes the options a device panel is launched with. */
public abstract class AbsPanelLaunchOptionService extends MicroService {
    /** Adds the home of the activity's device (its "devId" extra) to a panel's extras. */
    public abstract void addLaunchExtra(Activity activity, Bundle bundle);

    /** The launch options of the panel opened with these extras: its device (or group), phone and home. */
    public abstract Bundle generateLaunchOption(Bundle intent);
}
