package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

/** A module's entry for the url router: route opens the page a route name stands for. */
public abstract class ModuleApp {
    public abstract void route(Context context, String target, Bundle bundle, int requestCode);

    /** Receives the events sent with UrlRouter.sendEvent. */
    public void invokeEvent(String event, Bundle data) {
    }
}
