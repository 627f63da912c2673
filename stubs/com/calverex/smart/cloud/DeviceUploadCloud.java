package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the smart-home cloud's encrypted file upload to a device (beside SmartCloudStandIn,
 * which creates it) and the object storage behind it: m.tc.config.get answers a session id, a file
 * name prefix, the storage credentials and the largest piece (maxFs) for a device of the cloud;
 * m.tc.key.get the device's upload key (made once per device, Base64); m.tc.upload.url.sign a
 * storage address for the file name. The storage, a context of the cloud's own server (attach),
 * keeps each PUT body under its address.
 */
public final class DeviceUploadCloud {
    private static final int MAX_PIECE = 1024 * 1024;
    private static final String STORAGE = "/storage/";

    private final Map<String, byte[]> keys = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final AtomicInteger sessions = new AtomicInteger();

    DeviceUploadCloud(SmartCloudStandIn cloud) {
        cloud.on("m.tc.config.get", data -> {
            String devId = device(cloud, data).getString("devId");
            int session = sessions.incrementAndGet();
            JSONObject credentials = new JSONObject();
            credentials.put("provider", "local");
            credentials.put("bucket", "device-files");
            credentials.put("path", devId);
            credentials.put("expire", System.currentTimeMillis() / 1000 + 3600);
            JSONObject skill = new JSONObject();
            skill.put("maxFs", MAX_PIECE);
            JSONObject answer = new JSONObject();
            answer.put("sid", "s" + session);
            answer.put("prefix", devId + "_" + session);
            answer.put("credentials", credentials);
            answer.put("skill", skill);
            return answer;
        });
        cloud.on("m.tc.key.get", data -> {
            String devId = device(cloud, data).getString("devId");
            JSONObject answer = new JSONObject();
            answer.put("tckey", Base64.getEncoder().encodeToString(keyOf(devId)));
            return answer;
        });
        cloud.on("m.tc.upload.url.sign", data -> {
            String devId = device(cloud, data).getString("devId");
            JSONObject headers = new JSONObject();
            headers.put("Content-Type", data.getString("contentType"));
            JSONObject answer = new JSONObject();
            answer.put("url", cloud.getUrl() + STORAGE + devId + "/" + data.getString("fileName"));
            answer.put("headers", headers);
            return answer;
        });
    }

    private static JSONObject device(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject device = cloud.findDevice(data.getString("devId"));
        if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + data.getString("devId"));
        return device;
    }

    /** The device's upload key (16 bytes, AES), made on first use. */
    public byte[] keyOf(String devId) {
        return keys.computeIfAbsent(devId, id -> {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            return key;
        });
    }

    /** What was stored for the device under the file name, or null. */
    public byte[] stored(String devId, String fileName) {
        return objects.get(STORAGE + devId + "/" + fileName);
    }

    /** Serves the storage's addresses on the cloud's server. */
    void attach(HttpServer server) {
        server.createContext(STORAGE, this::put);
    }

    private void put(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                objects.put(exchange.getRequestURI().getPath(), in.readAllBytes());
            }
            status = 200;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
