// Stand-in for the member (online inquiry) service behind the member SDK (com.quaretor.hk.member.sdk; its
// server can't be had): a small HTTP server on this machine that answers the SDK's calls at
// Constants.API_BASE_URL. A partner's user signing in (api/login/hdwy/regOrlogin with the partner's name for the
// user and its source) is registered on first use and gets the member account, the same one on every later
// sign-in; members lists the accounts by partner source and name. The video inquiry's calls: a doctor's card
// (api/favorite/info, with whether the signed-in member follows the doctor), following and unfollowing a doctor,
// the room's states (api/room/roomRecord), calling the doctor of an appointment and ending a call.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;

public final class MemberServiceStandIn {

    /** "source:name" of a partner's user -> the member account. */
    public final Map<String, JSONObject> members = new LinkedHashMap<>();
    /** doctorId -> the doctor's card: {id, name, hospital, jobTitle, practiceYear, description, headImg, ...}. */
    public final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    /** member userId -> the doctors the member follows. */
    public final Map<String, Set<String>> favorites = new HashMap<>();
    /** diagnosisId -> the end of its appointment (ms); calls not booked have none. */
    public final Map<String, Long> appointmentEnds = new HashMap<>();
    /** diagnosisId -> the room states the app recorded ("1" entered, "2" doctor came, "3" doctor left, "0" left). */
    public final Map<String, List<String>> roomRecords = new HashMap<>();
    /** diagnosisId -> the doctor called to the appointment. */
    public final Map<String, String> doctorsCalled = new HashMap<>();
    /** diagnosisId -> the ended call: {diagnosisId, isPassive, endTime}. */
    public final Map<String, JSONObject> endedCalls = new LinkedHashMap<>();
    private HttpServer server;

    /** Starts the service on a free port of this machine; url() is its base address. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/login/hdwy/regOrlogin", this::signIn);
        server.createContext("/api/favorite/info", exchange -> answer(exchange, (member, query) -> {
            JSONObject doctor = doctor(query.get("doctorId"));
            JSONObject card = new JSONObject(new LinkedHashMap<>(doctor));
            card.put("favorite", favorites.getOrDefault(member, new LinkedHashSet<>()).contains(doctor.getString("id")));
            return card;
        }));
        server.createContext("/api/favorite/add", exchange -> answer(exchange, (member, query) -> {
            favorites.computeIfAbsent(member, k -> new LinkedHashSet<>()).add(doctor(query.get("doctorId")).getString("id"));
            return null;
        }));
        server.createContext("/api/favorite/cancel", exchange -> answer(exchange, (member, query) -> {
            favorites.getOrDefault(member, new LinkedHashSet<>()).remove(query.get("doctorId"));
            return null;
        }));
        server.createContext("/api/room/roomRecord", exchange -> {
            JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, (member, query) -> {
                String diagnosisId = body == null ? null : body.getString("diagnosisId");
                if (diagnosisId == null || body.getString("type") == null) {
                    throw new IllegalArgumentException("问诊记录不完整");
                }
                roomRecords.computeIfAbsent(diagnosisId, k -> new ArrayList<>()).add(body.getString("type"));
                long left = appointmentEnds.getOrDefault(diagnosisId, 0L) - System.currentTimeMillis();
                JSONObject data = new JSONObject(new LinkedHashMap<>());
                data.put("endTimeDistance", Math.max(0, left / 1000));
                data.put("timeOut", appointmentEnds.containsKey(diagnosisId) && left <= 0);
                data.put("canQuitRoom", !endedCalls.containsKey(diagnosisId));
                return data;
            });
        });
        // The doctor is called while the call goes on, the doctor is known and the appointment has not ended.
        server.createContext("/api/appointment/diagnosis/notifyDr2AppointmentDiagnosis", exchange -> answer(exchange, (member, query) -> {
            String diagnosisId = query.get("diagnosisId");
            boolean called = !endedCalls.containsKey(diagnosisId) && doctors.containsKey(query.get("doctorId"))
                    && appointmentEnds.getOrDefault(diagnosisId, 0L) > System.currentTimeMillis();
            if (called) {
                doctorsCalled.put(diagnosisId, query.get("doctorId"));
            }
            return called;
        }));
        server.createContext("/api/diagnosis/end", exchange -> answer(exchange, (member, query) -> {
            String diagnosisId = query.get("diagnosisId");
            if (diagnosisId == null || diagnosisId.isEmpty()) {
                throw new IllegalArgumentException("问诊不存在");
            }
            JSONObject ended = new JSONObject(new LinkedHashMap<>());
            ended.put("diagnosisId", diagnosisId);
            ended.put("isPassive", Boolean.parseBoolean(query.get("isPassive")));
            ended.put("endTime", System.currentTimeMillis());
            endedCalls.putIfAbsent(diagnosisId, ended);
            return null;
        }));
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
        send(exchange, answer);
    }

    private JSONObject doctor(String doctorId) {
        JSONObject doctor = doctorId == null ? null : doctors.get(doctorId);
        if (doctor == null) {
            throw new IllegalArgumentException("医生不存在");
        }
        return doctor;
    }

    /**
     * Answers a call of the member signed in with the request's accessToken, from its query's parameters; a
     * call without a signed-in member, or that the handler refuses, gets success false with the reason.
     */
    private void answer(HttpExchange exchange, BiFunction<String, Map<String, String>, Object> handler) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        synchronized (this) {
            String token = exchange.getRequestHeaders().getFirst("accessToken");
            String member = null;
            for (JSONObject account : members.values()) {
                if (token != null && token.equals(account.getString("accessToken"))) {
                    member = account.getString("userId");
                }
            }
            if (member == null) {
                answer.put("code", 401);
                answer.put("success", false);
                answer.put("message", "请先登录");
            } else {
                try {
                    Object data = handler.apply(member, query);
                    answer.put("code", 200);
                    answer.put("success", true);
                    answer.put("message", "success");
                    answer.put("data", data);
                } catch (IllegalArgumentException e) {
                    answer.put("code", 400);
                    answer.put("success", false);
                    answer.put("message", e.getMessage());
                }
            }
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, JSONObject answer) throws IOException {
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
