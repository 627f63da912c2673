// Stand-in for the shop backend's points records (part of ShopApiStandIn, which can't be had): the points rule
// (/v1_user_my/getCreditRule), the log of a user's points coming in and going out (/v1_user_my/creditLog), by
// month and by direction, and points red packets (/v1_user_packet/: createGroup, a packet of so many shares, fixed
// or random, that others take from the shared mini program; createDirect, points given to one registered user;
// cancel, the shares left go back; detail, a packet with its shares taken). A change is kept in the log and moves
// the user's balance (ShopApiStandIn.points); a packet's points leave the sender's balance when it is made. Points
// earned are valid for the rule's year from their day: those ending within the rule's last days are about to expire.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class PointRecords {

    /** The rule the points page shows. */
    public String rule = "1. 每日签到、完成任务可获得积分。\n2. 积分可在积分商城兑换商品和优惠券。\n3. 积分自获得之日起一年内有效，过期作废；30天内到期的积分为即将过期积分。";
    /** As the rule says: points are valid for so many days from the day they were earned, and count as about to expire in the last days of it. */
    public int validDays = 365;
    public int expiringDays = 30;
    /** phone -> the changes of the user's points, oldest first: {third_no_type_name, op_desc, amount, amount_type, time}. */
    public final Map<String, List<JSONObject>> log = new HashMap<>();

    /** One points red packet: its owner, points, shares, the shares taken (phone -> points) and what is left. */
    public static final class Packet {
        public final String id;
        public final String owner;
        public final long total;
        public final int number;
        public final int type;
        public final String remark;
        public final long createTime;
        public final Map<String, Long> taken = new LinkedHashMap<>();
        public final Map<String, Long> takenTime = new HashMap<>();
        public long left;

        Packet(String id, String owner, long total, int number, int type, String remark, long createTime) {
            this.id = id;
            this.owner = owner;
            this.total = total;
            this.number = number;
            this.type = type;
            this.remark = remark;
            this.createTime = createTime;
            this.left = total;
        }
    }

    /** packet id -> packet, in the order made. */
    public final Map<String, Packet> packets = new LinkedHashMap<>();

    private final Map<String, Integer> points;

    PointRecords(Map<String, Integer> points) {
        this.points = points;
    }

    /** The user's points change by delta at time (seconds): where from, and what for. */
    public synchronized void change(String phone, int delta, String source, String desc, long time) {
        JSONObject entry = new JSONObject();
        entry.put("third_no_type_name", source);
        entry.put("op_desc", desc);
        entry.put("amount", String.valueOf(Math.abs(delta)));
        // 1 goes out, 2 comes in
        entry.put("amount_type", delta < 0 ? 1 : 2);
        entry.put("time", time);
        log.computeIfAbsent(phone, k -> new ArrayList<>()).add(entry);
        points.merge(phone, delta, Integer::sum);
    }

    /**
     * The user's points about to expire at now (seconds): of each time points came in, what spending (which takes
     * the oldest first) left, when its validDays end within the next expiringDays.
     */
    public synchronized int aboutToExpire(String phone, long now) {
        List<JSONObject> changes = new ArrayList<>(log.getOrDefault(phone, new ArrayList<>()));
        changes.sort((a, b) -> Long.compare(a.getLongValue("time"), b.getLongValue("time")));
        List<long[]> earned = new ArrayList<>();
        for (JSONObject change : changes) {
            long amount = change.getLongValue("amount");
            if (change.getIntValue("amount_type") == 2) {
                earned.add(new long[]{change.getLongValue("time"), amount});
                continue;
            }
            for (long[] lot : earned) {
                long taken = Math.min(lot[1], amount);
                lot[1] -= taken;
                amount -= taken;
            }
        }
        int expiring = 0;
        for (long[] lot : earned) {
            long end = lot[0] + validDays * 86400L;
            if (end > now && end <= now + expiringDays * 86400L) {
                expiring += (int) lot[1];
            }
        }
        return expiring;
    }

    /** phone takes one share of the packet, as the shared mini program hands it out: the points join the balance. */
    public synchronized long take(String packetId, String phone) {
        Packet packet = packets.get(packetId);
        int sharesLeft = packet.number - packet.taken.size();
        if (sharesLeft <= 0 || packet.taken.containsKey(phone)) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "红包已领完");
        }
        long share = sharesLeft == 1 ? packet.left : packet.type == 2 ? packet.total / packet.number
                : 1 + new java.util.Random().nextInt((int) Math.max(1, 2 * packet.left / sharesLeft - 1));
        packet.left -= share;
        packet.taken.put(phone, share);
        packet.takenTime.put(phone, System.currentTimeMillis() / 1000L);
        change(phone, (int) share, "积分红包", "领取" + name(packet.owner) + "的积分红包", System.currentTimeMillis() / 1000L);
        return share;
    }

    private static String name(String phone) {
        return "用户" + phone.substring(7);
    }

    /** phone makes a packet of total points in number shares (type 1 random, 2 fixed); its points leave the balance. */
    public synchronized Packet send(String phone, long total, int number, int type, String remark) {
        if (total <= 0 || number <= 0 || total < number) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "积分数量不正确");
        }
        if (points.getOrDefault(phone, 0) < total) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "积分不足");
        }
        long now = System.currentTimeMillis() / 1000L;
        Packet packet = new Packet("PK" + (packets.size() + 1), phone, total, number, type, remark, now);
        packets.put(packet.id, packet);
        change(phone, (int) -total, "积分红包", "发出积分红包", now);
        return packet;
    }

    private synchronized JSONObject detail(String phone, JSONObject body) {
        Packet packet = packets.get(body.getString("third_order_no"));
        if (packet == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "红包不存在");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date created = new Date(packet.createTime * 1000L);
        long most = 0;
        for (long share : packet.taken.values()) {
            most = Math.max(most, share);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Long> share : packet.taken.entrySet()) {
            Date time = new Date(packet.takenTime.get(share.getKey()) * 1000L);
            JSONObject row = new JSONObject();
            row.put("received_name", name(share.getKey()));
            row.put("received_img_url", "");
            row.put("received_amount", share.getValue());
            row.put("received_date", day.format(time));
            row.put("received_hour", hour.format(time));
            row.put("create_date", day.format(created));
            row.put("create_hour", hour.format(created));
            row.put("is_lucky", packet.type == 1 && packet.taken.size() == packet.number && share.getValue() == most ? 1 : 0);
            list.add(row);
        }
        JSONObject mine = new JSONObject();
        mine.put("send_type", packet.number > 1 ? 1 : 2);
        mine.put("packet_num", packet.number);
        mine.put("received_num", packet.taken.size());
        mine.put("total_amount", packet.total);
        mine.put("total_left_amount", packet.left);
        mine.put("page", 1);
        mine.put("page_size", list.size());
        mine.put("total", list.size());
        mine.put("list", list);
        JSONObject data = new JSONObject();
        data.put("is_my", packet.owner.equals(phone) ? 1 : 0);
        data.put("my_packet", mine);
        data.put("remark", packet.remark);
        data.put("owner_user_img", "");
        data.put("owner_user_name", name(packet.owner));
        data.put("packet_type", packet.type);
        Long received = packet.taken.get(phone);
        if (received != null) {
            Date time = new Date(packet.takenTime.get(phone) * 1000L);
            JSONObject got = new JSONObject();
            got.put("received_amount", received);
            got.put("received_date", day.format(time));
            got.put("received_hour", hour.format(time));
            got.put("create_date", day.format(created));
            got.put("create_hour", hour.format(created));
            data.put("received_packet", got);
        }
        return data;
    }

    /** One page of the user's changes in the month of start_date (yyyy-MM-dd), newest first; change_type 1 in, 2 out. */
    private synchronized JSONObject page(String phone, JSONObject body) {
        String month = body.getString("start_date") == null ? "" : body.getString("start_date").substring(0, 7);
        String type = body.getString("change_type");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : log.getOrDefault(phone, new ArrayList<>())) {
            Date time = new Date(entry.getLongValue("time") * 1000L);
            boolean in = entry.getIntValue("amount_type") == 2;
            if (day.format(time).startsWith(month) && ("1".equals(type) ? in : !"2".equals(type) || !in)) {
                JSONObject row = new JSONObject();
                row.putAll(entry);
                row.put("create_date", day.format(time));
                row.put("create_hour", hour.format(time));
                found.add(0, row);
            }
        }
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.add(found.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("total", found.size());
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Map<String, Long> userIds) {
        routes.put("/v1_user_my/getCreditRule", body -> {
            JSONObject data = new JSONObject();
            data.put("rule", rule);
            return data;
        });
        routes.put("/v1_user_my/creditLog", body -> page(user.get(), body));
        routes.put("/v1_user_packet/createGroup", body -> {
            Packet packet = send(user.get(), body.getLongValue("total_amount"), body.getIntValue("packet_number"),
                    body.getIntValue("packet_type"), body.getString("remark"));
            JSONObject data = new JSONObject();
            data.put("packet_id", packet.id);
            return data;
        });
        routes.put("/v1_user_packet/createDirect", body -> {
            String to = null;
            for (Map.Entry<String, Long> id : userIds.entrySet()) {
                if (String.valueOf(id.getValue()).equals(body.getString("received_user_id"))) {
                    to = id.getKey();
                }
            }
            if (to == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "该用户未注册");
            }
            take(send(user.get(), body.getLongValue("total_amount"), 1, 2, body.getString("remark")).id, to);
            return new JSONObject();
        });
        routes.put("/v1_user_packet/cancel", body -> {
            synchronized (this) {
                Packet packet = packets.get(body.getString("packet_id"));
                if (packet == null || !packet.owner.equals(user.get())) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "红包不存在");
                }
                if (packet.left > 0) {
                    change(packet.owner, (int) packet.left, "积分红包", "积分红包退回", System.currentTimeMillis() / 1000L);
                    packet.left = 0;
                }
                return new JSONObject();
            }
        });
        routes.put("/v1_user_packet/detail", body -> detail(user.get(), body));
    }
}
