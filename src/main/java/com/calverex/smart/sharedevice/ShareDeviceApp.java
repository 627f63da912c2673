/*
 * Maps this module's route names to share activities. A static table maps each name to an activity
 * class, and route builds an intent from it, copies the bundle extras and starts it. Two names go
 * through ActivityUtils with an Activity cast. The rest use startActivityForResult when a positive
 * request code and an Activity context are given, and a plain start otherwise.
 */
package com.calverex.smart.sharedevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.sharedevice.ui.AddShareMainActivity;
import com.calverex.smart.sharedevice.ui.DeviceAppLinkDispatchActivity;
import com.calverex.smart.sharedevice.ui.GroupShareEditActivity;
import com.calverex.smart.sharedevice.ui.NotSupportShareHelpActivity;
import com.calverex.smart.sharedevice.ui.ShareDeviceManagerActivity;
import com.calverex.smart.sharedevice.ui.SharedActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

@ThingRouter({"dev_share_edit","group_share_edit","not_share_support_help","friend",
"share_link","thing_single_device_share","thing_single_group_share","thingsh_receive_share","JumpShareHous","thing_device_share_list"})
public class ShareDeviceApp extends ModuleApp {
    // Several names share one activity, e.g. "friend" and "thingsh_receive_share" both open
    // SharedActivity. Every name listed in the router annotation has an entry here.
    private static Map<String, Class> sActivityMap = new HashMap<>();


    static {
        sActivityMap.put("friend", SharedActivity.class);
        sActivityMap.put("dev_share_edit", AddShareMainActivity.class);
        sActivityMap.put("group_share_edit", GroupShareEditActivity.class);
        sActivityMap.put("not_share_support_help", NotSupportShareHelpActivity.class);
        sActivityMap.put("share_link", DeviceAppLinkDispatchActivity.class);
        sActivityMap.put("thing_single_device_share", AddShareMainActivity.class);
        sActivityMap.put("thing_single_group_share", GroupShareEditActivity.class);
        sActivityMap.put("thingsh_receive_share", SharedActivity.class);
        sActivityMap.put("JumpShareHous", NotSupportShareHelpActivity.class);
        sActivityMap.put("thing_device_share_list", ShareDeviceManagerActivity.class);


    }


    @Override
    public void route(Context context, String module, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, sActivityMap.get(module));
        intent.putExtras(bundle);
        // For these two names the context must be an Activity, because it is cast without a check,
        // and requestCode is ignored.
        if (module.equals("dev_share_edit")||module.equals("share_link")) {
            ActivityUtils.startActivity((Activity) context, intent, 3, false);
            return;
        }
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}
