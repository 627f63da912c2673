// Stand-in for a route gateway (a router) answering the query protocol (0x40) that its panel sends
// over MQTT through the cloud: the router's device record lists the devices connected to it
// ("routerClients": mac, name, ip_addr, wifiType) and its repeaters ("repeaters", the same fields).
// It answers "routerOnlineList" and "repeaterDevList" with those lists as a protocol 0x41 message.
package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RouteGatewayStandIn {
    static final int PROTOCOL = 0x40;
    static final int ANSWER_PROTOCOL = 0x41;

    private RouteGatewayStandIn() {
    }

    /** The router's answer, {protocol, data: {data: {reqType, list}}}; null for a request it does not answer. */
    static JSONObject answer(JSONObject device, JSONObject message) {
        String type = message == null ? null : message.getString("reqType");
        JSONObject data = new JSONObject();
        data.put("reqType", type);
        if ("routerOnlineList".equals(type)) {
            JSONArray clients = device.getJSONArray("routerClients");
            data.put("macList", clients == null ? new JSONArray() : clients);
        } else if ("repeaterDevList".equals(type)) {
            JSONArray repeaters = device.getJSONArray("repeaters");
            data.put("devList", repeaters == null ? new JSONArray() : repeaters);
        } else {
            return null;
        }
        JSONObject body = new JSONObject();
        body.put("data", data);
        JSONObject answer = new JSONObject();
        answer.put("protocol", ANSWER_PROTOCOL);
        answer.put("data", body);
        return answer;
    }
}
