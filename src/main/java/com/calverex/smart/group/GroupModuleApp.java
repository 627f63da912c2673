package com.calverex.smart.group;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.group.activity.GroupListActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

/**
 * The group pages' routes: each opens the group device list with the route as its target, which
 * picks the presenter for that kind of group (general, Wi-Fi standard, mesh, SIG mesh).
 */
@ThingRouter({"add_general_group", "edit_general_group", "add_wifi_standard_group", "edit_wifi_standard_group",
        "add_sigmesh_standard", "edit_sigmesh_standard", "meshGroupAdd", "meshGroupEdit",
        "meshLocalGroup"})
public class GroupModuleApp extends ModuleApp {

    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        GroupListActivity.launcher(context, target, extras != null ? extras : new Bundle(), requestCode);
    }
}
