// Stand-in for a camera answering the Wi-Fi switch protocol (801) that the app sends it over
// MQTT through the cloud: the camera's device record says which Wi-Fi it is on ("wifi": ssid,
// signal, network 0 Wi-Fi / 1 wired) and which networks it can see ("wifiNearby": ssid, signal
// and the password the network takes). It joins a network when the sealed password opens with
// the key of the request (MD5 of tId + the device's localKey) and matches that network's.
package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CameraWifiStandIn {
    static final int PROTOCOL = 801;

    private CameraWifiStandIn() {
    }

    /** The camera's answer to a message, {protocol, data: {respType, data}}; empty when it has none. */
    static JSONObject answer(JSONObject device, int protocol, JSONObject message) {
        JSONObject reply = new JSONObject();
        if (protocol != PROTOCOL || message == null) return reply;
        JSONObject wifi = device.getJSONObject("wifi");
        JSONArray nearby = device.getJSONArray("wifiNearby");
        String type = message.getString("reqType");
        JSONObject data = new JSONObject();
        if ("wifiInfo".equals(type) && wifi != null) {
            data = wifi;
        } else if ("wifiList".equals(type)) {
            JSONArray list = new JSONArray();
            if (nearby != null) {
                for (int i = 0; i < nearby.size(); i++) {
                    JSONObject network = new JSONObject();
                    network.put("ssid", nearby.getJSONObject(i).getString("ssid"));
                    network.put("signal", nearby.getJSONObject(i).getIntValue("signal"));
                    list.add(network);
                }
            }
            data.put("list", list);
        } else if ("wifiConnect".equals(type)) {
            JSONObject request = message.getJSONObject("data");
            JSONObject target = find(nearby, request.getString("ssid"));
            String password = open(request.getString("pwd"), message.getString("tId"), device.getString("localKey"),
                    request.getString("iv"));
            boolean joined = target != null && password != null && password.equals(target.getString("password"));
            if (joined) {
                JSONObject now = new JSONObject();
                now.put("ssid", target.getString("ssid"));
                now.put("signal", target.getIntValue("signal"));
                now.put("network", 0);
                device.put("wifi", now);
            }
            data.put("devId", device.getString("devId"));
            data.put("resCode", joined ? 1 : 2);
        } else {
            return reply;
        }
        JSONObject body = new JSONObject();
        body.put("respType", type);
        body.put("data", data);
        reply.put("protocol", PROTOCOL);
        reply.put("data", body);
        return reply;
    }

    private static JSONObject find(JSONArray nearby, String ssid) {
        if (nearby == null || ssid == null) return null;
        for (int i = 0; i < nearby.size(); i++) {
            if (ssid.equals(nearby.getJSONObject(i).getString("ssid"))) return nearby.getJSONObject(i);
        }
        return null;
    }

    /** The sealed password opened, or null when it does not open with this key. */
    private static String open(String sealed, String tId, String localKey, String iv) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((tId + localKey).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
