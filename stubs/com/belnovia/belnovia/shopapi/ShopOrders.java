// Stand-in for the shop backend's cart, order, payment and after-sales services (part of
// ShopApiStandIn, which can't be had). It keeps the goods on sale, the user's cart, the orders and
// the after-sales requests, and works out every total from what it holds. Payment is billing: the
// prepay answer names a channel but nothing is ever paid here; only the buyer's cash gift cards
// (ShopApiStandIn holds them) or a test's own markPaid call set an order paid.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class ShopOrders {

    /** Order states, as the order list shows them (api_status_code); its tabs ask for 10, 30 and 40. */
    public static final int STATUS_UNPAID = 10;
    public static final int STATUS_TO_SHIP = 30;
    public static final int STATUS_TO_RECEIVE = 40;
    public static final int STATUS_DONE = 50;
    public static final int STATUS_CANCELLED = 110;

    /** Pay types the app knows: 48 Alipay, 13 WeChat. */
    public static final int PAY_ALIPAY = 48;
    public static final int PAY_WECHAT = 13;

    /** After-sales kinds (return_type) and states: 1 refund only, 2 return and refund, 3 exchange. */
    public static final int RETURN_REFUND = 1;
    public static final int RETURN_GOODS = 2;
    public static final int RETURN_EXCHANGE = 3;
    public static final int AFTER_SALE_PENDING = 5;
    public static final int AFTER_SALE_CLOSED = 110;

    /** How long a pre-sale order's balance may be paid from the order's placing (ms). */
    public static final long BALANCE_WINDOW = 24L * 3600 * 1000;

    /** One goods item on sale in a shop; prices in cents. */
    public static final class Goods {
        public final long shopGoodsId;
        public final long goodsId;
        public final long skuId;
        public final long shopId;
        public final String shopName;
        public final String name;
        public final String spec;
        public final long price;
        public int stock;
        public boolean listed = true;
        /** Pre-sale goods: the deposit per piece (cents); 0 for goods sold outright. */
        public long deposit;
        /** Pre-sale goods: the deposit stage, when the deposit may be paid (seconds). */
        public long depositFrom;
        public long depositUntil;
        /** Group-buy goods: the price per piece (cents) of a group order; 0 for goods with no group buy. */
        public long groupPrice;

        public Goods(long shopGoodsId, long goodsId, long skuId, long shopId, String shopName, String name,
                     String spec, long price, int stock) {
            this.shopGoodsId = shopGoodsId;
            this.goodsId = goodsId;
            this.skuId = skuId;
            this.shopId = shopId;
            this.shopName = shopName;
            this.name = name;
            this.spec = spec;
            this.price = price;
            this.stock = stock;
        }
    }

    /** One cart line. */
    public static final class CartLine {
        public final String cartSeq;
        public final Goods goods;
        public int qty;
        public int selected;

        CartLine(String cartSeq, Goods goods, int qty) {
            this.cartSeq = cartSeq;
            this.goods = goods;
            this.qty = qty;
            this.selected = 1;
        }
    }

    /** One order line: the goods, how many and the unit price when ordered. */
    public static final class OrderLine {
        public final Goods goods;
        public final int qty;
        public final long price;
        /** The flash sale it was bought in, at its price and from its stock; null for other lines. */
        public ShopApiStandIn.Promotion flashSale;

        OrderLine(Goods goods, int qty, long price) {
            this.goods = goods;
            this.qty = qty;
            this.price = price;
        }
    }

    public static final class Order {
        public final String ono;
        /** The sub-order (one shop's part) that after-sales requests name; one per order here. */
        public final String oslSeq;
        public final long createTime;
        public final List<OrderLine> lines = new ArrayList<>();
        public long goodsTotal;
        public long freight;
        public long couponDiscount;
        /** The user's coupon it used (ShopApiStandIn holds the user's coupons); null when none. */
        public ShopApiStandIn.Coupon coupon;
        /** What the met full reductions took off its goods (cents). */
        public long fullCut;
        /** What the buyer's cash gift cards paid of it (cents). */
        public long cardPaid;
        public int status = STATUS_UNPAID;
        public int payType;
        public String buyerNote;
        /** Picked up at a store (delivery mode 2 as submitted) rather than sent by express. */
        public boolean pickup;
        /** The address it goes to as it stood when the order was placed (the address book's form); null when there was none. */
        public JSONObject consignee;
        /** The invoice the buyer asked for (order_invoice as submitted); null when none. */
        public JSONObject invoice;
        /** The services booked with its goods (shop_goods_ext_service_list as submitted); null when none. */
        public JSONArray services;
        /** A group-buy order: 1 starts a group, 2 joins one (pintuan_type as submitted); 0 for other orders. */
        public int pintuanType;
        /** When it was paid in full (ms); 0 while it is not. */
        public long paidTime;
        /** Pre-sale orders: the deposit (cents), whether it is paid, and the balance window. */
        public long deposit;
        public boolean depositPaid;
        public long balanceFrom;
        public long balanceUntil;
        /** Set when the shop sends the parcel. */
        public String expressCompany;
        public String expressNo;
        /** Every parcel sent, {company, express no}; the first is expressCompany/expressNo. */
        public final List<String[]> parcels = new ArrayList<>();
        /** The parcel's trace, newest last: {status, time}. */
        public final List<String[]> expressHistory = new ArrayList<>();
        /** What the second business's 紫荆 cards paid of it (cents), and its delivery day (seconds; 0 the shop calls to fix one, -1 none asked). */
        public long cardDiscount;
        public long deliveryTime = -1;

        Order(String ono, long createTime) {
            this.ono = ono;
            this.oslSeq = "S" + ono;
            this.createTime = createTime;
        }

        public long totalPay() {
            return goodsTotal + freight - fullCut - couponDiscount - cardDiscount;
        }
    }

    /** A refund, return or exchange request for lines of one order. */
    public static final class AfterSale {
        public final String roSeq;
        public final Order order;
        public final int type;
        public final String reason;
        /** order line index -> how many of it. */
        public final Map<Integer, Integer> items = new LinkedHashMap<>();
        public long amount;
        public int status = AFTER_SALE_PENDING;
        /** What the user wrote, the goods state chosen (0 not received, 1 received), the photos uploaded. */
        public String remark;
        public int goodsReceived = -1;
        public final List<String> images = new ArrayList<>();
        public final long createTime = System.currentTimeMillis();
        /** Where the shop sends the goods of an exchange (oc_info as submitted); null for other requests. */
        public JSONObject ocInfo;

        AfterSale(String roSeq, Order order, int type, String reason) {
            this.roSeq = roSeq;
            this.order = order;
            this.type = type;
            this.reason = reason;
        }
    }

    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    public final Map<String, CartLine> cart = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<AfterSale> afterSales = new ArrayList<>();
    /** Goods total (cents) from which the shop sends for free; below it the freight is charged. */
    public long freeFreightFrom = 9900;
    public long freight = 1000;
    /** How long an order waits for its payment (ms) before it is closed. */
    public long payWindow = 30L * 60 * 1000;
    private int nextSeq = 1;
    /** Whether a shop has stores where buyers may pick its goods up (ShopGoodsPages holds them); none at first. */
    public java.util.function.LongPredicate hasStores = shopId -> false;

    /** Groups the cart list's goods under the promotions they are in (ShopFullPromotions holds them). */
    public java.util.function.Consumer<JSONObject> cartPromotions = cartList -> { };
    /** What the full reductions these lines meet take off them (cents); ShopFullPromotions holds the promotions. */
    public java.util.function.ToLongFunction<List<OrderLine>> fullCut = lines -> 0;
    /** The signed-in user's coupons, as ShopApiStandIn holds them (none when nobody is signed in). */
    public java.util.function.Supplier<List<ShopApiStandIn.Coupon>> userCoupons = ArrayList::new;

    /** The current user's delivery addresses, as the address book keeps them. */
    public java.util.function.Supplier<List<JSONObject>> addresses = ArrayList::new;
    /** The current user's lottery prize of this activity and sku that is still to be received (as the prize list holds it); null when there is none. */
    public java.util.function.BiFunction<Long, Long, JSONObject> prizeToReceive = (activityId, skuId) -> null;
    /** The second business (its shop, delivery days and cards); ShopApiStandIn sets it. */
    public ZiJingOrders ziJing;

    /** The current user's cash gift cards paying an order, as the card service holds them. */
    public interface CardPayment {
        /**
         * How much of amount (cents) the user's cards of these seqs (select_card_gift_list as sent) cover, the first
         * card first; when an order is given the pay password (card_gift_password as sent) is checked and the money
         * taken off them for that order.
         */
        long pay(List<String> cardSeqs, long amount, Order paying, String password);
    }

    public CardPayment cards = (cardSeqs, amount, paying, password) -> 0;

    /** A goods of the shop's list (ShopApiStandIn.goods) as sold here, with its price and stock; null when it lists none of this id. */
    public java.util.function.LongFunction<Goods> listedGoods = shopGoodsId -> null;
    /** The sales (ShopApiStandIn.promotions) running now on a goods. */
    public java.util.function.LongFunction<List<ShopApiStandIn.Promotion>> runningSales = shopGoodsId -> new ArrayList<>();

    public ShopOrders() {
        addGoods(new Goods(101, 1, 1001, 1, "示例旗舰店", "燃气灶 双眼", "黑色", 129900, 20));
        addGoods(new Goods(102, 2, 1002, 1, "示例旗舰店", "燃气报警器", "标准款", 19900, 50));
        addGoods(new Goods(201, 3, 2001, 2, "厨房好物店", "不粘锅", "28cm", 8900, 5));
        Goods presale = new Goods(301, 4, 3001, 1, "示例旗舰店", "预售 智能油烟机", "标准款", 259900, 10);
        presale.deposit = 10000;
        presale.depositFrom = System.currentTimeMillis() / 1000 - 86400;
        presale.depositUntil = System.currentTimeMillis() / 1000 + 7 * 86400;
        addGoods(presale);
        // Rice, the goods ShopApiStandIn's rice card names: its confirmation offers only cards of that kind.
        addGoods(new Goods(401, 401, 4001, 1, "示例旗舰店", "东北大米 5kg", "5kg", 5900, 30));
    }

    public void addGoods(Goods item) {
        goods.put(item.shopGoodsId, item);
    }

    /** The goods of this id on sale: one held here, else the shop list's, held from then on; null when there is none. */
    public synchronized Goods sold(long shopGoodsId) {
        Goods item = goods.get(shopGoodsId);
        if (item == null && (item = listedGoods.apply(shopGoodsId)) != null) {
            addGoods(item);
        }
        return item;
    }

    /** The unit price of an order of the goods: the group price of a group buy running on it for a group order, else its own price. */
    private long salePrice(Goods item, JSONObject body) {
        for (ShopApiStandIn.Promotion sale : runningSales.apply(item.shopGoodsId)) {
            if ("group".equals(sale.type)) {
                item.groupPrice = new java.math.BigDecimal(sale.price).movePointRight(2).longValue();
            }
        }
        return body.getIntValue("pintuan_type") != 0 && item.groupPrice > 0 ? item.groupPrice : item.price;
    }

    /** Puts goods in the cart as the goods page's add-to-cart does; returns the cart seq. */
    public synchronized String addToCart(long shopGoodsId, int qty) {
        Goods item = goods.get(shopGoodsId);
        if (item == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品不存在");
        }
        for (CartLine line : cart.values()) {
            if (line.goods == item) {
                line.qty += qty;
                return line.cartSeq;
            }
        }
        String seq = "C" + (nextSeq++);
        cart.put(seq, new CartLine(seq, item, qty));
        return seq;
    }

    /**
     * A test's own call, standing for the pay channel's notice that the money arrived. For a
     * pre-sale order the first notice pays the deposit and the second the balance.
     */
    public synchronized void markPaid(String ono) {
        Order order = orders.get(ono);
        if (order != null && order.status == STATUS_UNPAID) {
            if (order.deposit > 0 && !order.depositPaid) {
                order.depositPaid = true;
            } else {
                order.status = STATUS_TO_SHIP;
                order.paidTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * A test's own call, standing for an order the user placed earlier: buys the goods at once as
     * the buy-now submit does (unpaid); returns the order number.
     */
    public synchronized String placeOrder(long shopGoodsId, int qty) {
        JSONObject body = new JSONObject();
        body.put("shop_goods_id", shopGoodsId);
        body.put("qty", qty);
        return submit(body).getString("ono");
    }

    /**
     * A test's own call, standing for a refund or return the user asked for earlier: every line of
     * the paid order, as the apply form sends it; returns the request's number.
     */
    public synchronized String requestAfterSale(String ono, int type, String reason) {
        Order order = orders.get(ono);
        JSONObject body = new JSONObject();
        body.put("osl_seq", order.oslSeq);
        body.put("return_type", type);
        body.put("return_reason", reason);
        JSONArray items = new JSONArray();
        for (int i = 0; i < order.lines.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("oi_seq", oiSeq(order, i));
            item.put("num", order.lines.get(i).qty);
            items.add(item);
        }
        body.put("items", items);
        return applyReturn(body).getString("ro_seq");
    }

    /** A test's own call, standing for the shop sending a paid order's parcel (again: a further parcel of a sent order). */
    public synchronized void ship(String ono, String company, String expressNo) {
        Order order = orders.get(ono);
        if (order != null && order.status == STATUS_TO_RECEIVE) order.parcels.add(new String[]{company, expressNo});
        if (order != null && order.status == STATUS_TO_SHIP) {
            order.parcels.add(new String[]{company, expressNo});
            order.status = STATUS_TO_RECEIVE;
            order.expressCompany = company;
            order.expressNo = expressNo;
            order.expressHistory.add(new String[]{"快递员已揽收", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date())});
        }
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/v1_cart_search/listGoods", body -> cartList());
        routes.put("/v1_cart_operate/optCart", body -> select(body.getString("cart_seq"), 1));
        routes.put("/v1_cart_operate/cancelCart", body -> select(body.getString("cart_seq"), 0));
        routes.put("/v1_cart_operate/delCart", this::deleteCart);
        routes.put("/v1_cart_operate/confirmOrderCancelCart", this::deleteCart);
        routes.put("/v1_cart_operate/clearInvaildCart", body -> clearInvalid());
        routes.put("/v1_cart_operate/updateCartNum", this::updateCount);
        routes.put("/v1_cart_search/settlement", body -> settlement());
        routes.put("/v1_order_index/confirmProList", this::confirm);
        routes.put("/order/v2_order_placing/confirm", this::confirm);
        routes.put("/order/v2_order_placing/submit", this::submit);
        routes.put("/order/v1_order_prepay/apply", this::prepay);
        routes.put("/coupon/v1/myCoupon/getMatchCoupons", this::matchCoupons);
        routes.put("/order/v2_order_deposit/remainingConfirm", this::balanceConfirm);
        routes.put("/order/v1_order_prepay/disburse", this::payBalance);
        routes.put("/v1_pay_index/noticePay", this::noticePay);
        routes.put("/v1_order_index/orderList", this::orderList);
        routes.put("/v1_dict_index/getMarketingTypeForSearch", body -> marketingTypes());
        routes.put("/v1_order_return/cancelOrder", this::cancelOrder);
        routes.put("/v1_order_index/confirmSign", this::confirmSign);
        routes.put("/v1_order_index/orderDetail", this::orderDetail);
        routes.put("/v1_order_index/deliveryPackage", this::deliveryPackages);
        routes.put("/v1_order_index/getExpress", body -> express(order(body)));
        routes.put("/v1_order_index/getExpressInfoByExpressno", this::expressByNo);
        routes.put("/v1_order_return/confirmReturn", this::confirmReturn);
        routes.put("/v1_order_return/applyReturn", this::applyReturn);
        routes.put("/v1_order_return/returnOrderList", this::returnOrderList);
        routes.put("/v1_order_return/cancelReturnOrder", this::cancelReturn);
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static List<String> seqs(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String seq : text.split(",")) {
                if (!seq.trim().isEmpty()) {
                    list.add(seq.trim());
                }
            }
        }
        return list;
    }

    /** The cash gift cards the form chose (select_card_gift_list). */
    private static List<String> cardSeqs(JSONObject body) {
        JSONArray chosen = body.getJSONArray("select_card_gift_list");
        return chosen == null ? new ArrayList<>() : chosen.toJavaList(String.class);
    }

    private static boolean valid(CartLine line) {
        return line.goods.listed && line.goods.stock > 0;
    }

    /** Number and price of the selected valid lines. */
    private JSONObject totals() {
        int num = 0;
        long total = 0;
        List<OrderLine> selected = new ArrayList<>();
        for (CartLine line : cart.values()) {
            if (line.selected == 1 && valid(line)) {
                num += line.qty;
                total += line.goods.price * line.qty;
                selected.add(new OrderLine(line.goods, line.qty, line.goods.price));
            }
        }
        // The met full reductions come off (活动优惠); coupons are picked at the order confirmation, none in the cart.
        long cut = fullCut.applyAsLong(selected);
        JSONObject data = new JSONObject();
        data.put("num", String.valueOf(num));
        data.put("total_price", yuan(total));
        data.put("current_price", yuan(total - cut));
        data.put("coupon_price", yuan(0));
        data.put("activity_cut_price", yuan(cut));
        return data;
    }

    private JSONObject cartGoods(CartLine line) {
        JSONObject json = new JSONObject();
        json.put("cart_seq", line.cartSeq);
        json.put("qty", line.qty);
        json.put("selected", line.selected);
        json.put("stock_number", line.goods.stock);
        json.put("shop_goods_id", line.goods.shopGoodsId);
        json.put("goods_id", line.goods.goodsId);
        json.put("sku_id", line.goods.skuId);
        json.put("goods_name", line.goods.name);
        json.put("image_url", "");
        json.put("selling_price", yuan(line.goods.price));
        json.put("is_listing", line.goods.listed ? 1 : 0);
        json.put("is_not_stock", line.goods.stock > 0 ? 0 : 1);
        JSONArray spec = new JSONArray();
        JSONObject value = new JSONObject();
        value.put("spec_value", line.goods.spec);
        spec.add(value);
        json.put("sku_spec_copy", spec);
        return json;
    }

    private synchronized JSONObject cartList() {
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        JSONArray invalid = new JSONArray();
        for (CartLine line : cart.values()) {
            if (!valid(line)) {
                invalid.add(cartGoods(line));
                continue;
            }
            JSONObject group = shops.get(line.goods.shopId);
            if (group == null) {
                group = new JSONObject();
                JSONObject shop = new JSONObject();
                shop.put("shop_id", line.goods.shopId);
                shop.put("shop_name", line.goods.shopName);
                group.put("shop", shop);
                group.put("good_list", new JSONArray());
                shops.put(line.goods.shopId, group);
            }
            group.getJSONArray("good_list").add(cartGoods(line));
        }
        JSONObject data = totals();
        data.put("valid", new JSONArray(new ArrayList<>(shops.values())));
        data.put("invalid", invalid);
        cartPromotions.accept(data);
        return data;
    }

    private synchronized JSONObject select(String cartSeqs, int selected) {
        for (String seq : seqs(cartSeqs)) {
            CartLine line = cart.get(seq);
            if (line != null) {
                line.selected = selected;
            }
        }
        return totals();
    }

    private synchronized JSONObject deleteCart(JSONObject body) {
        List<String> list = seqs(body.getString("cart_seq"));
        if (list.isEmpty()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择商品");
        }
        for (String seq : list) {
            cart.remove(seq);
        }
        return totals();
    }

    private synchronized JSONObject clearInvalid() {
        cart.values().removeIf(line -> !valid(line));
        return new JSONObject();
    }

    private synchronized JSONObject updateCount(JSONObject body) {
        JSONArray info = body.getJSONArray("cart_info");
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                JSONObject item = info.getJSONObject(i);
                CartLine line = cart.get(item.getString("cart_seq"));
                if (line == null) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "购物车商品不存在");
                }
                int qty = item.getIntValue("qty");
                if (qty < 1) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品数量不能少于1件");
                }
                if (qty > line.goods.stock) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "库存不足");
                }
                line.qty = qty;
            }
        }
        return totals();
    }

    private synchronized JSONObject settlement() {
        JSONObject group = totals();
        group.put("delivery_group_type", 0);
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        for (CartLine line : cart.values()) {
            if (line.selected != 1 || !valid(line)) {
                continue;
            }
            JSONObject shop = shops.computeIfAbsent(line.goods.shopId, id -> {
                JSONObject json = new JSONObject();
                json.put("shop_id", line.goods.shopId);
                json.put("shop_name", line.goods.shopName);
                json.put("goods_info", new JSONArray());
                return json;
            });
            JSONObject item = new JSONObject();
            item.put("shop_goods_id", line.goods.shopGoodsId);
            item.put("qty", line.qty);
            item.put("goods_name", line.goods.name);
            item.put("shop_selling_price", yuan(line.goods.price));
            shop.getJSONArray("goods_info").add(item);
        }
        group.put("shop_list", new JSONArray(new ArrayList<>(shops.values())));
        JSONArray list = new JSONArray();
        if (!shops.isEmpty()) {
            list.add(group);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /** The lines an order is made of: the given goods for "buy now", otherwise the selected cart lines. */
    private List<OrderLine> orderLines(JSONObject body) {
        List<OrderLine> lines = new ArrayList<>();
        long shopGoodsId = body.getLongValue("shop_goods_id");
        if (shopGoodsId != 0) {
            Goods item = sold(shopGoodsId);
            if (item == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品不存在");
            }
            int qty = Math.max(1, body.getIntValue("qty"));
            lines.add(new OrderLine(item, qty, salePrice(item, body)));
            OrderLine inFlashSale = flashSaleLine(item, qty, body);
            if (inFlashSale != null) {
                lines.set(0, inFlashSale);
            }
        } else {
            for (CartLine line : cart.values()) {
                if (line.selected == 1 && valid(line)) {
                    lines.add(new OrderLine(line.goods, line.qty, line.goods.price));
                }
            }
        }
        if (lines.isEmpty()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择要结算的商品");
        }
        return lines;
    }

    /**
     * The line of goods bought (not in a group order) while a flash sale runs on them: at the sale's price, from the
     * sale's stock; null when none runs.
     */
    private OrderLine flashSaleLine(Goods item, int qty, JSONObject body) {
        ShopApiStandIn.Promotion spike = body.getIntValue("pintuan_type") == 0
                ? runningSales.apply(item.shopGoodsId).stream().filter(sale -> "spike".equals(sale.type)).findFirst().orElse(null) : null;
        if (spike == null) {
            return null;
        }
        if (qty > spike.stock) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, item.name + " 库存不足");
        }
        OrderLine line = new OrderLine(item, qty, new java.math.BigDecimal(spike.price).movePointRight(2).longValue());
        line.flashSale = spike;
        return line;
    }

    private long goodsTotal(List<OrderLine> lines) {
        long total = 0;
        for (OrderLine line : lines) {
            total += line.price * line.qty;
        }
        return total;
    }

    private long freightFor(long goodsTotal) {
        return goodsTotal >= freeFreightFrom ? 0 : freight;
    }

    private static JSONObject payChannel(int payType, String name, int selected) {
        JSONObject json = new JSONObject();
        json.put("payType", payType);
        json.put("channelName", name);
        json.put("selectPay", selected);
        return json;
    }

    private static JSONObject deliveryMode(int id, String name, boolean chosen) {
        JSONObject mode = new JSONObject();
        mode.put("deliveryModeId", id);
        mode.put("deliveryModeName", name);
        mode.put("isSelect", chosen ? 1 : 0);
        return mode;
    }

    private static JSONObject costRow(String key, String value) {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    /** The order to confirm, in OrderConfirmBean's shape, with totals worked out from the lines. */
    private synchronized JSONObject confirm(JSONObject body) {
        List<OrderLine> lines = orderLines(body);
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        int totalQty = 0;
        for (OrderLine line : lines) {
            if (line.qty > line.goods.stock) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, line.goods.name + " 库存不足");
            }
            JSONObject shop = shops.computeIfAbsent(line.goods.shopId, id -> {
                JSONObject json = new JSONObject();
                json.put("shopId", line.goods.shopId);
                json.put("shopName", line.goods.shopName);
                // The key the buyer's note for this shop's part of the order is filed under.
                json.put("shopSplitFlag", String.valueOf(line.goods.shopId));
                // The mall's own business (1): its confirmation offers coupons and invoices.
                json.put("businessId", 1);
                json.put("itemList", new JSONArray());
                json.put("shopTotalQty", 0);
                json.put("shopTotalPrice", 0L);
                json.put("deliveryTime", -1);
                // The shop sends by express only; it is the mode chosen.
                JSONObject express = new JSONObject();
                express.put("deliveryModeId", 1);
                express.put("deliveryModeName", "快递配送");
                express.put("isSelect", 1);
                json.put("deliveryModeList", new JSONArray(java.util.Collections.singletonList(express)));
                return json;
            });
            JSONObject item = new JSONObject();
            item.put("shopGoodsId", line.goods.shopGoodsId);
            item.put("spuId", line.goods.goodsId);
            item.put("skuId", line.goods.skuId);
            item.put("name", line.goods.name);
            item.put("price", line.price);
            item.put("qty", line.qty);
            item.put("enable", 1);
            item.put("canUseCoupon", 1);
            item.put("realPriceExceptCoupon", line.price * line.qty);
            JSONArray spec = new JSONArray();
            JSONObject value = new JSONObject();
            value.put("specValue", line.goods.spec);
            spec.add(value);
            item.put("skuSpec", spec);
            shop.getJSONArray("itemList").add(item);
            shop.put("shopTotalQty", shop.getIntValue("shopTotalQty") + line.qty);
            shop.put("shopTotalPrice", shop.getLongValue("shopTotalPrice") + line.price * line.qty);
            totalQty += line.qty;
        }
        // Each shop's met full reductions come off its part.
        long cut = 0;
        for (JSONObject shop : shops.values()) {
            List<OrderLine> shopLines = new ArrayList<>();
            for (OrderLine line : lines) {
                if (line.goods.shopId == shop.getLongValue("shopId")) shopLines.add(line);
            }
            long shopCut = fullCut.applyAsLong(shopLines);
            cut += shopCut;
            shop.put("shopTotalAmount", shop.getLongValue("shopTotalPrice") - shopCut);
            shop.put("shopTotalDiscount", shopCut);
        }
        long goodsTotal = goodsTotal(lines);
        long freight = freightFor(goodsTotal);
        ShopApiStandIn.Coupon coupon = chosenCoupon(body, lines);
        long couponDiscount = coupon == null ? 0 : couponValue(coupon);
        JSONObject data = new JSONObject();
        JSONObject address = consignee(body.getLongValue("address_id"));
        if (address != null) {
            JSONObject consignee = new JSONObject();
            consignee.put("addressId", address.getLongValue("address_id"));
            consignee.put("name", address.getString("name"));
            consignee.put("mobile", address.getString("mobile"));
            consignee.put("address", address.getString("address"));
            for (String key : new String[]{"provinceId", "cityId", "districtId", "streetId"}) {
                consignee.put(key, address.getLongValue(key.replace("Id", "_id")));
            }
            // The region names the address holds (the street's name tells the address is complete).
            consignee.put("provinceName", address.getString("province_name"));
            consignee.put("cityName", address.getString("city_name"));
            consignee.put("districName", address.getString("district_name"));
            consignee.put("streetName", address.getString("street_name"));
            data.put("consignee", consignee);
        }
        data.put("shopList", new JSONArray(new ArrayList<>(shops.values())));
        data.put("totalQty", totalQty);
        data.put("freight", freight);
        List<String> cardSeqs = cardSeqs(body);
        long cardPaid = cards.pay(cardSeqs, goodsTotal + freight - cut - couponDiscount, null, null);
        data.put("totalRealPrice", goodsTotal + freight - cut - couponDiscount - cardPaid);
        data.put("couponDiscount", couponDiscount);
        // The cards chosen and what they pay.
        JSONArray giftCards = new JSONArray();
        for (String seq : cardSeqs) {
            JSONObject card = new JSONObject();
            card.put("cardSeq", seq);
            giftCards.add(card);
        }
        data.put("giftCardList", giftCards);
        data.put("giftCardDiscount", cardPaid);
        JSONArray couponList = new JSONArray();
        if (coupon != null) {
            JSONObject chosen = new JSONObject();
            chosen.put("myCouponSeq", coupon.seq);
            chosen.put("canCardTicket", 0);
            couponList.add(chosen);
        }
        data.put("couponList", couponList);
        JSONArray channels = new JSONArray();
        channels.add(payChannel(PAY_WECHAT, "微信支付", 1));
        channels.add(payChannel(PAY_ALIPAY, "支付宝支付", 0));
        data.put("payChannelList", channels);
        // The chosen invoice comes back as sent.
        data.put("invoiceTypeList", invoiceTypes());
        if (body.getJSONObject("order_invoice") != null) {
            data.put("orderInvoice", body.getJSONObject("order_invoice"));
        }
        JSONArray cost = new JSONArray();
        cost.add(costRow("商品金额", "￥" + yuan(goodsTotal)));
        cost.add(costRow("运费", "￥" + yuan(freight)));
        if (cut > 0) {
            cost.add(costRow("满减", "-￥" + yuan(cut)));
        }
        if (couponDiscount > 0) {
            cost.add(costRow("优惠券", "-￥" + yuan(couponDiscount)));
        }
        if (cardPaid > 0) {
            cost.add(costRow("名气e卡", "-￥" + yuan(cardPaid)));
        }
        data.put("payDetailList", cost);
        // A shop with stores offers pickup at one besides express; pickup is chosen once the buyer's confirmation asks
        // for it (delivery mode 2).
        if (!lines.isEmpty() && hasStores.test(lines.get(0).goods.shopId)) {
            boolean pickup = false;
            JSONArray asked = body.getJSONArray("delivery_mode_list");
            for (int i = 0; asked != null && i < asked.size(); i++) {
                pickup |= asked.getJSONObject(i).getIntValue("delivery_mode_id") == 2;
            }
            JSONArray modes = new JSONArray();
            modes.add(deliveryMode(1, "快递配送", !pickup));
            modes.add(deliveryMode(2, "到店自提", pickup));
            data.put("deliveryModeList", modes);
        }
        if (ziJing != null) ziJing.confirm(body, lines, data, couponDiscount);
        depositPresale(lines, shops, data);
        return data;
    }

    /**
     * A pre-sale's two stages on its confirmation, as the order placed will hold them: each shop's deposit and balance
     * per piece with the balance window, and the deposit due now.
     */
    private static void depositPresale(List<OrderLine> lines, Map<Long, JSONObject> shops, JSONObject data) {
        long now = System.currentTimeMillis();
        long totalDeposit = 0;
        for (OrderLine line : lines) {
            if (line.goods.deposit == 0) continue;
            totalDeposit += line.goods.deposit * line.qty;
            JSONObject deposit = new JSONObject();
            deposit.put("amount", line.goods.deposit);
            deposit.put("pay_status", 0);
            JSONObject remaining = new JSONObject();
            remaining.put("amount", line.price - line.goods.deposit);
            remaining.put("pay_begin_time", now / 1000);
            remaining.put("pay_end_time", (now + BALANCE_WINDOW) / 1000);
            remaining.put("pay_status", 0);
            JSONObject presale = new JSONObject();
            presale.put("deposit", deposit);
            presale.put("remaining", remaining);
            presale.put("qty", line.qty);
            presale.put("total_presale_price", line.price * line.qty);
            presale.put("rules", "定金支付后不予退还；尾款须在尾款支付时间内付清，逾期未付定金不退。");
            shops.get(line.goods.shopId).put("depositPresale", presale);
        }
        if (totalDeposit > 0) data.put("totalDownPayment", totalDeposit);
    }

    /** Invoices the shop issues (kp_value 1 electronic, 2 VAT special, 3 paper, as the invoice dialog reads them). */
    static JSONArray invoiceTypes() {
        JSONArray invoiceTypes = new JSONArray();
        String[] invoiceNames = {"电子普通发票", "增值税专用发票", "纸质普通发票"};
        for (int i = 0; i < invoiceNames.length; i++) {
            JSONObject type = new JSONObject();
            type.put("kp_name", invoiceNames[i]);
            type.put("kp_value", i + 1);
            type.put("can_use", 1);
            invoiceTypes.add(type);
        }
        return invoiceTypes;
    }

    /** The address the order goes to: the one chosen, else the default, else the first; null when there is none. */
    private JSONObject consignee(long addressId) {
        List<JSONObject> list = addresses.get();
        JSONObject chosen = null;
        for (JSONObject address : list) {
            if (addressId != 0 ? address.getLongValue("address_id") == addressId
                    : chosen == null || address.getIntValue("is_default") == 1) {
                chosen = address;
            }
        }
        if (addressId != 0 && chosen == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "收货地址不存在");
        }
        return chosen;
    }

    /** What a coupon takes off (cents): its value in yuan. */
    static long couponValue(ShopApiStandIn.Coupon coupon) {
        return new java.math.BigDecimal(coupon.quota).movePointRight(2).longValue();
    }

    /** Whether the user's coupon may be used now on an order with this goods total (cents) of the goods it takes: unused, in its time, its use price met. */
    private static boolean usable(ShopApiStandIn.Coupon coupon, long total) {
        return coupon.status(System.currentTimeMillis() / 1000L) == 1 && total > 0 && total >= coupon.usePrice;
    }

    /** The goods total (cents) of the lines a coupon takes: its shop's, or all for a coupon of all shops. */
    private static long couponTotal(ShopApiStandIn.Coupon coupon, List<OrderLine> lines) {
        long total = 0;
        for (OrderLine line : lines) {
            if (coupon.shopId == 0 || coupon.shopId == line.goods.shopId) total += line.price * line.qty;
        }
        return total;
    }

    /** The user's coupon the form picks (select_coupon_list), checked against the lines; null when none is picked or "0" (no coupon). */
    private ShopApiStandIn.Coupon chosenCoupon(JSONObject body, List<OrderLine> lines) {
        JSONArray selected = body.getJSONArray("select_coupon_list");
        if (selected == null || selected.isEmpty() || "0".equals(selected.getJSONObject(0).getString("my_coupon_seq"))) {
            return null;
        }
        String seq = selected.getJSONObject(0).getString("my_coupon_seq");
        for (ShopApiStandIn.Coupon coupon : userCoupons.get()) {
            if (coupon.seq.equals(seq)) {
                if (!usable(coupon, couponTotal(coupon, lines))) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, coupon.used ? "优惠券不可用" : "未达到优惠券使用门槛");
                }
                return coupon;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "优惠券不可用");
    }

    /**
     * The signed-in user's unused coupons split into usable and not usable for the goods sent (sku_info: each one's shop,
     * price and whether coupons apply): a coupon counts the goods of its shop, or all for one of all shops. The largest
     * usable one is marked best.
     */
    private synchronized JSONObject matchCoupons(JSONObject body) {
        JSONArray skus = body.getJSONArray("sku_info");
        JSONArray canUse = new JSONArray();
        JSONArray canNotUse = new JSONArray();
        JSONObject best = null;
        long bestDiscount = -1;
        long now = System.currentTimeMillis() / 1000L;
        for (ShopApiStandIn.Coupon coupon : userCoupons.get()) {
            if (coupon.status(now) != 1) {
                continue;
            }
            long total = 0;
            for (int i = 0; skus != null && i < skus.size(); i++) {
                JSONObject sku = skus.getJSONObject(i);
                if (sku.getIntValue("can_use_coupon") == 1 && (coupon.shopId == 0 || coupon.shopId == sku.getLongValue("shop_id"))) {
                    total += sku.getLongValue("real_price");
                }
            }
            JSONObject json = new JSONObject();
            json.put("my_coupon_seq", coupon.seq);
            json.put("coupon_id", coupon.couponId);
            json.put("coupon_name", coupon.name);
            json.put("quota", coupon.quota);
            json.put("quota_unit", "元");
            json.put("condition", coupon.condition);
            json.put("begin_time", coupon.beginTime);
            json.put("end_time", coupon.endTime);
            json.put("is_best", 0);
            if (usable(coupon, total)) {
                canUse.add(json);
                if (couponValue(coupon) > bestDiscount) {
                    best = json;
                    bestDiscount = couponValue(coupon);
                }
            } else {
                canNotUse.add(json);
            }
        }
        if (best != null) {
            best.put("is_best", 1);
        }
        JSONObject data = new JSONObject();
        data.put("can_use", canUse);
        data.put("can_not_use", canNotUse);
        return data;
    }

    private synchronized JSONObject submit(JSONObject body) {
        JSONObject activity = body.getJSONObject("activity");
        if (activity != null && "lottery".equals(activity.getString("activity_type"))) {
            return submitPrize(body, activity);
        }
        List<OrderLine> lines = orderLines(body);
        for (OrderLine line : lines) {
            if (line.qty > line.goods.stock) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, line.goods.name + " 库存不足");
            }
        }
        Order order = new Order(String.format(Locale.ROOT, "O%08d", nextSeq++), System.currentTimeMillis());
        order.lines.addAll(lines);
        order.goodsTotal = goodsTotal(lines);
        order.freight = freightFor(order.goodsTotal);
        order.fullCut = fullCut.applyAsLong(lines);
        ShopApiStandIn.Coupon coupon = chosenCoupon(body, lines);
        if (coupon != null) {
            coupon.used = true;
            order.coupon = coupon;
            order.couponDiscount = couponValue(coupon);
        }
        order.payType = body.getIntValue("pay_type");
        JSONObject address = consignee(body.getLongValue("address_id"));
        order.consignee = address == null ? null : new JSONObject(new LinkedHashMap<>(address));
        JSONArray notes = body.getJSONArray("sub_order_buyer_note");
        order.buyerNote = notes == null || notes.isEmpty() ? "" : notes.getJSONObject(0).getString("note");
        JSONArray modes = body.getJSONArray("delivery_mode_list");
        for (int i = 0; modes != null && i < modes.size(); i++) {
            order.pickup |= modes.getJSONObject(i).getIntValue("delivery_mode_id") == 2;
        }
        order.invoice = body.getJSONObject("order_invoice");
        order.services = body.getJSONArray("shop_goods_ext_service_list");
        order.pintuanType = body.getIntValue("pintuan_type");
        if (ziJing != null) ziJing.submit(body, order);
        for (OrderLine line : lines) {
            order.deposit += line.goods.deposit * line.qty;
        }
        if (order.deposit > 0) {
            // The balance may be paid from now until a day later.
            order.balanceFrom = order.createTime;
            order.balanceUntil = order.createTime + BALANCE_WINDOW;
        }
        List<String> cardSeqs = cardSeqs(body);
        if (!cardSeqs.isEmpty()) {
            // The chosen cards pay what they can, checked by the pay password; an order they pay in full is paid below.
            order.cardPaid = cards.pay(cardSeqs, order.totalPay(), order, body.getString("card_gift_password"));
        }
        if (body.getLongValue("shop_goods_id") == 0) {
            // The ordered cart lines leave the cart.
            cart.values().removeIf(line -> line.selected == 1 && valid(line));
        }
        for (OrderLine line : lines) {
            line.goods.stock -= line.qty;
            if (line.flashSale != null) {
                line.flashSale.stock -= line.qty;
                line.flashSale.sold += line.qty;
            }
        }
        orders.put(order.ono, order);
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("order_create_success", 1);
        if (due(order) == 0) {
            // The cards (cash gift cards or 紫荆 cards) paid it all.
            order.status = STATUS_TO_SHIP;
            order.paidTime = order.createTime;
        } else if (order.payType != 0 && order.status == STATUS_UNPAID) {
            data.put("prepay_info", prepayInfo(order, order.payType));
            data.put("prepay_success", 1);
        }
        return data;
    }

    /**
     * A won lottery prize sent out: an order of the prize at price 0 with no freight to the address chosen, with
     * nothing to pay, so it waits to be shipped; the prize is then received.
     */
    private JSONObject submitPrize(JSONObject body, JSONObject activity) {
        long skuId = body.getLongValue("sku_id");
        JSONObject prize = prizeToReceive.apply(activity.getLongValue("activity_id"), skuId);
        if (prize == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "奖品不存在或已领取");
        }
        JSONObject address = consignee(body.getLongValue("address_id"));
        if (address == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择收货地址");
        }
        int qty = Math.max(1, prize.getIntValue("num"));
        // The prize as it was won (name and spec), sent by the shop that sells its sku.
        String name = prize.getString("goods_name");
        String spec = prize.getString("spec") == null ? "" : prize.getString("spec");
        Goods item = new Goods(0, 0, skuId, 0, "", name, spec, 0, qty);
        for (Goods sold : goods.values()) {
            if (sold.skuId == skuId) {
                item = new Goods(sold.shopGoodsId, sold.goodsId, skuId, sold.shopId, sold.shopName, name, spec, 0, qty);
            }
        }
        Order order = new Order(String.format(Locale.ROOT, "O%08d", nextSeq++), System.currentTimeMillis());
        order.lines.add(new OrderLine(item, qty, 0));
        order.consignee = new JSONObject(new LinkedHashMap<>(address));
        order.buyerNote = "";
        order.status = STATUS_TO_SHIP;
        order.paidTime = order.createTime;
        orders.put(order.ono, order);
        prize.put("is_get", true);
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("order_create_success", 1);
        return data;
    }

    /** What a pay channel needs to start paying; the order stays unpaid. */
    private static JSONObject prepayInfo(Order order, int payType) {
        JSONObject info = new JSONObject();
        info.put("pay_type", payType);
        info.put("trade_no", "T" + order.ono);
        info.put("status", 0);
        if (payType == PAY_WECHAT) {
            JSONObject wechat = new JSONObject();
            wechat.put("appid", "stand-in");
            wechat.put("partnerid", "stand-in");
            wechat.put("prepayid", "P" + order.ono);
            wechat.put("package", "Sign=WXPay");
            wechat.put("noncestr", order.ono);
            wechat.put("timestamp", String.valueOf(order.createTime / 1000));
            wechat.put("sign", "stand-in");
            info.put("wechat_pay", wechat);
        } else if (payType == PAY_ALIPAY) {
            info.put("aliPay", "out_trade_no=" + order.ono + "&total_amount=" + yuan(due(order)));
        } else {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "不支持的支付方式");
        }
        return info;
    }

    private synchronized JSONObject prepay(JSONObject body) {
        Order order = orders.get(body.getString("ono"));
        if (order == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
        }
        if (order.status != STATUS_UNPAID) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单无需支付");
        }
        order.payType = body.getIntValue("pay_type");
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("prepay_info", prepayInfo(order, order.payType));
        data.put("prepay_success", 1);
        return data;
    }

    /** What is due now: the deposit of an unpaid pre-sale order, the balance once it is paid, else the total. */
    public static long due(Order order) {
        if (order.deposit > 0) {
            return order.depositPaid ? order.totalPay() - order.deposit : order.deposit;
        }
        return order.totalPay() - order.cardPaid;
    }

    /** The balance of a pre-sale order whose deposit is paid, within its balance window. */
    private Order balanceOrder(JSONObject body) {
        Order order = order(body);
        if (order.deposit == 0 || order.status != STATUS_UNPAID) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单无需支付尾款");
        }
        if (!order.depositPaid) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请先支付定金");
        }
        long now = System.currentTimeMillis();
        if (now < order.balanceFrom || now > order.balanceUntil) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "不在尾款支付时间内");
        }
        return order;
    }

    /** The balance to confirm, in OrderConfirmBean's shape. */
    private synchronized JSONObject balanceConfirm(JSONObject body) {
        Order order = balanceOrder(body);
        OrderLine line = order.lines.get(0);
        JSONObject deposit = new JSONObject();
        deposit.put("amount", order.deposit);
        deposit.put("pay_status", 1);
        JSONObject remaining = new JSONObject();
        remaining.put("amount", due(order));
        // The balance window in seconds, as the confirmation shows it.
        remaining.put("pay_begin_time", order.balanceFrom / 1000);
        remaining.put("pay_end_time", order.balanceUntil / 1000);
        remaining.put("pay_status", 0);
        JSONObject presale = new JSONObject();
        presale.put("deposit", deposit);
        presale.put("remaining", remaining);
        presale.put("qty", line.qty);
        presale.put("total_presale_price", order.goodsTotal);
        JSONObject item = new JSONObject();
        item.put("shopGoodsId", line.goods.shopGoodsId);
        item.put("name", line.goods.name);
        item.put("price", line.price);
        item.put("qty", line.qty);
        JSONObject shop = new JSONObject();
        shop.put("shopId", line.goods.shopId);
        shop.put("shopName", line.goods.shopName);
        shop.put("depositPresale", presale);
        shop.put("itemList", new JSONArray(java.util.Collections.singletonList(item)));
        // The shop sends by express only; it is the mode chosen.
        JSONObject express = new JSONObject();
        express.put("deliveryModeId", 1);
        express.put("deliveryModeName", "快递配送");
        express.put("isSelect", 1);
        shop.put("deliveryModeList", new JSONArray(java.util.Collections.singletonList(express)));
        JSONObject data = new JSONObject();
        data.put("shopList", new JSONArray(java.util.Collections.singletonList(shop)));
        data.put("totalQty", line.qty);
        data.put("totalDownPayment", order.deposit);
        data.put("totalRealPrice", due(order));
        JSONArray channels = new JSONArray();
        channels.add(payChannel(PAY_WECHAT, "微信支付", 1));
        channels.add(payChannel(PAY_ALIPAY, "支付宝支付", 0));
        data.put("payChannelList", channels);
        return data;
    }

    /** Starts paying the balance; like every payment here it stays unpaid. */
    private synchronized JSONObject payBalance(JSONObject body) {
        Order order = balanceOrder(body);
        order.payType = body.getIntValue("pay_type");
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("prepay_info", prepayInfo(order, order.payType));
        data.put("prepay_success", 1);
        return data;
    }

    private static String statusName(int status) {
        switch (status) {
            case STATUS_UNPAID:
                return "待付款";
            case STATUS_TO_SHIP:
                return "待发货";
            case STATUS_TO_RECEIVE:
                return "待收货";
            case STATUS_DONE:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /** The marketing type an order was bought under: a deposit pre-sale, a group buy, or none (""). */
    private static String marketingType(Order order) {
        return order.deposit > 0 ? "dingjin001" : order.pintuanType > 0 ? "pintuan001" : "";
    }

    /** The marketing types the order list may be filtered by: those of the orders held. */
    private synchronized JSONObject marketingTypes() {
        Map<String, JSONObject> types = new LinkedHashMap<>();
        for (Order order : orders.values()) {
            String code = marketingType(order);
            if (!code.isEmpty()) {
                JSONObject type = new JSONObject();
                type.put("code", code);
                type.put("value", code.equals("dingjin001") ? "定金预售" : "拼团");
                types.put(code, type);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<>(types.values())));
        return data;
    }

    private synchronized JSONObject orderList(JSONObject body) {
        int status = body.getIntValue("order_status");
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        List<Order> matching = new ArrayList<>();
        // A search's keyword is a goods name or an order number, or a part of one.
        String keyword = body.getString("keyword");
        // The list's filter names a marketing type ("0" for none).
        String type = body.getString("marketing_type");
        for (Order order : orders.values()) {
            if ((status == 0 || order.status == status) && (keyword == null || order.ono.contains(keyword)
                    || order.lines.stream().anyMatch(line -> line.goods.name.contains(keyword)))
                    && (type == null || type.isEmpty() || "0".equals(type) || type.equals(marketingType(order)))) {
                matching.add(0, order);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
            Order order = matching.get(i);
            JSONObject json = new JSONObject();
            json.put("ono", order.ono);
            json.put("osl_seq", order.oslSeq);
            json.put("shop_name", order.lines.get(0).goods.shopName);
            json.put("countdown", countdown(order));
            json.put("delivery_package_number", order.parcels.size());
            JSONArray items = new JSONArray();
            for (OrderLine line : order.lines) {
                JSONObject item = new JSONObject();
                item.put("goods_name", line.goods.name);
                item.put("price", yuan(line.price));
                item.put("real_price", yuan(line.price * line.qty));
                item.put("qty", String.valueOf(line.qty));
                item.put("pic_url", "");
                JSONObject spec = new JSONObject();
                spec.put("spec_value", line.goods.spec);
                item.put("sku_spec", new JSONArray(java.util.Collections.singletonList(spec)));
                items.add(item);
            }
            json.put("item_list", items);
            json.put("create_time", order.createTime);
            json.put("total_pay", yuan(order.totalPay()));
            json.put("pay_type", order.payType);
            json.put("api_status_code", order.status);
            json.put("api_status_name", statusName(order.status));
            json.put("down_payment", order.deposit);
            json.put("need_balance_payment", order.deposit > 0 && order.depositPaid && order.status == STATUS_UNPAID ? 1 : 0);
            if (order.deposit > 0) {
                // A pre-sale: deposit then balance (11 once the deposit is paid), the balance window in seconds,
                // and the balance confirmed on its own page first.
                json.put("marketing_type", "dingjin001");
                json.put("spell_order_status", order.depositPaid ? 11 : 0);
                json.put("final_payment_start_time", order.balanceFrom / 1000);
                json.put("final_payment_end_time", order.balanceUntil / 1000);
                json.put("skip_remaining_confirm", 0);
            }
            int qty = 0;
            for (OrderLine line : order.lines) {
                qty += line.qty;
            }
            json.put("total_qty", qty);
            list.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", matching.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        // In seconds, as the rows' balance window.
        data.put("current_time", System.currentTimeMillis() / 1000);
        return data;
    }

    /** What is left of an unpaid order's time to pay (ms); 0 for other orders. */
    private long countdown(Order order) {
        return order.status == STATUS_UNPAID ? Math.max(0, order.createTime + payWindow - System.currentTimeMillis()) : 0;
    }

    /** The order named by ono or by its sub-order osl_seq. */
    private Order order(JSONObject body) {
        Order order = orders.get(body.getString("ono"));
        if (order == null && body.getString("osl_seq") != null) {
            return orderBySubSeq(body.getString("osl_seq"));
        }
        if (order == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
        }
        return order;
    }

    /** The pay result page's poll: result 1 once the money (or a pre-sale's deposit) arrived, 0 while it has not. */
    private synchronized JSONObject noticePay(JSONObject body) {
        Order order = order(body);
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("result", order.paidTime > 0 || order.depositPaid ? 1 : 0);
        data.put("amount", order.totalPay());
        data.put("pop_type", 2);
        return data;
    }

    private synchronized JSONObject orderDetail(JSONObject body) {
        Order order = order(body);
        JSONObject data = new JSONObject();
        data.put("ono", order.ono);
        data.put("osl_seq", order.oslSeq);
        data.put("api_status_code", order.status);
        data.put("api_status_name", statusName(order.status));
        data.put("countdown", countdown(order));
        data.put("total_pay", yuan(order.totalPay()));
        data.put("total_amount", order.totalPay());
        data.put("create_time", order.createTime);
        data.put("order_time", order.createTime / 1000);
        data.put("pay_type", order.payType);
        data.put("pay_time", order.paidTime / 1000);
        data.put("pay_type_name", order.payType == PAY_WECHAT ? "微信支付" : order.payType == PAY_ALIPAY ? "支付宝" : "");
        data.put("consignee", order.consignee);
        data.put("delivery_mode", order.pickup ? "到店自提" : "快递配送");
        data.put("delivery_package_number", order.parcels.size());
        // After-sales may be asked for a paid order while some of its goods are not yet in a request.
        boolean returnable = false;
        for (int i = 0; i < order.lines.size(); i++) {
            returnable |= requested(order, i) < order.lines.get(i).qty;
        }
        data.put("return_status", returnable && order.status != STATUS_UNPAID && order.status != STATUS_CANCELLED ? 1 : 0);
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        for (int i = 0; i < order.lines.size(); i++) {
            OrderLine line = order.lines.get(i);
            JSONObject shop = shops.computeIfAbsent(line.goods.shopId, id -> {
                JSONObject json = new JSONObject();
                json.put("shop_id", line.goods.shopId);
                json.put("shop_name", line.goods.shopName);
                json.put("mem_msg", order.buyerNote);
                json.put("item_list", new JSONArray());
                return json;
            });
            JSONObject item = new JSONObject();
            item.put("oi_seq", oiSeq(order, i));
            item.put("shop_goods_id", line.goods.shopGoodsId);
            item.put("sku_id", line.goods.skuId);
            item.put("goods_name", line.goods.name);
            item.put("qty", line.qty);
            item.put("price", yuan(line.price));
            item.put("real_price", yuan(line.price * line.qty));
            shop.getJSONArray("item_list").add(item);
        }
        data.put("shop_list", new JSONArray(new ArrayList<>(shops.values())));
        ShopOrderServices.addTo(order, data);
        return data;
    }

    private synchronized JSONObject deliveryPackages(JSONObject body) {
        Order order = order(body);
        JSONObject data = new JSONObject();
        data.put("osl_seq", order.oslSeq);
        JSONArray packages = new JSONArray();
        for (String[] parcel : order.parcels) {
            JSONObject pack = express(order);
            pack.put("express_no", parcel[1]);
            pack.put("express_company_name", parcel[0]);
            pack.put("package_no", parcel[1]);
            packages.add(pack);
        }
        JSONArray items = new JSONArray();
        for (OrderLine line : order.lines) {
            JSONObject item = new JSONObject();
            item.put("goods_name", line.goods.name);
            item.put("qty", line.qty);
            items.add(item);
        }
        data.put("item_list", items);
        data.put("package_count", packages.size());
        data.put("package_list", packages);
        return data;
    }

    private static JSONObject express(Order order) {
        if (order.expressNo == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "暂无物流信息");
        }
        JSONObject data = new JSONObject();
        data.put("express_no", order.expressNo);
        data.put("express_company_name", order.expressCompany);
        data.put("delivery_status_name", order.status == STATUS_DONE ? "已签收" : "运输中");
        data.put("is_sign", order.status == STATUS_DONE ? 1 : 0);
        JSONArray history = new JSONArray();
        for (String[] step : order.expressHistory) {
            JSONObject json = new JSONObject();
            json.put("status", step[0]);
            json.put("time", step[1]);
            history.add(json);
        }
        data.put("express_history", history);
        return data;
    }

    private synchronized JSONObject expressByNo(JSONObject body) {
        for (Order order : orders.values()) {
            if (order.expressNo != null && order.expressNo.equals(body.getString("express_no"))) {
                return express(order);
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "运单不存在");
    }

    /** Only an unpaid order can be cancelled; its goods go back to stock and its coupon to the user. */
    private synchronized JSONObject cancelOrder(JSONObject body) {
        Order order = order(body);
        if (order.status != STATUS_UNPAID) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单当前状态不能取消");
        }
        order.status = STATUS_CANCELLED;
        for (OrderLine line : order.lines) {
            line.goods.stock += line.qty;
            if (line.flashSale != null) {
                line.flashSale.stock += line.qty;
                line.flashSale.sold -= line.qty;
            }
        }
        // The coupon the order used can be used again.
        if (order.coupon != null) {
            order.coupon.used = false;
        }
        return new JSONObject();
    }

    private synchronized JSONObject confirmSign(JSONObject body) {
        Order order = order(body);
        if (order.status != STATUS_TO_RECEIVE) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单当前状态不能确认收货");
        }
        order.status = STATUS_DONE;
        order.expressHistory.add(new String[]{"已签收", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date())});
        return new JSONObject();
    }

    /** An order line's after-sales id. */
    public static String oiSeq(Order order, int line) {
        return order.ono + "-" + line;
    }

    private Order orderBySubSeq(String oslSeq) {
        for (Order order : orders.values()) {
            if (order.oslSeq.equals(oslSeq)) {
                return order;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
    }

    /** How many of an order line are already in open or finished requests. */
    private int requested(Order order, int line) {
        int qty = 0;
        for (AfterSale afterSale : afterSales) {
            if (afterSale.order == order && afterSale.status != AFTER_SALE_CLOSED) {
                qty += afterSale.items.getOrDefault(line, 0);
            }
        }
        return qty;
    }

    /**
     * Checks a request against the order (paid; goods sent for a return or exchange; no more than
     * was bought and not yet asked for) and works out the refund.
     */
    private AfterSale checkRequest(JSONObject body) {
        Order order = orderBySubSeq(body.getString("osl_seq"));
        int type = body.getIntValue("return_type");
        if (order.status == STATUS_UNPAID || order.status == STATUS_CANCELLED) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单未支付，不能申请售后");
        }
        if (type != RETURN_REFUND && order.status == STATUS_TO_SHIP) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品未发货，请申请仅退款");
        }
        AfterSale afterSale = new AfterSale("R" + (nextSeq++), order, type, body.getString("return_reason"));
        JSONArray items = body.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请选择售后商品");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            int line = -1;
            for (int j = 0; j < order.lines.size(); j++) {
                if (oiSeq(order, j).equals(item.getString("oi_seq"))) {
                    line = j;
                }
            }
            int num = item.getIntValue("num");
            if (line < 0 || num < 1) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后商品不存在");
            }
            if (num + requested(order, line) > order.lines.get(line).qty) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "申请数量超过可申请数量");
            }
            afterSale.items.put(line, num);
            if (type != RETURN_EXCHANGE) {
                afterSale.amount += order.lines.get(line).price * num;
            }
        }
        return afterSale;
    }

    private synchronized JSONObject confirmReturn(JSONObject body) {
        AfterSale afterSale = checkRequest(body);
        JSONObject data = new JSONObject();
        data.put("goods_amount", afterSale.amount);
        if (afterSale.type != RETURN_EXCHANGE) {
            data.put("confirm_msg", "退款金额 ￥" + yuan(afterSale.amount));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> item : afterSale.items.entrySet()) {
            OrderLine line = afterSale.order.lines.get(item.getKey());
            JSONObject goods = new JSONObject();
            goods.put("oi_seq", oiSeq(afterSale.order, item.getKey()));
            goods.put("goods_name", line.goods.name);
            goods.put("price", yuan(line.price));
            goods.put("qty", line.qty);
            goods.put("currentQty", item.getValue());
            goods.put("is_qty_editable", 1);
            goods.put("pic_url", "");
            list.add(goods);
        }
        data.put("list", list);
        // The goods' state: a parcel not yet sent can't have been received; a return needs it received.
        JSONArray goodsStates = new JSONArray();
        if (afterSale.type == RETURN_REFUND && afterSale.order.status == STATUS_TO_SHIP) {
            goodsStates.add(goodsState(0, "未收到货"));
        } else if (afterSale.type == RETURN_REFUND) {
            goodsStates.add(goodsState(-1, "请选择"));
            goodsStates.add(goodsState(0, "未收到货"));
            goodsStates.add(goodsState(1, "已收到货"));
        } else {
            goodsStates.add(goodsState(1, "已收到货"));
        }
        data.put("is_goods_return_list", goodsStates);
        JSONArray detail = new JSONArray();
        if (afterSale.type != RETURN_EXCHANGE) {
            JSONObject row = new JSONObject();
            row.put("name", "退款金额");
            row.put("amount", "￥" + yuan(afterSale.amount));
            detail.add(row);
        }
        data.put("return_detail", detail);
        if (afterSale.type == RETURN_EXCHANGE) {
            // The goods sent again go to the user's default address unless the user changes it.
            for (JSONObject address : addresses.get()) {
                if (address.getIntValue("is_default") == 1) {
                    data.put("user_oc_seq_info", address);
                }
            }
        }
        JSONObject subList = new JSONObject();
        subList.put("owner_site_id", 1);
        data.put("sub_list_info", subList);
        return data;
    }

    private static JSONObject goodsState(int code, String name) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("name", name);
        return json;
    }

    private synchronized JSONObject applyReturn(JSONObject body) {
        AfterSale afterSale = checkRequest(body);
        afterSale.remark = body.getString("remark");
        afterSale.goodsReceived = body.containsKey("is_goods_received") ? body.getIntValue("is_goods_received") : -1;
        if (afterSale.type == RETURN_EXCHANGE) {
            afterSale.ocInfo = body.getJSONObject("oc_info");
        }
        // img_bucket_key: "path;bucket" for each photo, joined by commas.
        String images = body.getString("img_bucket_key");
        if (images != null && !images.isEmpty()) {
            for (String image : images.split(",")) {
                afterSale.images.add(image);
            }
        }
        afterSales.add(afterSale);
        JSONObject data = new JSONObject();
        data.put("ro_seq", afterSale.roSeq);
        return data;
    }

    private static String typeName(int type) {
        return type == RETURN_REFUND ? "仅退款" : type == RETURN_GOODS ? "退货退款" : "补发商品";
    }

    private synchronized JSONObject returnOrderList(JSONObject body) {
        int status = body.getIntValue("return_order_status");
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        List<AfterSale> matching = new ArrayList<>();
        // A search's keyword is a goods name, a request number or an order number, or a part of one.
        String keyword = body.getString("keyword");
        for (AfterSale afterSale : afterSales) {
            // Tabs ask for 1 all, 2 in progress, 3 finished.
            if ((status <= 1 || (status == 2) == ShopAfterSales.inProgress(afterSale))
                    && (body.getString("ono") == null || body.getString("ono").equals(afterSale.order.ono))
                    && (keyword == null || afterSale.roSeq.contains(keyword) || afterSale.order.ono.contains(keyword)
                    || afterSale.items.keySet().stream().anyMatch(line -> afterSale.order.lines.get(line).goods.name.contains(keyword)))) {
                matching.add(0, afterSale);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
            AfterSale afterSale = matching.get(i);
            JSONObject json = new JSONObject();
            json.put("ro_seq", afterSale.roSeq);
            json.put("return_type_code", afterSale.type);
            json.put("return_type_name", typeName(afterSale.type));
            json.put("api_status_code", afterSale.status);
            json.put("api_status_name", ShopAfterSales.statusName(afterSale));
            json.put("is_cancel_apply", afterSale.status == AFTER_SALE_PENDING ? 1 : 0);
            json.put("title", typeName(afterSale.type) + " ￥" + yuan(afterSale.amount));
            json.put("create_mode", 1);
            JSONArray itemList = new JSONArray();
            for (Map.Entry<Integer, Integer> item : afterSale.items.entrySet()) {
                JSONObject goods = new JSONObject();
                goods.put("goods_name", afterSale.order.lines.get(item.getKey()).goods.name);
                goods.put("pic_url", "");
                goods.put("qty", item.getValue());
                itemList.add(goods);
            }
            json.put("item_list", itemList);
            list.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", matching.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        return data;
    }

    private synchronized JSONObject cancelReturn(JSONObject body) {
        for (AfterSale afterSale : afterSales) {
            if (afterSale.roSeq.equals(body.getString("ro_seq"))) {
                if (afterSale.status != AFTER_SALE_PENDING) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后单当前状态不能撤销");
                }
                afterSale.status = AFTER_SALE_CLOSED;
                return new JSONObject();
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后单不存在");
    }
}
