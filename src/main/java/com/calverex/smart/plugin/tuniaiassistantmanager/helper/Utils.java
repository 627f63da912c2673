package com.calverex.smart.plugin.tuniaiassistantmanager.helper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryResItem;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers of the AI assistant plugin: the signed-in user's hash and the current home (the keys
 * of the stored history), request ids, and the row form handed to the container.
 */
public class Utils {

    public static final String TAG = "THING_AIDB";

    /** The option key that names the channel a message came through. */
    private static final String KEY_CHANNEL = "channel";

    /**
     * Hex MD5 of the signed-in user's uid; "" when nobody is signed in, so all signed-out use
     * shares one store.
     */
    public static String getUserIdMD5() {
        User user = ThingHomeSdk.getUserInstance() == null ? null : ThingHomeSdk.getUserInstance().getUser();
        String uid = user == null ? null : user.getUid();
        if (uid == null || uid.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uid.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return uid;
        }
    }

    /** The home the app shows now, 0 when the family module is absent. */
    public static long getCurrentHomeId() {
        AbsBizBundleFamilyService familyService = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        return familyService == null ? 0L : familyService.getCurrentHomeId();
    }

    /** A new request id: a random UUID without dashes. */
    public static String createRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The channel named in a message's options, or null. */
    public static String getChannel(Map<String, String> options) {
        return options == null ? null : options.get(KEY_CHANNEL);
    }

    public static GroupHistoryResItem convertResItem(ThingAIHistory history) {
        GroupHistoryResItem item = new GroupHistoryResItem();
        item.primaryId = history.getPrimaryId();
        item.code = history.getCode();
        item.message = history.getMessage();
        item.requestId = history.getRequestId();
        item.source = history.getSource();
        item.data = history.getData();
        item.createTime = history.getCreateTime();
        item.updateTime = history.getUpdateTime();
        item.type = history.getType();
        item.channel = history.getChannel();
        item.options = history.getOptions();
        item.session = history.getSession();
        return item;
    }
}
