// Stand-in for the member (online inquiry) service behind the member SDK (com.quaretor.hk.member.sdk; its
// server can't be had): a small HTTP server on this machine that answers the SDK's calls at
// Constants.API_BASE_URL. A partner's user signing in (api/login/hdwy/regOrlogin with the partner's name for the
// user and its source) is registered on first use and gets the member account, the same one on every later
// sign-in; members lists the accounts by partner source and name.
package com.quaretor.hk.member.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MemberServiceStandIn {

    /** "source:name" of a partner's user -> the member account. */
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    private HttpServer server;

    /** Starts the service on a free port of this machine; url() is its base address. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/login/hdwy/regOrlogin", this::signIn);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void signIn(HttpExchange exchange) throws IOException {
        JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = body == null ? null : body.getString("code");
        String source = body == null ? null : body.getString("thirdSource");
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        if (name == null || name.isEmpty() || source == null || source.isEmpty()) {
            answer.put("code", 400);
            answer.put("success", false);
            answer.put("message", "用户信息不完整");
        } else {
            JSONObject account;
            synchronized (this) {
                boolean first = !members.containsKey(source + ":" + name);
                account = members.computeIfAbsent(source + ":" + name, key -> {
                    JSONObject made = new JSONObject(new LinkedHashMap<>());
                    made.put("userId", "M" + (members.size() + 1));
                    made.put("userName", name);
                    made.put("userAccount", name);
                    made.put("channelCode", source);
                    made.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
                    return made;
                });
                account.put("isfirstReg", first);
            }
            answer.put("code", 200);
            answer.put("success", true);
            answer.put("message", "success");
            answer.put("data", account);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
