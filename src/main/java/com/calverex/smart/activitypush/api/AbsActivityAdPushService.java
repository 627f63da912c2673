package com.calverex.smart.activitypush.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

/**
 * The activity advertisement push, found through MicroContext by this class's name: told which
 * home tab the user is on, it shows that tab's pushed activity over the given page.
 */
public abstract class AbsActivityAdPushService extends MicroService {

    /** The user switched to tab; pushed activities of that tab may show over activity. */
    public abstract void changeTab(AdTabEnum tab, @Nullable Activity activity);
}
