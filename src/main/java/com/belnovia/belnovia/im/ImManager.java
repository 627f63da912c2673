/*
 * Pushes the signed-in user's identity to the Unicorn customer-service SDK. updateImUserInfo reads
 * the user from UserService, builds a YSFUserInfo whose id is the user id as text, and packs
 * nickname and phone into a JSON array of key/value items made by buildInfoItem.
 */
package com.belnovia.belnovia.im;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

/**
 * IM相关管理器
 */
public class ImManager {

    public static void updateImUserInfo(Context context) {
        // Logs the SDK user out before the new identity is set, so each call starts from a
        // logged-out state.
        Unicorn.logout();
        // Assumes a user info object is always returned, since its getters are called with no null
        // check.
        UserInfo userInfo = UserService.getInstance().getUserInfo(context);

        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        ysfUserInfo.userId = userInfo.getUserId() + "";

        String nickname = userInfo.getNickname();
        String phone = userInfo.getPhone();

        JSONArray array = new JSONArray();
        array.add(buildInfoItem("real_name", nickname));
        array.add(buildInfoItem("mobile_phone", phone));

        // The data field is a JSON string such as
        // [{"key":"real_name","value":"nick"},{"key":"mobile_phone","value":"123"}].
        ysfUserInfo.data = array.toJSONString();
        Unicorn.setUserInfo(ysfUserInfo);
    }

    public static JSONObject buildInfoItem(String key, Object value) {
        JSONObject result = new JSONObject();
        result.put("key", key);
        result.put("value", value);
        String label = null;
        if (!TextUtils.isEmpty(label)) {
            result.put("label", label);
        }
        String href = null;
        if (!TextUtils.isEmpty(href)) {
            result.put("href", href);
        }
        return result;
    }
}
