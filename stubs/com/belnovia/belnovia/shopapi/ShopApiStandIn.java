// Stand-in for the shop's backend (the server behind ApiManager's base URLs, which can't be had).
// A small HTTP server on this machine that answers the app's Retrofit calls from a data set it
// keeps (sites, users, banners, icons, messages) and holds what the app posts (logins, read marks,
// policy reports, export requests). Every answer has the app's GeneralEntity shape
// {"code": 0 | error, "msg": ..., "data": ...}; the login token comes in the body as "token". start() publishes its address in the system
// property BASE_URL_PROPERTY, the setting that points the app's base URLs at this machine.
// Runs on the JVM (tests and the start command under Robolectric).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public final class ShopApiStandIn {

    public static final String BASE_URL_PROPERTY = "belnovia.shop.api.base_url";

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;
    public static final int CODE_NOT_LOGGED_IN = 401;

    /** One service site: id, name, city, latitude/longitude of its centre, org id and secret. */
    public static final class Site {
        public final int id;
        public final String name;
        public final int cityId;
        public final String city;
        public final String letter;
        public final double lat;
        public final double lng;
        public final String orgId;
        public final String orgSecret;

        public Site(int id, String name, int cityId, String city, String letter, double lat, double lng, String orgId, String orgSecret) {
            this.id = id;
            this.name = name;
            this.cityId = cityId;
            this.city = city;
            this.letter = letter;
            this.lat = lat;
            this.lng = lng;
            this.orgId = orgId;
            this.orgSecret = orgSecret;
        }
    }

    /** One message of a type; status 0 unread, 1 read. */
    public static final class Message {
        public final String id;
        public final String type;
        public final String title;
        public final String comment;
        public final String time;
        public final String url;
        public int status;

        public Message(String id, String type, String title, String comment, String time, String url) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.comment = comment;
            this.time = time;
            this.url = url;
        }
    }

    public final List<Site> sites = new ArrayList<>();
    /** position (page) -> banners of that position. */
    public final Map<String, JSONArray> banners = new HashMap<>();
    /** position (page) -> icon groups of that position. */
    public final Map<String, JSONArray> icons = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** phone -> last SMS code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** token -> phone of the logged-in user. */
    public final Map<String, String> sessions = new HashMap<>();
    public final List<String> exportRequests = new ArrayList<>();
    public final List<JSONObject> policyReports = new ArrayList<>();
    /** Every request, path and body, in arrival order. */
    public final List<String> requestLog = new ArrayList<>();

    private final Map<String, Function<JSONObject, Object>> routes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public ShopApiStandIn() {
        sites.add(new Site(1, "示例燃气总站", 1, "示例市", "S", 30.27, 120.15, "org-1", "secret-1"));
        sites.add(new Site(2, "滨江服务站", 1, "示例市", "B", 30.21, 120.21, "org-2", "secret-2"));
        sites.add(new Site(3, "湖畔服务站", 2, "湖城", "H", 30.87, 120.09, "org-3", "secret-3"));
        banners.put("service_homepage", new JSONArray());
        banners.get("service_homepage").add(banner(1, "燃气安全月", "https://shop.example/activity/safety"));
        banners.get("service_homepage").add(banner(2, "新人专享", "belnovia://view/newCustomerGoodsList"));
        banners.put("wisdom_home", new JSONArray());
        banners.get("wisdom_home").add(banner(3, "智能厨房", "belnovia://service/smartHouse"));
        JSONArray homeIconChildren = new JSONArray();
        homeIconChildren.add(icon("燃气缴费", "belnovia://service/fuel"));
        homeIconChildren.add(icon("商城", "belnovia://service/mall"));
        homeIconChildren.add(icon("消息", "belnovia://view/messageCenter"));
        JSONObject homeIconGroup = new JSONObject();
        homeIconGroup.put("child", homeIconChildren);
        icons.put("service_homepage", new JSONArray());
        icons.get("service_homepage").add(homeIconGroup);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        messages.add(new Message("m1", "1", "系统维护通知", "今晚 23:00-24:00 系统维护", now, ""));
        messages.add(new Message("m2", "4", "订单已发货", "您的订单已发货", now, "belnovia://view/orderList"));
        messages.add(new Message("m3", "4", "优惠券到账", "新人优惠券已发放", now, ""));

        routes.put("/user/v1/area/ApiArea/getSiteList", body -> siteList());
        routes.put("/user/v1/area/ApiArea/getSiteByLoca", this::siteByLocation);
        routes.put("/app_index/getFlashScreen", body -> new JSONObject());
        routes.put("/goods/v1/marketing/cms/slide", body -> listOf(banners.get(body.getString("position"))));
        routes.put("/goods/v1/marketing/cms/nav", body -> listOf(icons.get(body.getString("position"))));
        routes.put("/v1_msg_message/messageAlert", this::messageAlert);
        routes.put("/v1_msg_message/messageList", this::messageList);
        routes.put("/v1_msg_message/readMessage", this::readMessage);
        routes.put("/v1_msg_message/allMsgMarkRead", this::markAllRead);
        routes.put("/v1_sms_index/getSmsCode", this::sendSmsCode);
        routes.put("/v1_user_login/loginBySms", this::loginBySms);
        routes.put("/v1_user_login/logout", this::logout);
        routes.put("/user/v1/policy/index/report", body -> {
            policyReports.add(body);
            return new JSONObject();
        });
        routes.put("/user/v1/policy/index/export", body -> {
            String email = body.getString("email");
            if (email == null || !email.contains("@")) {
                throw new ApiError(CODE_ERROR, "邮箱格式不正确");
            }
            exportRequests.add(email);
            return new JSONObject();
        });
    }

    /** An answer with a non-zero code. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private String currentToken;

    /** Starts on a free port of this machine and publishes the base URL; returns it. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        String text = readBody(exchange.getRequestBody());
        JSONObject answer = new JSONObject();
        synchronized (this) {
            requestLog.add(path + " " + text);
            Function<JSONObject, Object> route = routes.get(path);
            if (route == null) {
                answer.put("code", CODE_ERROR);
                answer.put("msg", "unknown api " + path);
            } else {
                try {
                    JSONObject body = text.isEmpty() ? null : JSON.parseObject(text);
                    if (body == null) {
                        body = new JSONObject();
                    }
                    // The app's request interceptor puts the login token into every POST body.
                    currentToken = body.getString("token");
                    Object data = route.apply(body);
                    answer.put("code", CODE_OK);
                    answer.put("msg", "");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                }
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    private static JSONObject banner(int id, String title, String jumpUrl) {
        JSONObject banner = new JSONObject();
        banner.put("id", id);
        banner.put("title", title);
        banner.put("icon", "");
        banner.put("img_url", "");
        banner.put("jump_url", jumpUrl);
        return banner;
    }

    private static JSONObject icon(String title, String jumpUrl) {
        JSONObject icon = new JSONObject();
        icon.put("title", title);
        icon.put("icon", "");
        icon.put("jump_url", jumpUrl);
        return icon;
    }

    private static JSONObject listOf(JSONArray items) {
        JSONObject data = new JSONObject();
        data.put("list", items == null ? new JSONArray() : items);
        return data;
    }

    private static JSONObject siteJson(Site site) {
        JSONObject json = new JSONObject();
        json.put("site_id", site.id);
        json.put("site_name", site.name);
        json.put("site_loca", site.city);
        json.put("org_id", site.orgId);
        json.put("org_secret", site.orgSecret);
        return json;
    }

    /** Sites grouped by first letter, the first site as the default. */
    private JSONObject siteList() {
        Map<String, JSONArray> byLetter = new java.util.TreeMap<>();
        for (Site site : sites) {
            byLetter.computeIfAbsent(site.letter, k -> new JSONArray()).add(siteJson(site));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> entry : byLetter.entrySet()) {
            JSONObject group = new JSONObject();
            group.put("letter", entry.getKey());
            group.put("site", entry.getValue());
            list.add(group);
        }
        JSONObject data = new JSONObject();
        data.put("default", sites.isEmpty() ? null : siteJson(sites.get(0)));
        data.put("list", list);
        return data;
    }

    /** The site whose centre is nearest to the given latitude/longitude. */
    private JSONObject siteByLocation(JSONObject body) {
        double lat = body.getDoubleValue("latitude");
        double lng = body.getDoubleValue("longitude");
        Site nearest = null;
        double best = Double.MAX_VALUE;
        for (Site site : sites) {
            double d = (site.lat - lat) * (site.lat - lat) + (site.lng - lng) * (site.lng - lng);
            if (d < best) {
                best = d;
                nearest = site;
            }
        }
        if (nearest == null) {
            throw new ApiError(CODE_ERROR, "附近没有服务网点");
        }
        JSONObject data = siteJson(nearest);
        data.put("city_id", nearest.cityId);
        data.put("cityName", nearest.city);
        return data;
    }

    private JSONObject messageAlert(JSONObject body) {
        JSONArray types = body.getJSONArray("message_type");
        JSONArray list = new JSONArray();
        if (types != null) {
            for (Object type : types) {
                int unread = 0;
                Message latest = null;
                for (Message message : messages) {
                    if (message.type.equals(String.valueOf(type))) {
                        latest = message;
                        if (message.status == 0) {
                            unread++;
                        }
                    }
                }
                JSONObject item = new JSONObject();
                item.put("message_type", String.valueOf(type));
                item.put("message_total", unread);
                item.put("message_comment", latest == null ? "" : latest.comment);
                item.put("message_time", latest == null ? "" : latest.time);
                list.add(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private JSONObject messageList(JSONObject body) {
        String type = body.getString("message_type");
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        List<Message> ofType = new ArrayList<>();
        for (Message message : messages) {
            if (message.type.equals(type)) {
                ofType.add(message);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(ofType.size(), page * pageSize); i++) {
            Message message = ofType.get(i);
            JSONObject item = new JSONObject();
            item.put("message_id", message.id);
            item.put("message_title", message.title);
            item.put("message_comment", message.comment);
            item.put("message_time", message.time);
            item.put("message_status", message.status);
            item.put("message_url", message.url);
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private JSONObject readMessage(JSONObject body) {
        String id = body.getString("message_id");
        for (Message message : messages) {
            if (message.id.equals(id)) {
                message.status = 1;
                return new JSONObject();
            }
        }
        throw new ApiError(CODE_ERROR, "消息不存在");
    }

    private JSONObject markAllRead(JSONObject body) {
        String type = body.getString("message_type");
        for (Message message : messages) {
            if (message.type.equals(type)) {
                message.status = 1;
            }
        }
        return new JSONObject();
    }

    /** Makes a 6-digit code for the phone; a test reads it from smsCodes as a user reads the SMS. */
    private JSONObject sendSmsCode(JSONObject body) {
        String phone = body.getString("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(CODE_ERROR, "手机号格式不正确");
        }
        smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        return new JSONObject();
    }

    private JSONObject loginBySms(JSONObject body) {
        String phone = body.getString("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(body.getString("sms_code"))) {
            throw new ApiError(CODE_ERROR, "验证码错误");
        }
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        JSONObject data = new JSONObject();
        data.put("token", token);
        return data;
    }

    private JSONObject logout(JSONObject body) {
        if (currentToken == null || sessions.remove(currentToken) == null) {
            throw new ApiError(CODE_NOT_LOGGED_IN, "未登录");
        }
        return new JSONObject();
    }
}
