// Stand-in for the shop backend's home-service (到家) goods (part of ShopApiStandIn, which can't be had): the services
// sold to be done at the user's home, each with its options (SKUs) and prices; the group buys of these goods that a
// component of the mall home page shows (layout_groupbuy, source "dj"), with the group's size, price and followers;
// a goods' detail (/daojia/V1/Goods/Detail/Index) with its running group buy; a component's group-buy goods
// (/daojia/v1/Activity/Group/getActivityGoodsList, and the card's goods through goods/v1/marketing/cms/goods); and the
// shares users made of these goods (kept among HelpAndShares' shares with goods source "daojia"). The homemaking video
// list (/daojia/V1/Cms/Home/getVideoMarketing) is not answered: no caller opens its page.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class HomeServiceGoods {

    /** One option of a home-service goods: its price and the struck-through market price, in cents. */
    public static final class Sku {
        public final int skuId;
        public String spec;
        public long price;
        public long markingPrice;

        Sku(int skuId, String spec, long price, long markingPrice) {
            this.skuId = skuId;
            this.spec = spec;
            this.price = price;
            this.markingPrice = markingPrice;
        }
    }

    /** A home-service goods (a spu) and its options. */
    public static final class Goods {
        public final int spuId;
        public String name;
        public String subName;
        public String details;
        public final List<Sku> skus = new ArrayList<>();

        Goods(int spuId, String name, String subName, String details) {
            this.spuId = spuId;
            this.name = name;
            this.subName = subName;
            this.details = details;
        }
    }

    /** A group buy of one option of a goods, shown by a component; cityId 0 runs in every city. Times in seconds. */
    public static final class GroupBuy {
        public final int id;
        public final String componentId;
        public final int spuId;
        public final int skuId;
        public int groupSize;
        public long groupPrice;
        public int followers;
        public int cityId;
        public long startTime;
        public long endTime;

        GroupBuy(int id, String componentId, int spuId, int skuId, int groupSize, long groupPrice, int followers,
                 long startTime, long endTime) {
            this.id = id;
            this.componentId = componentId;
            this.spuId = spuId;
            this.skuId = skuId;
            this.groupSize = groupSize;
            this.groupPrice = groupPrice;
            this.followers = followers;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        boolean running() {
            long now = System.currentTimeMillis() / 1000;
            return startTime <= now && now < endTime;
        }
    }

    /** The page position of the mall home, where the home-service group-buy component stands. */
    public static final String MALL_HOME = "site_home";
    public static final String GROUP_BUY_COMPONENT = "dj_groupbuy_1";

    public final List<Goods> goods = new ArrayList<>();
    public final List<GroupBuy> groupBuys = new ArrayList<>();

    private final HelpAndShares shares;
    private final Map<String, JSONArray> modules;

    HomeServiceGoods(HelpAndShares shares, Map<String, JSONArray> modules) {
        this.shares = shares;
        this.modules = modules;
        Goods stove = new Goods(7001, "燃气灶上门清洗保养", "专业师傅上门 · 拆洗炉头与火盖", "上门拆洗燃气灶炉头、火盖，检查点火与熄火保护。");
        stove.skus.add(new Sku(7101, "单眼灶", 8900, 12800));
        stove.skus.add(new Sku(7102, "双眼灶", 12900, 16800));
        goods.add(stove);
        Goods heater = new Goods(7002, "燃气热水器上门除垢", "拆机除垢 · 安全检测", "上门拆机清洗热交换器水垢，检测燃气管路与排烟。");
        heater.skus.add(new Sku(7201, "13L及以下", 15900, 19900));
        goods.add(heater);

        long now = System.currentTimeMillis() / 1000;
        groupBuys.add(new GroupBuy(1, GROUP_BUY_COMPONENT, 7002, 7201, 3, 11900, 26, now - 86400, now + 7 * 86400));
        groupBuys.add(new GroupBuy(2, GROUP_BUY_COMPONENT, 7001, 7102, 2, 9900, 12, now - 86400, now + 7 * 86400));

        JSONObject button = new JSONObject();
        button.put("text", "更多");
        button.put("jump_url", "");
        JSONObject module = new JSONObject();
        module.put("component_id", GROUP_BUY_COMPONENT);
        module.put("component_name", "到家拼团");
        module.put("component_type", "marketing");
        module.put("activity_type", "layout_groupbuy");
        module.put("source", "dj");
        module.put("title", "到家拼团");
        module.put("sub_title", "邀好友拼团，上门服务更实惠");
        module.put("head_icon", "");
        module.put("button", button);
        modules.computeIfAbsent(MALL_HOME, k -> new JSONArray()).add(module);
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    public Goods goods(int spuId) {
        for (Goods item : goods) {
            if (item.spuId == spuId) return item;
        }
        return null;
    }

    private static Sku sku(Goods item, int skuId) {
        for (Sku sku : item.skus) {
            if (sku.skuId == skuId) return sku;
        }
        return item.skus.get(0);
    }

    private GroupBuy runningGroupBuy(int skuId) {
        for (GroupBuy groupBuy : groupBuys) {
            if (groupBuy.skuId == skuId && groupBuy.running()) return groupBuy;
        }
        return null;
    }

    /** Records that the user shared this home-service goods (its first option) daysAgo days ago, opened visits times since. */
    public void share(String phone, int spuId, int daysAgo, int visits) {
        Goods item = goods(spuId);
        shares.share(phone, item.name, daysAgo, visits);
        List<JSONObject> made = shares.shares.get(phone);
        JSONObject share = made.get(made.size() - 1);
        share.put("goods_source", "daojia");
        share.put("spu_id", item.spuId);
        share.put("sku_id", item.skus.get(0).skuId);
        share.put("selling_price", yuan(item.skus.get(0).price));
    }

    private JSONObject detail(JSONObject body) {
        Goods item = goods(body.getIntValue("spu_id"));
        if (item == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "商品不存在");
        }
        Sku current = sku(item, body.getIntValue("sku_id"));
        JSONArray gallery = new JSONArray();
        JSONObject image = new JSONObject();
        image.put("big", "");
        image.put("small", "");
        gallery.add(image);
        JSONArray packages = new JSONArray();
        for (Sku sku : item.skus) {
            JSONObject option = new JSONObject();
            option.put("package_name", "规格");
            option.put("package_value", sku.spec);
            JSONArray skuList = new JSONArray();
            skuList.add(sku.skuId);
            option.put("sku_list", skuList);
            packages.add(option);
        }
        JSONObject sku = new JSONObject();
        sku.put("sku_id", current.skuId);
        sku.put("selling_price", yuan(current.price));
        sku.put("marking_price", yuan(current.markingPrice));
        sku.put("goods_gallery", gallery);
        sku.put("goods_sku_package", packages);
        JSONObject data = new JSONObject();
        data.put("spu_id", item.spuId);
        data.put("goods_name", item.name);
        data.put("sub_name", item.subName);
        data.put("details", item.details);
        data.put("curr_goods_sku", sku);
        GroupBuy groupBuy = runningGroupBuy(current.skuId);
        if (groupBuy != null) {
            JSONObject activity = new JSONObject();
            activity.put("activity_id", String.valueOf(groupBuy.id));
            activity.put("activity_code", "dj_pintuan_" + groupBuy.id);
            activity.put("activity_name", "到家拼团");
            activity.put("activity_type", "pintuan001");
            activity.put("activity_start_time", groupBuy.startTime);
            activity.put("activity_end_time", groupBuy.endTime);
            activity.put("pre_release_time", 0);
            activity.put("is_countdown", 1);
            activity.put("is_stock", 1);
            activity.put("selling_price", yuan(groupBuy.groupPrice));
            data.put("activity", activity);
        }
        return data;
    }

    /** The running group buys a component shows in this city. */
    private List<GroupBuy> componentGroupBuys(String componentId, int cityId) {
        List<GroupBuy> found = new ArrayList<>();
        for (GroupBuy groupBuy : groupBuys) {
            if (groupBuy.componentId.equals(componentId) && groupBuy.running()
                    && (groupBuy.cityId == 0 || groupBuy.cityId == cityId)) {
                found.add(groupBuy);
            }
        }
        return found;
    }

    private JSONObject groupGoodsList(JSONObject body) {
        JSONArray list = new JSONArray();
        for (GroupBuy groupBuy : componentGroupBuys(body.getString("comment_id"), body.getIntValue("city_id"))) {
            Goods item = goods(groupBuy.spuId);
            Sku sku = sku(item, groupBuy.skuId);
            JSONObject row = new JSONObject();
            row.put("goods_name", item.name);
            row.put("goods_gallery", "");
            row.put("spu_id", item.spuId);
            row.put("sku_id", sku.skuId);
            row.put("shop_goods_id", 0);
            row.put("group_people_num", groupBuy.groupSize);
            row.put("selling_price_money", yuan(groupBuy.groupPrice));
            row.put("marking_price_money", yuan(sku.price));
            row.put("follow_num", groupBuy.followers);
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", list.size());
        return data;
    }

    /** The goods of the home page's group-buy card, as the marketing goods call gives a component's goods. */
    private JSONObject cardGoods(JSONObject body) {
        JSONArray list = new JSONArray();
        for (GroupBuy groupBuy : componentGroupBuys(body.getString("component_id"), body.getIntValue("city_id"))) {
            Goods item = goods(groupBuy.spuId);
            Sku sku = sku(item, groupBuy.skuId);
            JSONObject promotion = new JSONObject();
            promotion.put("promotions_type", "pintuan001");
            promotion.put("group_size", groupBuy.groupSize);
            JSONArray promotions = new JSONArray();
            promotions.add(promotion);
            JSONObject row = new JSONObject();
            row.put("goods_name", item.name);
            row.put("spu_id", item.spuId);
            row.put("sku_id", sku.skuId);
            row.put("shop_goods_id", 0);
            row.put("img_url", "");
            row.put("selling_price", yuan(groupBuy.groupPrice));
            row.put("marking_price", yuan(sku.price));
            row.put("source", "dj");
            row.put("promotions", promotions);
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("component_id", body.getString("component_id"));
        data.put("total", list.size());
        data.put("list", list);
        return data;
    }

    private boolean groupBuyComponent(String componentId) {
        for (GroupBuy groupBuy : groupBuys) {
            if (groupBuy.componentId.equals(componentId)) return true;
        }
        return false;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/daojia/V1/Goods/Detail/Index", this::detail);
        routes.put("/daojia/v1/Activity/Group/getActivityGoodsList", this::groupGoodsList);
        // The marketing goods call answers the other components (deposit pre-sale) as it did.
        Function<JSONObject, Object> others = routes.get("/goods/v1/marketing/cms/goods");
        routes.put("/goods/v1/marketing/cms/goods",
                body -> groupBuyComponent(body.getString("component_id")) ? cardGoods(body) : others.apply(body));
    }
}
