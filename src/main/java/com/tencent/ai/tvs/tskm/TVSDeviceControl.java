/*
 * Sends a device control directive through the unified access channel. controlDevice wraps the
 * namespace, name, a fresh random message ID and the parsed payload into
 * {"header":{...},"payload":{...}}. It forwards that JSON to the inherited legacy request as
 * intent "multi_terminal_sync" in domain "__app_logic__". It returns the message ID so the caller
 * can match the directive with the result later delivered to the callback.
 */
package com.tencent.ai.tvs.tskm;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.tskm.internal.UniAccessClient;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备控制的SDK。
 */
public final class TVSDeviceControl extends UniAccessClient {

    /**
     * Shared by every instance for message IDs; java.util.Random is not a cryptographic generator.
     */
    private static final Random random = new Random();

    /**
     * 构造实例。
     *
     * @param productID 产品的productID。
     * @param dsn       产品的DSN。
     */
    public TVSDeviceControl(String productID, String dsn) {
        super(productID, dsn);
        DMLog.i("TVSDeviceControl", "TVSDeviceControl: productId = [[MASKED]], dsn = [" + dsn + "]");
    }

    /**
     * 生成消息ID。
     *
     * @return 消息ID。
     */
    private static String generateMessageId() {
        StringBuilder s = new StringBuilder();
        // Each of the 16 positions draws from nextInt(62), which returns 0 to 61 and so covers
        // exactly the 62-character alphabet; for example index 10 picks 'A'. Uniqueness is not
        // checked.
        for (int i = 0; i < 16; i++) {
            s.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(62)));
        }

        return s.toString();
    }

    /**
     * 控制设备。
     *
     * @param namespace 指令的命名空间。
     * @param name      指令的名称。
     * @param payLoad   指令的参数。
     * @param callback  TVSCallback。
     * @return 指令的消息ID。
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public String controlDevice(String namespace, String name, String payLoad, TVSCallback1<String> callback) {
        DMLog.i("TVSDeviceControl", "controlDevice: namespace = [" + namespace + "], name = [" + name + "], payload = [" + payLoad + "], callback = [" + callback + "]");
        // The ID is generated before the JSON is built, so the value placed in the header is the
        // same one returned.
        String messageID = generateMessageId();

        String blobInfo;
        try {
            JSONObject header = new JSONObject();
            header.put("namespace", namespace);
            header.put("name", name);
            header.put("messageId", messageID);

            JSONObject blob = new JSONObject();
            blob.put("header", header);
            // payLoad must parse as a JSON object; malformed text or a JSON array throws
            // JSONException, which is handled below.
            blob.put("payload", new JSONObject(payLoad));

            blobInfo = blob.toString();
        } catch (JSONException e) {
            DMLog.e("TVSDeviceControl", "controlDevice: code = [-233006]");
            // On any JSON failure nothing is sent, the callback (if given) receives -233006, and
            // null is returned instead of an ID.
            if (callback != null) callback.onError(-233006);
            return null;
        }

        sendUniAccessRequestLegacy("__app_logic__", "multi_terminal_sync", blobInfo, callback);
        DMLog.i("TVSDeviceControl", "controlDevice: messageId = [" + messageID + "]");
        return messageID;
    }
}
