package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the smart-home cloud's pairing page data (beside SmartCloudStandIn, which creates
 * it): the add-device page's first-time guide by guide type ({activatorLeadList: [{title, iconUrl,
 * desText}]}, none until a test gives it); whether a gateway's sub-devices may be put into a room
 * as they are added (bizCode sub_device_select_room, only for the gateways a test allows), and the
 * room's relation save that puts the paired devices into the room; and the pairing guides' media
 * (videos) served from the cloud's own server under /media/.
 */
public final class ActivatorPagesCloud {
    private static final String MEDIA = "/media/";

    private final Map<Integer, JSONArray> mGuides = new ConcurrentHashMap<>();
    private final Set<String> mRoomGateways = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> mMedia = new ConcurrentHashMap<>();
    private final SmartCloudStandIn mCloud;

    ActivatorPagesCloud(SmartCloudStandIn cloud) {
        mCloud = cloud;
        cloud.on("thing.m.device.pair.guide.get", data -> {
            JSONArray steps = mGuides.get(data.getIntValue("type"));
            return new JSONObject().fluentPut("activatorLeadList", steps == null ? new JSONArray() : steps);
        });
        cloud.on("thing.m.device.sub.pid.support", data -> {
            boolean support = mRoomGateways.contains(String.valueOf(data.getString("gwId")));
            JSONArray answer = new JSONArray();
            answer.add(new JSONObject().fluentPut("bizCode", data.getString("bizCode")).fluentPut("support", support));
            return answer;
        });
        cloud.on("thing.m.room.relation.save", data -> {
            long roomId = data.getLongValue("roomId");
            for (Object each : JSON.parseArray(data.getString("list"))) {
                String devId = ((JSONObject) each).getString("id");
                JSONObject device = cloud.findDevice(devId);
                if (device == null || !cloud.roomOfDeviceHome(device, roomId)) {
                    throw new SmartCloudStandIn.CloudError("ROOM_NOT_EXIST", "no room " + roomId + " for " + devId);
                }
                device.put("roomId", roomId);
            }
            return true;
        });
    }

    void attach(HttpServer server) {
        server.createContext(MEDIA, this::get);
    }

    private void get(HttpExchange exchange) throws IOException {
        byte[] body = mMedia.get(exchange.getRequestURI().getPath().substring(MEDIA.length()));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The guide steps of that type from now on, given as a JSON array. */
    public void putGuide(int type, String stepsJson) {
        mGuides.put(type, JSON.parseArray(stepsJson));
    }

    /** From now on the gateway's sub-devices may be put into a room as they are added. */
    public void allowSubDeviceRooms(String gwId) {
        mRoomGateways.add(gwId);
    }

    /** Serves the file under its name; answers its address on the cloud's server. */
    public String putMedia(String name, byte[] content) {
        mMedia.put(name, content);
        return mCloud.getUrl() + MEDIA + name;
    }
}
