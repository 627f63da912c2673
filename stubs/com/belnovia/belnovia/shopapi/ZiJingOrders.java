// Stand-in for the shop backend's second business (business_id 2, 紫荆; part of ShopApiStandIn, which can't be had):
// its shop and the goods it sells from one service site, the days that site delivers on
// (/goods/v1/sys/site/delivery/date; a day takes so many orders, then it is full), and the user's 紫荆 cards as an order
// may use them (/order/v1/ticketCard/Index/cardList; the cards are the user centre's gift cards, bound by their
// secret). An order confirmation whose shop is of this business carries the cards chosen and what each takes off the
// goods (never the freight); submitting it needs a delivery day, books it, and takes the cards' amounts off their
// balances.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ZiJingOrders {

    public static final int BUSINESS_ID = 2;
    public static final long SHOP_ID = 3;
    public static final String SHOP_NAME = "紫荆生活馆";
    /** The service site the business's goods are sent from, and its organisation in the ERP. */
    public static final long SITE_ID = 2;
    public static final long SUB_ORG_ID = 20;
    /** Cards one order may use at most. */
    static final int MAX_CARDS = 5;

    /** Orders a site delivers a day; a day with as many booked is full. */
    public int deliveriesPerDay = 2;
    /** Days the buyer may choose from, starting tomorrow. */
    public int daysAhead = 5;
    /** The hour of the day deliveries start; a delivery day is told by its start (seconds). */
    public int deliveryHour = 9;
    /** site id -> delivery day (seconds) -> orders booked on it. */
    public final Map<Long, Map<Long, Integer>> booked = new HashMap<>();
    /** order number -> card id -> what the card paid (cents). */
    public final Map<String, Map<String, Long>> cardsPaid = new LinkedHashMap<>();
    /** phone -> the cards the user's last confirmation chose, listed first when an order asks for the cards. */
    private final Map<String, List<String>> chosen = new HashMap<>();

    private final ShopOrders shop;
    private final List<ShopApiStandIn.GiftCard> cards;
    private final Supplier<String> user;

    ZiJingOrders(ShopOrders shop, List<ShopApiStandIn.GiftCard> cards, Supplier<String> user) {
        this.shop = shop;
        this.cards = cards;
        this.user = user;
        shop.addGoods(new ShopOrders.Goods(701, 41, 7001, SHOP_ID, SHOP_NAME, "紫荆 净水器滤芯", "RO反渗透", 6800, 30));
        shop.addGoods(new ShopOrders.Goods(702, 42, 7002, SHOP_ID, SHOP_NAME, "紫荆 厨房清洁套装", "三件套", 3900, 30));
    }

    static boolean ofBusiness(long shopId) {
        return shopId == SHOP_ID;
    }

    /** The delivery days from tomorrow (seconds at the delivery hour). */
    private List<Long> days() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, deliveryHour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < daysAhead; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days.add(day.getTimeInMillis() / 1000);
        }
        return days;
    }

    private JSONObject deliveryDates(JSONObject body) {
        synchronized (shop) {
            Map<Long, Integer> site = booked.getOrDefault(body.getLongValue("owner_site_id"), new HashMap<>());
            JSONArray list = new JSONArray();
            for (long day : days()) {
                JSONObject date = new JSONObject();
                date.put("date", day);
                date.put("status", site.getOrDefault(day, 0) < deliveriesPerDay ? 1 : 0);
                date.put("selected", 0);
                list.add(date);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        }
    }

    /** The user's cards with money left, those the last confirmation chose first. */
    private List<ShopApiStandIn.GiftCard> usable(String phone) {
        List<ShopApiStandIn.GiftCard> usable = new ArrayList<>();
        for (String id : chosen.getOrDefault(phone, new ArrayList<>())) {
            for (ShopApiStandIn.GiftCard card : cards) {
                if (card.id.equals(id) && phone.equals(card.owner) && card.leftAmount > 0) usable.add(card);
            }
        }
        for (ShopApiStandIn.GiftCard card : cards) {
            if (phone.equals(card.owner) && card.leftAmount > 0 && !usable.contains(card)) usable.add(card);
        }
        return usable;
    }

    private JSONObject cardList(JSONObject body) {
        String phone = user.get();
        synchronized (shop) {
            JSONArray list = new JSONArray();
            for (ShopApiStandIn.GiftCard card : usable(phone)) {
                JSONObject json = new JSONObject();
                json.put("id", card.id);
                json.put("amount", card.amount);
                json.put("left_amount", card.leftAmount);
                json.put("expired_hint", card.expiredHint);
                list.add(json);
            }
            JSONObject data = new JSONObject();
            data.put("desc", "每单最多使用" + MAX_CARDS + "张，紫荆卡不抵扣运费");
            data.put("list", list);
            return data;
        }
    }

    /** Card id -> what it pays of the amount, in the order the form names them; none when it names none. */
    private Map<String, Long> cardsFor(JSONObject body, long amount) {
        Map<String, Long> paid = new LinkedHashMap<>();
        JSONArray selected = body.getJSONArray("select_card_ticket_list");
        if (selected == null || selected.isEmpty()) return paid;
        if (selected.size() > MAX_CARDS) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "每次最多使用" + MAX_CARDS + "张哦");
        }
        String phone = user.get();
        for (int i = 0; i < selected.size(); i++) {
            String id = selected.getJSONObject(i).getString("id");
            ShopApiStandIn.GiftCard found = null;
            for (ShopApiStandIn.GiftCard card : cards) {
                if (card.id.equals(id) && phone.equals(card.owner) && card.leftAmount > 0) found = card;
            }
            if (found == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "紫荆卡不可用");
            long pays = Math.min(found.leftAmount, amount);
            amount -= pays;
            paid.put(id, pays);
        }
        return paid;
    }

    /** The goods of the business's shops in the lines, in cents. */
    private static long goodsOfBusiness(List<ShopOrders.OrderLine> lines) {
        long total = 0;
        for (ShopOrders.OrderLine line : lines) {
            if (ofBusiness(line.goods.shopId)) total += line.price * line.qty;
        }
        return total;
    }

    /** Marks the business's shops in a confirmation, with their goods' site, and adds the cards the form chose. */
    void confirm(JSONObject body, List<ShopOrders.OrderLine> lines, JSONObject data, long couponDiscount) {
        long goods = goodsOfBusiness(lines);
        if (goods == 0) return;
        for (Object part : data.getJSONArray("shopList")) {
            JSONObject shopPart = (JSONObject) part;
            if (!ofBusiness(shopPart.getLongValue("shopId"))) continue;
            shopPart.put("businessId", BUSINESS_ID);
            for (Object item : shopPart.getJSONArray("itemList")) {
                JSONObject goodsItem = (JSONObject) item;
                goodsItem.put("ownerSiteId", SITE_ID);
                goodsItem.put("subOrgId", SUB_ORG_ID);
                goodsItem.put("spuId", shop.goods.get(goodsItem.getLongValue("shopGoodsId")).goodsId);
                goodsItem.put("useCardTicket", 1);
            }
        }
        Map<String, Long> paid = cardsFor(body, Math.max(0, goods - couponDiscount));
        chosen.put(user.get(), new ArrayList<>(paid.keySet()));
        JSONArray tickets = new JSONArray();
        long total = 0;
        for (Map.Entry<String, Long> card : paid.entrySet()) {
            JSONObject ticket = new JSONObject();
            ticket.put("id", card.getKey());
            ticket.put("leftAmount", card.getValue());
            ticket.put("selected", 1);
            tickets.add(ticket);
            total += card.getValue();
        }
        data.put("cardTicketList", tickets);
        if (total > 0) {
            data.put("totalRealPrice", data.getLongValue("totalRealPrice") - total);
            JSONObject cost = new JSONObject();
            cost.put("key", "紫荆卡");
            cost.put("value", String.format(java.util.Locale.ROOT, "-￥%d.%02d", total / 100, total % 100));
            data.getJSONArray("payDetailList").add(cost);
        }
    }

    /**
     * An order of the business's goods needs its delivery day (0: the shop calls the buyer to fix one), which it books;
     * the cards chosen pay what they can of the goods, off their balances.
     */
    void submit(JSONObject body, ShopOrders.Order order) {
        long goods = goodsOfBusiness(order.lines);
        if (goods == 0) return;
        if (!body.containsKey("delivery_time") || body.getLongValue("delivery_time") < 0) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择送货时间");
        }
        long day = body.getLongValue("delivery_time");
        Map<Long, Integer> site = booked.computeIfAbsent(SITE_ID, k -> new HashMap<>());
        if (day != 0 && (!days().contains(day) || site.getOrDefault(day, 0) >= deliveriesPerDay)) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "该日期已约满，请重新选择送货时间");
        }
        Map<String, Long> paid = cardsFor(body, Math.max(0, goods - order.couponDiscount));
        if (day != 0) site.merge(day, 1, Integer::sum);
        order.deliveryTime = day;
        for (Map.Entry<String, Long> card : paid.entrySet()) {
            for (ShopApiStandIn.GiftCard held : cards) {
                if (held.id.equals(card.getKey())) held.leftAmount -= card.getValue();
            }
            order.cardDiscount += card.getValue();
        }
        cardsPaid.put(order.ono, paid);
        chosen.remove(user.get());
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/goods/v1/sys/site/delivery/date", this::deliveryDates);
        routes.put("/order/v1/ticketCard/Index/cardList", this::cardList);
    }
}
