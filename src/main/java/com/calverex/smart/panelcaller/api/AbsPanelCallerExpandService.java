package com.calverex.smart.panelcaller.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

/** Extra launch arguments for device panels, kept under a key by whoever prepares them. */
public abstract class AbsPanelCallerExpandService extends MicroService {

    /** All extras, each under its key. */
    public abstract Bundle getExpandLaunchExtra();

    public abstract Bundle getExpandLaunchExtraByKey(@NonNull String key);

    public abstract void putExpandLaunchExtra(@NonNull String key, @Nullable Bundle bundle);
}
