package com.calverex.smart.plugin.tuniphonecallmanager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.a.l;

/**
 * <p>
 *     跳转拨号界面
 *
 * </p>
 *
 */
public class ThingTelphoneUtils {
    /**
     * 跳转拨号界面
     * @param context 应用上下文context
     * @param phoneNumber 跳转的电话号码
     */
    public static void goPhoneCall(Context context, String phoneNumber) {
        // ACTION_DIAL only puts the number into the dialer; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // Needed because the caller passes an application context, which has no task of its own to
        // start the dialer in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 直接拨打电话
     * @param context 应用上下文 context
     * @param phoneNumber 跳转的电话号码
     */
    public static void makePhoneCall(Context context, String phoneNumber){
        Intent intent = l.b(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+Uri.encode(phoneNumber)));
        context.startActivity(intent);
    }
}
