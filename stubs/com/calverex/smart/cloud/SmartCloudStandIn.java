/*
 * Stand-in for the smart-home cloud (the server that holds homes, rooms, devices and scenes and
 * commands devices). Not the real cloud: a small HTTP server on this machine's loopback address
 * that answers the SDK's API calls (form fields a, v, postData as Business sends them) from the
 * data it is given. Devices are plain records: a data point sent to one is stored as its new value.
 * Point the app at it with ThingSmartNetWork.setApiUrl(standIn.getUrl()) or the thing.cloud.url
 * system property.
 */
package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartCloudStandIn {
    /** Answers one API call: post data in, result out; throw CloudError for a failed call. */
    public interface Handler {
        Object handle(JSONObject postData);
    }

    public static class CloudError extends RuntimeException {
        final String code;

        public CloudError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final ServerSocket mServer;
    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
    /** homes: id -> {homeId, name, rooms[], deviceList[], groupList[]} */
    private final Map<Long, JSONObject> mHomes = new ConcurrentHashMap<>();
    /** scenes: home id -> [scene] */
    private final Map<Long, JSONArray> mScenes = new ConcurrentHashMap<>();
    private final Map<String, Integer> mCalls = new ConcurrentHashMap<>();

    public SmartCloudStandIn() throws IOException {
        mServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        on("thing.m.location.list", data -> {
            JSONArray homes = new JSONArray();
            for (JSONObject home : mHomes.values()) {
                JSONObject brief = new JSONObject(new HashMap<>(home));
                brief.remove("deviceList");
                brief.remove("groupList");
                homes.add(brief);
            }
            return homes;
        });
        on("thing.m.location.get", data -> home(data.getLongValue("gid")));
        on("thing.m.room.list", data -> home(data.getLongValue("gid")).getJSONArray("rooms"));
        on("thing.m.device.get", data -> device(data.getString("devId")));
        on("thing.m.device.dp.publish", data -> {
            JSONObject device = device(data.getString("devId"));
            if (!device.getBooleanValue("isOnline")) throw new CloudError("DEVICE_OFFLINE", "device is offline");
            JSONObject dps = device.getJSONObject("dps");
            if (dps == null) device.put("dps", dps = new JSONObject());
            dps.putAll(data.getJSONObject("dps"));
            return dps;
        });
        on("thing.m.device.update", data -> {
            device(data.getString("devId")).put("name", data.getString("name"));
            return true;
        });
        on("thing.m.device.unbind", data -> {
            String devId = data.getString("devId");
            device(devId);
            for (JSONObject home : mHomes.values()) {
                JSONArray devices = home.getJSONArray("deviceList");
                if (devices != null) devices.removeIf(d -> devId.equals(((JSONObject) d).getString("devId")));
            }
            return true;
        });
        on("thing.m.linkage.rule.query", data -> {
            JSONArray scenes = mScenes.get(data.getLongValue("gid"));
            return scenes == null ? new JSONArray() : scenes;
        });
        Thread thread = new Thread(this::serve, "smart-cloud-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** Base URL of this stand-in (loopback address, port picked by the system). */
    public String getUrl() {
        return "http://" + mServer.getInetAddress().getHostAddress() + ":" + mServer.getLocalPort();
    }

    /** Adds or replaces the answer to an API. */
    public SmartCloudStandIn on(String apiName, Handler handler) {
        mHandlers.put(apiName, handler);
        return this;
    }

    /** Gives the cloud a home (JSON object with homeId, name, rooms, deviceList, groupList). */
    public SmartCloudStandIn putHome(String homeJson) {
        JSONObject home = JSON.parseObject(homeJson);
        mHomes.put(home.getLongValue("homeId"), home);
        return this;
    }

    public SmartCloudStandIn putScenes(long homeId, String scenesJson) {
        mScenes.put(homeId, JSON.parseArray(scenesJson));
        return this;
    }

    /** The device record as the cloud holds it now, or null. */
    public JSONObject findDevice(String devId) {
        for (JSONObject home : mHomes.values()) {
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) continue;
            for (int i = 0; i < devices.size(); i++) {
                if (devId != null && devId.equals(devices.getJSONObject(i).getString("devId"))) return devices.getJSONObject(i);
            }
        }
        return null;
    }

    /** How many times an API was called. */
    public int callCount(String apiName) {
        Integer count = mCalls.get(apiName);
        return count == null ? 0 : count;
    }

    public void close() throws IOException {
        mServer.close();
    }

    private JSONObject home(long homeId) {
        JSONObject home = mHomes.get(homeId);
        if (home == null) throw new CloudError("HOME_NOT_EXIST", "no home " + homeId);
        return home;
    }

    private JSONObject device(String devId) {
        JSONObject device = findDevice(devId);
        if (device == null) throw new CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        return device;
    }

    private void serve() {
        while (!mServer.isClosed()) {
            try (Socket socket = mServer.accept()) {
                answer(socket);
            } catch (IOException e) {
                // closed, or the client went away: next connection
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String head = readHead(in);
        int length = 0;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        Map<String, String> form = parseForm(new String(body, 0, read, StandardCharsets.UTF_8));
        JSONObject envelope = call(form.get("a"), form.get("postData"));
        byte[] out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        OutputStream os = socket.getOutputStream();
        os.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        os.write(out);
        os.flush();
    }

    private JSONObject call(String apiName, String postData) {
        JSONObject envelope = new JSONObject();
        envelope.put("t", System.currentTimeMillis());
        if (apiName != null) mCalls.merge(apiName, 1, Integer::sum);
        Handler handler = apiName == null ? null : mHandlers.get(apiName);
        if (handler == null) {
            envelope.put("success", false);
            envelope.put("errorCode", "API_NOT_FOUND");
            envelope.put("errorMsg", "no such API: " + apiName);
            return envelope;
        }
        try {
            JSONObject data = postData == null || postData.isEmpty() ? new JSONObject() : JSON.parseObject(postData);
            envelope.put("result", handler.handle(data));
            envelope.put("success", true);
        } catch (CloudError e) {
            envelope.put("success", false);
            envelope.put("errorCode", e.code);
            envelope.put("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.put("success", false);
            envelope.put("errorCode", "PARAM_ILLEGAL");
            envelope.put("errorMsg", String.valueOf(e.getMessage()));
        }
        return envelope;
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = (b == '\r' || b == '\n') ? matched + 1 : 0;
            if (matched == 4) break;
        }
        return head.toString("US-ASCII");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
