/*
 * Routes three string actions: two open diagnosis activities through a lookup table, and
 * netdiagnosis_action dispatches to NetDiagnosisServiceImpl by a sub-action read from the bundle.
 * Any other action does nothing.
 */
package com.calverex.smart.netdiagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.netdiagnosis.panel.activity.NetworkCheckActivity;
import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Objects;

@ThingRouter({"netdiagnosis_home", "netdiagnosis_action", "dev_network_check"})
public class NetDiagnosisModuleApp extends ModuleApp {
    // Filled once in the static block; netdiagnosis_action has no entry, so route sends it to
    // invokeAction.
    private static final HashMap<String, Class<? extends Activity>> activityMap = new HashMap<>();
    private NetDiagnosisServiceImpl service = new NetDiagnosisServiceImpl();

    static {
        activityMap.put("netdiagnosis_home", NetDiagnosisActivity.class);
        activityMap.put("dev_network_check", NetworkCheckActivity.class);
    }

    @Override
    public void route(Context context, String action, Bundle args, int resultCode) {
        if (activityMap.containsKey(action)) {

            Class<? extends Activity> activityClass = activityMap.get(action);

            if (null != activityClass) {
                Intent intent = new Intent(context, activityClass);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.putExtras(args);

                // Refreshes the diagnosis configuration before each launch so the opened screen
                // sees the current hosts.
                NetDiagnosisManager.init();

                // A result is requested only from an Activity and only for a positive code;
                // otherwise the code is ignored.
                if (context instanceof Activity && resultCode > 0) {
                    ((Activity) context).startActivityForResult(intent, resultCode);
                } else {
                    context.startActivity(intent);
                }
            }
        } else if ("netdiagnosis_action".equals(action)) {
            invokeAction(context, args);
        }
    }


    private void invokeAction(Context context, Bundle args) {
        // Bundle returns the default for a missing or null value, so type is never null and
        // unknown sub-actions reach the default branch.
        String type = args.getString("action", "");

        switch (Objects.requireNonNull(type)) {
            case "showNetDiagnosisDialog":
                service.showNetDiagnosisDialog(context);
                break;
            case "gotoNetDiagnosis":
                service.gotoNetDiagnosis(context);
                break;
            default:
                break;
        }
    }
}
