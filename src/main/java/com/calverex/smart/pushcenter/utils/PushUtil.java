/*
 * Helpers for the push center: reading a manifest meta-data string, pulling image info from a push
 * JSON payload, and turning a push message string into a PushBean. A message is treated as a URI
 * whose host and query parameters fill the bean. parseMessageWithBase64 first Base64-decodes the
 * whole string and hands it to the same parser, which parseMessage calls without decoding. A
 * failure to parse the p field is reported through PushExceptionStatHelper instead of being
 * thrown.
 */
package com.calverex.smart.pushcenter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.Base64;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.bean.PushBean;
import com.calverex.smart.api.bean.PushImageInfoBean;
import com.calverex.smart.pushcenter.error.PushErrorCodeEnum;
import com.calverex.smart.pushcenter.error.PushExceptionStatHelper;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    private final static String TAG = "Push-Util";

    /**
     * Any failure, including a missing package or an absent meta-data bundle, is printed and
     * leaves the empty-string default. A key missing from an existing bundle yields whatever
     * Bundle.getString returns for it.
     */
    public static String getMetaString(String metaKey, Context context) {
        String metaValue = "";
        try {
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaValue = appInfo.metaData.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaValue;
    }

    @Nullable
    public static PushImageInfoBean parseImageInfo(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            L.i(TAG, "jsonObject is null");
            return null;
        }
        if (jsonObject.isNull("pic")) {
            L.i(TAG, "pic is null");
            return null;

        } else {
            try {
                String content = jsonObject.getString("pic");
                L.i(TAG, content);
                PushImageInfoBean inbean = JSON.parseObject(content, PushImageInfoBean.class);
                return inbean;

            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                return null;
            }

        }
    }

    public static PushBean parseMessageWithBase64(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        // The decoded bytes become a String using the platform default charset.
        msg = new String(Base64.decodeBase64(msg.getBytes()));
        return parseMsg(msg);
    }

    public static PushBean parseMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;

        }
        Uri uri = Uri.parse(msg);

        if (uri == null) {
            return null;
        }
        PushBean bean = new PushBean();
        bean.setA(uri.getQueryParameter("a"));
        bean.setC(uri.getHost());
        bean.setCc(uri.getQueryParameter("cc"));
        bean.setCt(uri.getQueryParameter("ct"));
        String route = uri.getQueryParameter("route");
        // A non-empty route parameter is treated as Base64 text and wins over link. Only when
        // route is absent or empty is the plain link parameter used as the bean's link.
        if (TextUtils.isEmpty(route)) {
            route = uri.getQueryParameter("link");
        } else {
            route = new String(Base64.decodeBase64(route.getBytes()));
        }
        if (!TextUtils.isEmpty(route)) {
            AfterMarketUtils.logConcat("link: -> ", route, TAG);
        }

        bean.setType(uri.getQueryParameter("type"));
        bean.setLink(route);
        bean.setMsgId(uri.getQueryParameter("msgId"));
        bean.setTs(uri.getQueryParameter("ts"));
        try {
            // The p parameter carries JSON. Malformed JSON is logged and reported under
            // ERROR_CODE_110014 with the message id, and parsing of the remaining fields
            // continues.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(uri.getQueryParameter("p"));
            if (jsonObject != null) {
                bean.setP(jsonObject);
            }

        } catch (Exception e) {
            L.e(TAG, e.getMessage());
            HashMap<String, String> info = new HashMap<>(1);
            info.put("msgId", uri.getQueryParameter("msgId"));
            PushExceptionStatHelper.statException(PushErrorCodeEnum.ERROR_CODE_110014.getErrorCode(), e.getMessage(), info);
        }

        // devId is set only when that parameter name appears, so a message without it leaves
        // whatever PushBean holds by default.
        if (uri.getQueryParameterNames().contains("devId")) {
            bean.setDevId(uri.getQueryParameter("devId"));
        }

        return bean;
    }

    public static PushBean parseMessage(String msg) {
        return parseMsg(msg);

    }
}
