package com.calverex.smart.activator.panel.search.sub.search;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

/**
 * Route device_only_search_config_gw_sub (UrlRouterUtils.gotoGWAddSubDevice): the gateway in
 * "gwId" searches for sub-devices on SubDeviceConfigSearchActivity.
 */
@ThingRouter({"device_only_search_config_gw_sub"})
public class SubDeviceConfigSearchApp extends ModuleApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        SubDeviceConfigSearchActivity.Companion.actionStart(context, extras == null ? null : extras.getString("gwId"));
    }
}
