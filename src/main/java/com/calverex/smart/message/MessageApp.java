/*
 * Routes a named target to a screen of the message module. A static table maps three route names
 * straight to activity classes. Those routes are started for a result only when a positive request
 * code comes with an Activity context, and otherwise with a plain startActivity. The
 * "deviceNoticeSetting" route is not in the table: it reads "type" and "hideEntry" from the bundle
 * and launches one of the two alarm setting screens.
 */
package com.calverex.smart.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.message.base.activity.message.MessageDetailsActivity;
import com.calverex.smart.message.base.activity.nodisturb.NodisturbSwitchActivity;
import com.calverex.smart.message.base.activity.remind.AlarmPhoneSMSActivity;
import com.calverex.smart.message.base.activity.remind.AlarmSystemActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import util2.CommonHelper;

@ThingRouter({"messageCenter", "message_details","push_setting","deviceNoticeSetting"})
public class MessageApp extends ModuleApp {

    // Filled once in the static block below; a name that is missing here falls through to the
    // special-case route or does nothing.
    private static Map<String, Class> sActivityMap = new HashMap<>();

    static {
        sActivityMap.put("messageCenter", MessageContainerActivity.class);
        sActivityMap.put("message_details", MessageDetailsActivity.class);
        sActivityMap.put("push_setting", NodisturbSwitchActivity.class);
    }

    @Override
    public void route(Context context, String name, Bundle bundle, int requestCode) {
        Intent intent = null;
        Class activity = sActivityMap.get(name);
        if (null != activity) {
            intent = CommonHelper.createIntent(context, activity, bundle);
            // startActivityForResult exists only on Activity, so an application or service context
            // always gets a plain start and no result.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }else if("deviceNoticeSetting".equals(name)){
            // The bundle is read without a null check, so this route needs a non-null bundle.
            String type = bundle.getString("type");
            boolean hideEntry = false;
            String hideEntryParam = bundle.getString("hideEntry","");
            // hideEntry becomes true only when the text parses to 1; for example "1" or "01" give
            // true, "0" gives false, and "yes" fails to parse and is ignored by the catch, leaving
            // false.
            if(!TextUtils.isEmpty(hideEntryParam)){
                try {
                    if(Integer.parseInt(hideEntryParam) == 1){
                        hideEntry = true;
                    }
                }catch (Exception e){

                }
            }
            // A type other than system, phone or sms, or a context that is not an Activity,
            // launches nothing.
            if("system".equals(type)){
                if(context instanceof Activity){
                    AlarmSystemActivity.launch((Activity) context);
                }
            }else if("phone".equals(type)){
                if(context instanceof  Activity){
                    AlarmPhoneSMSActivity.launch((Activity) context, "TAG_ALARM_PHONE",hideEntry);

                }
            }else if("sms".equals(type)){
                if(context instanceof  Activity){
                    AlarmPhoneSMSActivity.launch((Activity) context, "TAG_ALARM_MESSAGE",hideEntry);
                }
            }
        }
    }
}
