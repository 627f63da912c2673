/*
 * Routes the three paths declared in ThingRouter to the migration activities, copying the caller's
 * bundle into the intent as extras. GatewayMigration picks the page from the bundle's
 * transferStatus using the same rule as MigrationGWService, and the other two paths map to a fixed
 * activity through activityMap.
 */
package com.calverex.smart.migration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

@ThingRouter(value = {"inMigration", "inputCodeMigration", "GatewayMigration"})
public class MigrationModuleApp extends ModuleApp {

    // Holds only inMigration and inputCodeMigration; GatewayMigration has no entry because route
    // branches on it first.
    private static final Map<String, Class<? extends Activity>> activityMap =new HashMap<>();

    static {

        activityMap.put("inMigration", MigrationLoadingActivity.class);

        activityMap.put("inputCodeMigration", SubDeviceMigrationActivity.class);

    }

    // requestCode is not used, since every branch calls startActivity rather than asking for a
    // result.
    @Override
    public void route(Context context, String path, Bundle bundle, int requestCode) {


        Intent intent;


        if (TextUtils.equals(path,"GatewayMigration")){
            String state = bundle.getString("transferStatus");
            // Example: transferStatus DEVICE_DATA_INIT opens the loading page, while a missing
            // status reads as null, matches none of the three, and opens the code-entry page.
            if (TextUtils.equals(state, "DEVICE_CONFIG_INIT")
                    || TextUtils.equals(state, "DEVICE_DATA_INIT")
                    || TextUtils.equals(state, "OS_CONFIG_INIT")) {
                intent = new Intent(context, MigrationLoadingActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else{
                intent = new Intent(context, SubDeviceMigrationActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        } else{
            // Example: path inputCodeMigration resolves to SubDeviceMigrationActivity, and
            // inMigration to MigrationLoadingActivity.
            Class<? extends Activity> clz = activityMap.get(path);
            intent = new Intent(context, clz);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }
    }
}
