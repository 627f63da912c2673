// Stand-in for the shop's backend (the server behind ApiManager's base URLs, which can't be had).
// A small HTTP server on this machine that answers the app's Retrofit calls from a data set it
// keeps (sites, users, banners, icons, marketing modules, pop-ups, float windows, notice bars, messages, goods categories, shops, goods, promotions (flash sales,
// group buys, bargains, pre-sales, newcomer prices), curated lists, hot keywords, community tags and notes, IC gas card top-up orders) and holds what the app
// posts (logins, read marks, policy reports, export requests, cart lines, gas card write reports); each signed-in user's profile, addresses, pay password, gift cards,
// coupons (with the coupon codes it can exchange), points, daily sign-in with its lucky draw, coin wallet
// (cash-out), activity prizes, the points mall (goods by points range, coupons exchanged for points), cash gift cards (bound by their secret, paying orders; a rice card is the kind of card that alone pays for the goods it names), and a distributor's customers with the orders they bring. Every answer has the app's GeneralEntity shape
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

    /** One shop selling goods. */
    public static final class Shop {
        public final long id;
        public final String name;
        public final String description;
        public final String telephone;
        /** The shop's customer-service group on the chat service (Qiyu) and its name; null when it has none. */
        public String imGid;
        public String imGname;
        /** The URL of the shop's business licence image; null when it has shown none. */
        public String license;
        /** A shop the platform runs itself (自营): its goods are what the search's 自营 choice lists. */
        public boolean selfSupport;

        public Shop(long id, String name, String description, String telephone) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.telephone = telephone;
        }
    }

    /**
     * A promotion on one goods: type "spike" (flash sale), "group" (group buy of groupSize people),
     * "bargain", "presale" (ships once groupSize buyers joined) or "newcomer"; its price, its stock,
     * and its time in seconds.
     */
    public static final class Promotion {
        public final long id;
        public final String type;
        public final long shopGoodsId;
        public final String price;
        public final long startTime;
        public final long endTime;
        public int stock;
        public final int groupSize;
        public int joined;
        /** A flash sale's pieces sold so far (its orders take them off stock). */
        public int sold;

        public Promotion(long id, String type, long shopGoodsId, String price, long startTime, long endTime, int stock, int groupSize) {
            this.id = id;
            this.type = type;
            this.shopGoodsId = shopGoodsId;
            this.price = price;
            this.startTime = startTime;
            this.endTime = endTime;
            this.stock = stock;
            this.groupSize = groupSize;
        }
    }

    /** One goods category; pid 0 for the first level. */
    public static final class Category {
        public final int id;
        public final int pid;
        public final String name;
        public final String tag;

        public Category(int id, int pid, String name, String tag) {
            this.id = id;
            this.pid = pid;
            this.name = name;
            this.tag = tag;
        }
    }

    /** One goods of a shop, in a (third-level) category; prices in yuan as the app shows them. */
    public static final class Goods {
        public final long shopGoodsId;
        public final long shopId;
        public final int categoryId;
        public final String name;
        public final String sellingPrice;
        public final String markingPrice;
        public int stock;

        public Goods(long shopGoodsId, long shopId, int categoryId, String name, String sellingPrice, String markingPrice, int stock) {
            this.shopGoodsId = shopGoodsId;
            this.shopId = shopId;
            this.categoryId = categoryId;
            this.name = name;
            this.sellingPrice = sellingPrice;
            this.markingPrice = markingPrice;
            this.stock = stock;
        }
    }

    /**
     * A gas card top-up paid for and waiting to be written to the card: amount in cubic metres,
     * the card's organisation and meter type. state "I" waits (as the app reads it), "1" written, "2" failed.
     */
    public static final class IcOrder {
        public final String seq;
        public final String cardNo;
        public final String orgCode;
        public final String subsName;
        public final String amount;
        public final String nfcMeterType;
        public String state = "I";
        public String transId;

        public IcOrder(String seq, String cardNo, String orgCode, String subsName, String amount, String nfcMeterType) {
            this.seq = seq;
            this.cardNo = cardNo;
            this.orgCode = orgCode;
            this.subsName = subsName;
            this.amount = amount;
            this.nfcMeterType = nfcMeterType;
        }
    }

    public final List<Site> sites = new ArrayList<>();
    /** position (page) -> banners of that position. */
    public final Map<String, JSONArray> banners = new HashMap<>();
    /** position (page) -> icon groups of that position. */
    public final Map<String, JSONArray> icons = new HashMap<>();
    /** position (page) -> the marketing modules (components) of that position, in the order the page shows them. */
    public final Map<String, JSONArray> modules = new HashMap<>();
    /** Components the shop cannot give goods for now: their marketing goods call (goods/v1/marketing/cms/goods) answers an error. */
    public final java.util.Set<String> componentsWithoutGoods = new java.util.HashSet<>();
    /** position (page) -> pop-up advertisements of that position. */
    public final Map<String, JSONArray> popups = new HashMap<>();
    /** position (page) -> float windows of that position. */
    public final Map<String, JSONArray> floatWindows = new HashMap<>();
    /**
     * The splash ad shown at the app's start: {id, title, start_time, end_time (milliseconds), count_down (seconds),
     * skip_count_down (1 when it may be skipped), img_url (an image of images), jump_url}; empty while there is none.
     */
    public final JSONObject splashAd = new JSONObject();
    /** position (page) -> notice bars of that position: {title, content_color, child: [{content, jump_url}]}. */
    public final Map<String, JSONArray> notices = new HashMap<>();
    /** site id -> the entries of the site's functions on the service home page: {title, icon, jump_url}. */
    public final Map<Integer, JSONArray> siteNavs = new HashMap<>();
    /** Gift cards sold as goods (rice cards and the like): {gift_card_base_id, kind, spu_ids}. */
    public final List<JSONObject> riceCards = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** phone -> last SMS code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** token -> phone of the logged-in user. */
    public final Map<String, String> sessions = new HashMap<>();
    public final List<String> exportRequests = new ArrayList<>();
    public final List<JSONObject> policyReports = new ArrayList<>();
    /** The privacy policy in force: {policy_version, policy_content, policy_attention}; empty until one is published. */
    public final JSONObject policy = new JSONObject();
    /** Operation logs the app uploaded: {content, module, page}. */
    public final List<JSONObject> uploadedLogs = new ArrayList<>();
    /** phone -> the access token of the insurance partner's pages. */
    public final Map<String, String> insuranceTokens = new HashMap<>();
    /** phone -> "activity_id:spu_id" -> reminder on. */
    public final Map<String, Map<String, Boolean>> saleReminders = new HashMap<>();
    public final List<Category> categories = new ArrayList<>();
    /** Categories (ids) without sub-categories whose tree entry leaves out its child list instead of giving an empty one, as the server may. */
    public final java.util.Set<Integer> childListLeftOut = new java.util.HashSet<>();
    public final List<Goods> goods = new ArrayList<>();
    /** Goods sold as membership packages (shop_goods_id), in the order the package list shows them. */
    public final List<Long> vipSuitGoods = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<Promotion> promotions = new ArrayList<>();
    /** The newcomer page's description, and whether it shows the goods categories (1) to narrow its goods by. */
    public String newcomerDescription = "新用户专享特价，每款限购1件";
    public int newcomerShowsCategories = 1;
    /** Hot search words in the order the search page shows them. */
    public final List<String> hotKeywords = new ArrayList<>();
    public final List<String> communityTags = new ArrayList<>();
    /** Community notes: id, title, content, author's nickname, likes. */
    public final List<JSONObject> communityPosts = new ArrayList<>();
    /** Curated lists ("brand_choice" brand picks, "comment_choice" best reviewed) -> their goods. */
    public final Map<String, List<Long>> betterChoice = new HashMap<>();
    public final List<IcOrder> icOrders = new ArrayList<>();
    /** Write results the app reported for gas card top-ups. */
    public final List<JSONObject> carryGasReports = new ArrayList<>();
    /** Every request, path and body, in arrival order. */
    public final List<String> requestLog = new ArrayList<>();
    /** While set, every call is answered 503 (the shop is under maintenance). */
    public volatile boolean underMaintenance;
    /** Goods on sale, the cart, orders and after-sales requests. */
    public final ShopOrders shop = new ShopOrders();
    public final KitchenHomes kitchen = new KitchenHomes();
    public final HealthCourses courses = new HealthCourses();
    public final HelpAndShares helpAndShares = new HelpAndShares();
    public final HealthRecords health = new HealthRecords();
    /** Wallet bank cards, the banks and areas they may be in, and OCR credentials. */
    public final WalletBanks walletBanks = new WalletBanks();
    /** Cash-outs: the user's cash income, the WeChat account and bank card payouts go to. */
    public final WalletCash walletCash = new WalletCash(walletBanks);
    public final ExchangeZone exchangeZone = new ExchangeZone();
    public final DailyTasks tasks = new DailyTasks();
    public final AppReleases appReleases = new AppReleases();
    public final ActivityShares shares = new ActivityShares();
    public final ShopImages images = new ShopImages();
    public final ShopAfterSales afterSales = new ShopAfterSales(shop);
    /** The service orders of the services booked with orders, and the workers who took them. */
    public final ShopOrderServices orderServices = new ShopOrderServices(shop);
    /** Who likes which community note; the bloggers and whom each user follows. */
    public final ShopCommunity community = new ShopCommunity();
    /** Gas alarms and smart speakers bound through the shop (/user/v1/box/). */
    public final SmartBoxes boxes = new SmartBoxes();
    /** Employees' code cards. */
    public final EmployeeCodes employeeCodes = new EmployeeCodes();
    /** Users' gas accounts and the appliances serviced under each. */
    public final GasAccounts gasAccounts = new GasAccounts();
    /** Gas valves of smart boxes (/user/v1/box/device/). */
    public final GasValves valves = new GasValves();
    /** The recommendation feed's community topics (/recommend/Recommend_Get). */
    public final ShopRecommend recommend = new ShopRecommend();
    /** The goods pages' own calls: the goods a user may like, new products; goods images and videos; stores. */
    public ShopGoodsPages goodsPages;
    /** The home page's video components and the goods under each (/v1_goods_spec/video). */
    public final ShopVideoGoods videoGoods;
    /** A member's savings, level, VIP goods, gas card, and the activities of page positions. */
    public final MemberBenefits members = new MemberBenefits();
    /** The goods each user collected. */
    public final GoodsCollections collections = new GoodsCollections(goods);
    /** The groups the user started or joined (/v1_activity_groupBuying/). */
    public final ShopGroupBuying groupBuying = new ShopGroupBuying(this);
    /** The bargains users started and their friends' cuts (/v1_activity_bargain/). */
    public final ShopBargains bargains = new ShopBargains(promotions, this::goodsById);
    /** The coupons shops hand out on goods details. */
    public final CouponBatches couponBatches = new CouponBatches(this);
    /** The lucky draw of the pay result page and the draws made. */
    public final MarketingDraws draws = new MarketingDraws(this);
    /** The services sold with goods (a water heater's installation), their providers and visit times. */
    public final ShopGoodsServices goodsServices = new ShopGoodsServices(shop);
    /** Full-reduction and full-gift promotions over some goods, and the coupons full gifts give. */
    public final ShopFullPromotions fullPromotions = new ShopFullPromotions(shop, couponBatches);
    /** The goods search's price range, choices, orders, filter choices and row labels. */
    private final ShopGoodsSearch goodsSearch = new ShopGoodsSearch(this);
    /** Home-service (到家) goods, their group buys on the mall home and the shares of them. */
    public final HomeServiceGoods homeService = new HomeServiceGoods(helpAndShares, modules);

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
        routes.put("/v1_goods_search/getRegionByCoordinate", this::regionByCoordinate);
        routes.put("/app_index/getFlashScreen", body -> splashAd);
        routes.put("/goods/v1/marketing/cms/slide", body -> listOf(banners.get(body.getString("position"))));
        routes.put("/goods/v1/marketing/cms/nav", body -> listOf(icons.get(body.getString("position"))));
        routes.put("/goods/v1/marketing/cms/module", body -> listOf(modules.get(body.getString("position"))));
        // The special offers of a position are its modules of the special type.
        routes.put("/goods/v1/marketing/cms/special", body -> {
            JSONArray special = new JSONArray();
            for (Object module : modules.getOrDefault(body.getString("position"), new JSONArray())) {
                if ("special".equals(((JSONObject) module).getString("component_type"))) {
                    special.add(module);
                }
            }
            return listOf(special);
        });
        routes.put("/goods/v1/marketing/cms/popup", body -> listOf(popups.get(body.getString("position"))));
        routes.put("/goods/v1/marketing/cms/floatwindow", body -> listOf(floatWindows.get(body.getString("position"))));
        // The notice bars of a position: the home reads the first one's fields, a goods page the list.
        routes.put("/goods/v1/marketing/cms/notice", body -> {
            JSONArray found = notices.getOrDefault(body.getString("position"), new JSONArray());
            JSONObject data = found.isEmpty() ? new JSONObject() : JSON.parseObject(found.getJSONObject(0).toJSONString());
            data.put("list", found);
            return data;
        });
        routes.put("/act/v1/nav/tc/list", body -> listOf(siteNavs.get(body.getIntValue("site_id"))));
        routes.put("/v1_index_index/getMarketing", this::marketing);
        // A health module shows the community's notes.
        routes.put("/goods/v1/marketing/cms/community/content", body -> page(body, communityPosts));
        routes.put("/v1_goods_detail/getRiceCardInfo", body -> {
            JSONObject data = new JSONObject();
            data.put("rice_cards", new JSONArray(new ArrayList<>(riceCards)));
            return data;
        });
        routes.put("/app_index/uploadLog", body -> {
            JSONObject log = new JSONObject();
            log.put("content", body.getString("content"));
            log.put("module", body.getString("module"));
            log.put("page", body.getString("page"));
            uploadedLogs.add(log);
            return new JSONObject();
        });
        routes.put("/v1_msg_message/messageAlert", this::messageAlert);
        routes.put("/v1_msg_message/messageList", this::messageList);
        routes.put("/v1_msg_message/readMessage", this::readMessage);
        routes.put("/v1_msg_message/allMsgMarkRead", this::markAllRead);
        routes.put("/v1_sms_index/getSmsCode", this::sendSmsCode);
        routes.put("/v1_user_login/loginBySms", this::loginBySms);
        routes.put("/v1_user_login/logout", this::logout);
        categories.add(new Category(1, 0, "厨房电器", ""));
        categories.add(new Category(11, 1, "燃气灶", "热卖"));
        categories.add(new Category(111, 11, "嵌入式灶", ""));
        categories.add(new Category(112, 11, "台式灶", ""));
        categories.add(new Category(12, 1, "油烟机", ""));
        categories.add(new Category(121, 12, "侧吸式", ""));
        categories.add(new Category(2, 0, "热水器", ""));
        categories.add(new Category(21, 2, "燃气热水器", "新品"));
        categories.add(new Category(211, 21, "恒温", ""));
        goods.add(new Goods(1001, 1, 111, "嵌入式双眼燃气灶", "1299.00", "1599.00", 20));
        goods.add(new Goods(1002, 1, 112, "台式燃气灶", "599.00", "699.00", 0));
        goods.add(new Goods(1003, 2, 121, "侧吸式油烟机", "2399.00", "2999.00", 8));
        goods.add(new Goods(1004, 2, 211, "恒温燃气热水器 16L", "2699.00", "3299.00", 5));
        hotKeywords.add("燃气灶");
        hotKeywords.add("热水器");
        hotKeywords.add("油烟机");
        communityTags.add("精选");
        communityTags.add("美食");
        communityTags.add("安全用气");
        icOrders.add(new IcOrder("4009202612140001", "1234567890", "org-1", "张三", "20", "1"));

        shops.add(new Shop(1, "示例旗舰店", "灶具与厨房电器", "400-000-0001"));
        shops.add(new Shop(2, "厨房好物店", "油烟机、热水器与厨房用品", "400-000-0002"));
        shops.get(0).selfSupport = true;
        long nowSeconds = System.currentTimeMillis() / 1000;
        promotions.add(new Promotion(501, "spike", 1001, "999.00", nowSeconds - 3600, nowSeconds + 3600, 10, 0));
        promotions.add(new Promotion(502, "spike", 1003, "1999.00", nowSeconds + 7200, nowSeconds + 10800, 5, 0));
        promotions.add(new Promotion(601, "group", 1004, "2299.00", nowSeconds - 86400, nowSeconds + 86400, 50, 3));
        promotions.add(new Promotion(701, "bargain", 1003, "1599.00", nowSeconds - 86400, nowSeconds + 86400, 3, 0));
        promotions.add(new Promotion(801, "presale", 1004, "2199.00", nowSeconds - 86400, nowSeconds + 7 * 86400, 20, 10));
        promotions.add(new Promotion(901, "newcomer", 1002, "499.00", nowSeconds - 86400, nowSeconds + 30 * 86400, 10, 0));
        for (Promotion promotion : promotions) {
            if ("group".equals(promotion.type)) {
                // The order service sells a group buy's goods, at the group price to group orders.
                Goods item = goodsById(promotion.shopGoodsId);
                ShopOrders.Goods sold = new ShopOrders.Goods(item.shopGoodsId, item.shopGoodsId, item.shopGoodsId, item.shopId,
                        shopById(item.shopId).name, item.name, "", new java.math.BigDecimal(item.sellingPrice).movePointRight(2).longValue(), item.stock);
                sold.groupPrice = new java.math.BigDecimal(promotion.price).movePointRight(2).longValue();
                shop.addGoods(sold);
            }
        }

        routes.put("/v1_goods_detail/index", this::goodsDetail);
        routes.put("/v1_cart_index/addCart", this::addCart);
        routes.put("/v1_cart_search/cartGoodsNum", body -> cartCount());
        routes.put("/v1_goods_search/getStockByRegion", this::stockByRegion);
        routes.put("/goods/v1/shop", this::shopHome);
        routes.put("/shop/v1/shop/recommend", this::shopRecommend);
        routes.put("/goods/v1/shop/category", this::shopCategories);
        routes.put("/goods/v1/marketing/spike/tabs", body -> spikeTabs());
        routes.put("/goods/v1/marketing/spike/info", this::spikeGoods);
        routes.put("/goods/v1/marketing/group_goods_list", this::groupGoodsList);
        routes.put("/v1_activity_bargain/bargainlist", this::bargainList);
        routes.put("/goods/v1/marketing/spell_order", body -> promotionGoods("presale", body));
        routes.put("/goods/v1/marketing/newcomer/special/info", body -> {
            JSONObject data = new JSONObject();
            data.put("description", newcomerDescription);
            data.put("is_show_category", newcomerShowsCategories);
            return data;
        });
        routes.put("/goods/v1/marketing/newcomer/special/goods", body -> promotionGoods("newcomer", body));
        routes.put("/goods/v1/marketing/cms/tab", body -> categoryTabs());
        routes.put("/goods/v1/marketing/cms/tab/goods", this::searchGoods);
        routes.put("/community/v1/content/list", this::communityContents);
        communityPosts.add(communityPost(1, "燃气灶清洁小窍门", "灶头积油这样清理最省事", "小厨娘"));
        communityPosts.add(communityPost(2, "一周家常菜谱", "七天不重样的晚餐", "美食家"));
        communityPosts.add(communityPost(3, "燃气安全自查清单", "出门前检查阀门", "安全员"));
        routes.put("/v1_activity_betterChoice/list", this::betterChoice);
        betterChoice.put("brand_choice", java.util.Arrays.asList(1001L, 1004L));
        betterChoice.put("comment_choice", java.util.Arrays.asList(1003L));
        // The category list page lays out each first-level category with its sub-categories, as the tree does.
        routes.put("/v1_goods_search/categoryList", body -> categoryList(true));
        routes.put("/v1_goods_search/categoryTree", body -> categoryList(true));
        routes.put("/v1_goods_search/index", this::searchGoods);
        routes.put("/v1_goods_search/filter", this::searchFilter);
        routes.put("/v1_goods_search/keyWordSearch", this::keywordSearch);
        routes.put("/v1_goods_search/hotKeyWordList", body -> hotKeywordList());
        routes.put("/community/v1/category_content/list", body -> communityTagList());
        routes.put("/icDeposit/amountAll", this::icAmountAll);
        routes.put("/icDeposit/desCmd", this::icDesCmd);
        routes.put("/icDeposit/carryGas", this::icCarryGas);
        routes.put("/icDeposit/reportCarryGas", this::icReportCarryGas);
        routes.put("/user/v1/policy/index/report", body -> {
            policyReports.add(body);
            return new JSONObject();
        });
        // A user's reminder for a goods of an activity (a sale's start), switched on or off.
        routes.put("/user/v1/task/ApiIndex/reportNotify", body -> {
            saleReminders.computeIfAbsent(user(), k -> new LinkedHashMap<>())
                    .put(body.getString("activity_id") + ":" + body.getString("spu_id"), body.getBooleanValue("enabled"));
            return new JSONObject();
        });
        routes.put("/user/v1/policy/index/info", body -> policy.clone());
        routes.put("/user/v1/policy/index/export", body -> {
            String email = body.getString("email");
            if (email == null || !email.contains("@")) {
                throw new ApiError(CODE_ERROR, "邮箱格式不正确");
            }
            exportRequests.add(email);
            return new JSONObject();
        });
        shop.addRoutes(routes);
        kitchen.addRoutes(routes);
        kitchen.appliances.addRoutes(routes, this::user);
        courses.addRoutes(routes);
        // Orders are sent to the logged-in user's addresses (none when nobody is logged in).
        shop.addresses = () -> {
            String phone = sessionPhone();
            return phone == null ? new ArrayList<>() : addressesOf(phone);
        };
        // The order service sells every goods of the shop's list, at the price of the sale running on it.
        shop.listedGoods = shopGoodsId -> {
            for (Goods item : goods) {
                if (item.shopGoodsId == shopGoodsId) {
                    return new ShopOrders.Goods(item.shopGoodsId, item.shopGoodsId, item.shopGoodsId, item.shopId, shopById(item.shopId).name,
                            item.name, "", new java.math.BigDecimal(item.sellingPrice).movePointRight(2).longValue(), item.stock);
                }
            }
            return null;
        };
        shop.runningSales = shopGoodsId -> {
            long seconds = System.currentTimeMillis() / 1000;
            List<Promotion> running = new ArrayList<>();
            for (Promotion promotion : promotions) {
                if (promotion.shopGoodsId == shopGoodsId && promotion.startTime <= seconds && seconds < promotion.endTime) running.add(promotion);
            }
            return running;
        };
        // The order confirmation offers the signed-in user's coupons (none when nobody is signed in).
        shop.userCoupons = () -> {
            String phone = sessionPhone();
            return phone == null ? new ArrayList<>() : couponsOf(phone);
        };
        // A prize order sends out a lottery prize the signed-in user won and has not received yet.
        shop.prizeToReceive = (activityId, skuId) -> {
            for (JSONObject prize : prizes.getOrDefault(user(), new ArrayList<>())) {
                if (prize.getLongValue("activity_id") == activityId && prize.getLongValue("sku_id") == skuId
                        && !prize.getBooleanValue("is_get")) {
                    return prize;
                }
            }
            return null;
        };
        userCentreRoutes();
        helpAndShares.addRoutes(routes, this::user);
        health.addRoutes(routes, this::user);
        new ScaleBindings(health).addRoutes(routes, this::user);
        exchangeZone.addRoutes(routes);
        tasks.addRoutes(routes, this::user, pointRecords, () -> today);
        appReleases.addRoutes(routes);
        shares.addRoutes(routes, this::user);
        afterSales.addRoutes(routes);
        walletBanks.addRoutes(routes, this::user);
        walletCash.addRoutes(routes, this::user, coinWallets, userIds);
        community.addRoutes(routes, this::user, this::sessionPhone, communityPosts, recommend.topics);
        boxes.addRoutes(routes, this::user);
        employeeCodes.addRoutes(routes, this::user);
        valves.addRoutes(routes, this::user);
        gasAccounts.addRoutes(routes, this::user);
        recommend.addRoutes(routes);
        new DepositPreSales(shop).addRoutes(routes);
        homeService.addRoutes(routes);
        Function<JSONObject, Object> componentGoods = routes.get("/goods/v1/marketing/cms/goods");
        routes.put("/goods/v1/marketing/cms/goods", body -> {
            if (componentsWithoutGoods.contains(body.getString("component_id"))) {
                throw new ApiError(CODE_ERROR, "组件商品获取失败");
            }
            return componentGoods.apply(body);
        });
        new ShopInvoices(shop).addRoutes(routes, this::user);
        goodsPages = new ShopGoodsPages(categories, goods);
        goodsPages.addRoutes(routes);
        for (ShopOrders.Goods item : shop.goods.values()) goodsPages.goodsShops.put(item.shopGoodsId, item.shopId);
        shop.hasStores = shopId -> !goodsPages.stores.getOrDefault(shopId, new ArrayList<>()).isEmpty();
        orderServices.addRoutes(routes);
        goodsServices.addRoutes(routes);
        shop.ziJing = new ZiJingOrders(shop, giftCards, this::user);
        shop.ziJing.addRoutes(routes);
        videoGoods = new ShopVideoGoods(shop);
        videoGoods.addRoutes(routes);
        members.addRoutes(routes, this::user);
        collections.addRoutes(routes, this::user);
        pointRecords.addRoutes(routes, this::user, userIds);
        distributors.addRoutes(routes, this::user, userIds);
        groupBuying.addRoutes(routes, this::user);
        bargains.addRoutes(routes, this::user, this::sessionPhone);
        couponBatches.addRoutes(routes, this::user, this::sessionPhone);
        draws.addRoutes(routes, this::user);
        fullPromotions.addRoutes(routes);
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
    private com.sun.net.httpserver.Headers currentHeaders;

    /** Starts on a free port of this machine and publishes the base URL; returns it. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        images.attach(server);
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
        if (underMaintenance) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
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
                    // GET calls (the gas service) carry their parameters in the query.
                    String query = exchange.getRequestURI().getRawQuery();
                    if (query != null) {
                        for (String pair : query.split("&")) {
                            int eq = pair.indexOf('=');
                            if (eq > 0) {
                                body.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                        java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                            }
                        }
                    }
                    currentHeaders = exchange.getRequestHeaders();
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

    /** How far (km) from a site's centre a place is still served by it. */
    static final double SITE_SCOPE_KM = 50;

    /** A plain distance in km between two latitude/longitude points (flat within a region). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLng = (lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return 111.2 * Math.sqrt((lat2 - lat1) * (lat2 - lat1) + dLng * dLng);
    }

    /**
     * The site whose centre is nearest to the given latitude/longitude; in scope when it lies within
     * SITE_SCOPE_KM of it.
     */
    private JSONObject siteByLocation(JSONObject body) {
        double lat = body.getDoubleValue("latitude");
        double lng = body.getDoubleValue("longitude");
        Site nearest = null;
        double best = Double.MAX_VALUE;
        for (Site site : sites) {
            double d = km(lat, lng, site.lat, site.lng);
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
        // The home page reads the same reply as a relocation, with the site nested.
        data.put("scope", best <= SITE_SCOPE_KM);
        data.put("site", data.clone());
        return data;
    }

    /** Centres of the districts among the regions (AREAS): {district id, latitude, longitude}. */
    private static final Object[][] DISTRICT_CENTRES = {
            {330106L, 30.27, 120.12}, {330102L, 30.25, 120.17}, {330203L, 29.86, 121.55}, {320102L, 32.05, 118.80},
    };

    /** The delivery region at the coordinates: the district (with its city and province) whose centre is nearest. */
    private JSONObject regionByCoordinate(JSONObject body) {
        double lat = body.getDoubleValue("latitude");
        double lng = body.getDoubleValue("longitude");
        Object[] nearest = DISTRICT_CENTRES[0];
        for (Object[] centre : DISTRICT_CENTRES) {
            if (km(lat, lng, (double) centre[1], (double) centre[2]) < km(lat, lng, (double) nearest[1], (double) nearest[2])) {
                nearest = centre;
            }
        }
        JSONObject data = new JSONObject();
        long id = (long) nearest[0];
        for (String level : new String[]{"district", "city", "province"}) {
            for (Object[] area : AREAS) {
                if ((long) area[0] == id) {
                    data.put(level + "_id", id);
                    data.put(level + "_name", area[2]);
                    id = (long) area[1];
                    break;
                }
            }
        }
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

    private JSONObject categoryJson(Category category, boolean withChildren) {
        JSONObject json = new JSONObject();
        json.put("id", category.id);
        json.put("pid", category.pid);
        json.put("name", category.name);
        json.put("tag", category.tag);
        json.put("img_url", "");
        if (withChildren) {
            JSONArray children = new JSONArray();
            for (Category child : categories) {
                if (child.pid == category.id) {
                    children.add(categoryJson(child, true));
                }
            }
            if (!children.isEmpty() || !childListLeftOut.contains(category.id)) {
                json.put("child", children);
            }
        }
        return json;
    }

    /** First-level categories; with the tree, each with its second and third levels. */
    private JSONObject categoryList(boolean tree) {
        JSONArray list = new JSONArray();
        for (Category category : categories) {
            if (category.pid == 0) {
                list.add(categoryJson(category, tree));
            }
        }
        return listOf(list);
    }

    /** True when the category is the given one or lies under it. */
    private boolean inCategory(int categoryId, int ancestorId) {
        while (categoryId != 0) {
            if (categoryId == ancestorId) {
                return true;
            }
            int parent = 0;
            for (Category category : categories) {
                if (category.id == categoryId) {
                    parent = category.pid;
                }
            }
            categoryId = parent;
        }
        return false;
    }

    private static JSONObject goodsJson(Goods goods) {
        JSONObject json = new JSONObject();
        json.put("shop_goods_id", goods.shopGoodsId);
        json.put("shop_id", goods.shopId);
        json.put("categoryId", goods.categoryId);
        json.put("goods_name", goods.name);
        json.put("selling_price", goods.sellingPrice);
        json.put("marking_price", goods.markingPrice);
        json.put("is_sell_out", goods.stock > 0 ? 0 : 1);
        json.put("img_url", "");
        return json;
    }

    /**
     * Goods matching the key word, the categories (or any under them), the shop and in_stock, the price range and
     * choices, in the asked order (ShopGoodsSearch); then the asked page, each row with its promotion labels.
     */
    private JSONObject searchGoods(JSONObject body) {
        String keyWord = body.getString("key_word");
        // A list of categories from the search filter; one category (0 for all) from a shop's lists.
        Object category = body.get("category_id");
        JSONArray categoryIds = category instanceof JSONArray ? (JSONArray) category : new JSONArray();
        if (category instanceof Number && ((Number) category).intValue() > 0) categoryIds.add(category);
        String shopId = body.getString("shop_id");
        boolean inStockOnly = body.getIntValue("in_stock") == 1;
        List<Goods> found = new ArrayList<>();
        for (Goods item : goods) {
            if (keyWord != null && !keyWord.isEmpty() && !item.name.contains(keyWord)) {
                continue;
            }
            if (categoryIds != null && !categoryIds.isEmpty()) {
                boolean match = false;
                for (int i = 0; i < categoryIds.size(); i++) {
                    match |= inCategory(item.categoryId, categoryIds.getIntValue(i));
                }
                if (!match) {
                    continue;
                }
            }
            // Shop "0" is the platform: all shops.
            if (shopId != null && !shopId.isEmpty() && !"0".equals(shopId) && !shopId.equals(String.valueOf(item.shopId))) {
                continue;
            }
            if (inStockOnly && item.stock <= 0) {
                continue;
            }
            if (!goodsSearch.matches(body, item)) {
                continue;
            }
            // A promotion's goods page lists the goods it runs on.
            if (body.getLongValue("marketing_id") > 0 && !fullPromotions.covers(body.getLongValue("marketing_id"), item.shopGoodsId)) {
                continue;
            }
            found.add(item);
        }
        goodsSearch.sort(body, found);
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JSONObject row = goodsJson(found.get(i));
            goodsSearch.label(found.get(i), row);
            list.add(row);
        }
        JSONObject data = listOf(list);
        data.put("total", found.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        return data;
    }

    /**
     * The filter of a goods list: the categories of the goods the list's key word, categories and shop find, and the
     * choices (tags) some of them meet.
     */
    private JSONObject searchFilter(JSONObject body) {
        JSONObject scope = (JSONObject) body.clone();
        for (String choice : new String[]{"start_price", "end_price", "self_support", "new_pro", "fashion"}) {
            scope.remove(choice);
        }
        scope.put("page", 1);
        scope.put("page_size", Math.max(1, goods.size()));
        JSONArray found = searchGoods(scope).getJSONArray("list");
        JSONArray categoryList = new JSONArray();
        for (Category category : categories) {
            for (int i = 0; i < found.size(); i++) {
                if (found.getJSONObject(i).getIntValue("categoryId") == category.id) {
                    JSONObject json = new JSONObject();
                    json.put("id", category.id);
                    json.put("pid", category.pid);
                    json.put("name", category.name);
                    json.put("img_url", "");
                    categoryList.add(json);
                    break;
                }
            }
        }
        List<Goods> foundGoods = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            foundGoods.add(goodsById(found.getJSONObject(i).getLongValue("shop_goods_id")));
        }
        JSONObject data = new JSONObject();
        data.put("category", categoryList);
        data.put("tags", goodsSearch.tags(foundGoods));
        return data;
    }

    /** Suggestions while typing: names of goods and categories that contain the key word. */
    private JSONObject keywordSearch(JSONObject body) {
        String keyWord = body.getString("key_word");
        JSONArray list = new JSONArray();
        if (keyWord != null && !keyWord.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (Category category : categories) {
                names.add(category.name);
            }
            for (Goods item : goods) {
                names.add(item.name);
            }
            for (String name : names) {
                if (name.contains(keyWord)) {
                    JSONObject suggestion = new JSONObject();
                    suggestion.put("key_word", name);
                    list.add(suggestion);
                }
            }
        }
        return listOf(list);
    }

    private JSONObject hotKeywordList() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < hotKeywords.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("key", String.valueOf(i + 1));
            item.put("value", hotKeywords.get(i));
            item.put("color", i == 0 ? "#E74D4D" : "#333333");
            list.add(item);
        }
        return listOf(list);
    }

    private JSONObject communityTagList() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < communityTags.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("id", i + 1);
            item.put("name", communityTags.get(i));
            list.add(item);
        }
        return listOf(list);
    }

    private IcOrder icOrder(String cardNo) {
        for (IcOrder order : icOrders) {
            if (order.cardNo.equals(cardNo)) {
                return order;
            }
        }
        throw new ApiError(CODE_ERROR, "未查询到待圈存订单");
    }

    /** The top-up waiting for the card: the app asks with seq, token, orgCode and cardNo. */
    private JSONObject icAmountAll(JSONObject body) {
        IcOrder order = icOrder(body.getString("cardNo"));
        JSONObject data = new JSONObject();
        data.put("amount", order.amount);
        data.put("buy_amount", order.amount);
        data.put("busi_type", "1");
        data.put("card_no", order.cardNo);
        data.put("nfc_meter_type", order.nfcMeterType);
        data.put("org_code", order.orgCode);
        data.put("org_name", "示例燃气");
        data.put("subs_name", order.subsName);
        data.put("subs_code", order.cardNo);
        data.put("trs_state", order.state);
        data.put("trs_state_name", "I".equals(order.state) ? "待圈存" : "1".equals(order.state) ? "已圈存" : "圈存失败");
        return data;
    }

    /** The encrypted write command for the card, from the card's random and write counter. */
    private JSONObject icDesCmd(JSONObject body) {
        IcOrder order = icOrder(body.getString("card_no"));
        String random = body.getString("random");
        if (random == null || !random.matches("[0-9a-f]{16}")) {
            throw new ApiError(CODE_ERROR, "随机数格式不正确");
        }
        JSONObject data = new JSONObject();
        data.put("des_cmd", String.format(Locale.ROOT, "%s%08x", random, (order.cardNo + order.amount + body.getString("transfer_count")).hashCode()));
        data.put("encode_string", random);
        return data;
    }

    /** Starts writing the waiting amount; the orderId header names the step. */
    private JSONObject icCarryGas(JSONObject body) {
        IcOrder order = icOrder(body.getString("card_no"));
        if (!"I".equals(order.state)) {
            throw new ApiError(CODE_ERROR, "该订单已圈存");
        }
        order.transId = "VCC" + (currentHeaders == null ? "" : currentHeaders.getFirst("orderId"));
        JSONObject data = new JSONObject();
        data.put("transfer_amount", order.amount);
        data.put("vcc_trans_id", order.transId);
        return data;
    }

    /** The app's report after writing: result_code "0" written, else failed. */
    private JSONObject icReportCarryGas(JSONObject body) {
        IcOrder order = icOrder(body.getString("card_no"));
        if (order.transId == null || !order.transId.equals(body.getString("vcc_trans_id"))) {
            throw new ApiError(CODE_ERROR, "交易流水不存在");
        }
        order.state = "0".equals(body.getString("result_code")) ? "1" : "2";
        carryGasReports.add(body);
        return new JSONObject();
    }
    // ---- User centre: addresses, pay password, gift cards of the signed-in user ----

    /** One gift card the shop has issued; owner is the phone of the user who bound it, or null. */
    public static final class GiftCard {
        public final String id;
        public final String secret;
        public final long amount;
        public long leftAmount;
        public final String expiredHint;
        public String owner;

        public GiftCard(String id, String secret, long amount, String expiredHint) {
            this.id = id;
            this.secret = secret;
            this.amount = amount;
            this.leftAmount = amount;
            this.expiredHint = expiredHint;
        }
    }

    /** phone -> that user's addresses, in the order they were added. */
    public final Map<String, List<JSONObject>> addresses = new HashMap<>();
    /** order (osl_seq) -> the address id chosen as its consignee. */
    public final Map<String, Long> orderConsignees = new HashMap<>();
    /** phone -> pay password as the app sends it (already encrypted by the app). */
    public final Map<String, String> payPasswords = new HashMap<>();
    public final List<GiftCard> giftCards = new ArrayList<>();
    private long nextAddressId = 1;

    /** The regions the address picker offers: {area id, parent id, name}; provinces have parent 1. */
    private static final Object[][] AREAS = {
            {33L, 1L, "浙江省"}, {32L, 1L, "江苏省"},
            {3301L, 33L, "杭州市"}, {3302L, 33L, "宁波市"}, {3201L, 32L, "南京市"},
            {330106L, 3301L, "西湖区"}, {330102L, 3301L, "上城区"}, {330203L, 3302L, "海曙区"}, {320102L, 3201L, "玄武区"},
            {330106001L, 330106L, "北山街道"}, {330106002L, 330106L, "西溪街道"}, {330102001L, 330102L, "清波街道"},
            {330203001L, 330203L, "鼓楼街道"}, {320102001L, 320102L, "玄武门街道"},
    };

    private void userCentreRoutes() {
        giftCards.add(new GiftCard("g1", "GC-1000-0001", 10000, "2027-12-31 到期"));
        giftCards.add(new GiftCard("g2", "GC-5000-0002", 5000, "2027-06-30 到期"));

        routes.put("/v1_user_address/getList", body -> listOf(new JSONArray(new ArrayList<>(addressesOf(user())))));
        // The regions under one region (provinces under 1), for the address picker.
        routes.put("/v1_area_list/getById", body -> {
            JSONArray list = new JSONArray();
            for (Object[] area : AREAS) {
                if ((long) area[1] == body.getLongValue("parent_area_id")) {
                    JSONObject json = new JSONObject();
                    json.put("area_id", area[0]);
                    json.put("name", area[2]);
                    json.put("full_name", area[2]);
                    list.add(json);
                }
            }
            return listOf(list);
        });
        routes.put("/v1_user_address/add", this::addAddress);
        routes.put("/v1_user_address/save", this::saveAddress);
        routes.put("/v1_user_address/delete", body -> {
            List<JSONObject> list = addressesOf(user());
            list.remove(address(list, body.getLongValue("address_id")));
            return new JSONObject();
        });
        routes.put("/v1_order_index/editConsignee", body -> {
            JSONObject address = address(addressesOf(user()), body.getLongValue("address_id"));
            String order = body.getString("osl_seq");
            if (order == null || order.isEmpty()) {
                throw new ApiError(CODE_ERROR, "订单不存在");
            }
            orderConsignees.put(order, address.getLongValue("address_id"));
            return new JSONObject();
        });

        routes.put("/user/v1/user/payPassword/setPayPassword", body -> {
            String phone = user();
            if (payPasswords.containsKey(phone)) {
                throw new ApiError(CODE_ERROR, "已设置支付密码");
            }
            payPasswords.put(phone, newPayPassword(body));
            return new JSONObject();
        });
        routes.put("/user/v1/user/payPassword/modifyPayPassword", body -> {
            String phone = user();
            checkPayPassword(phone, body.getString("pay_password_old"));
            payPasswords.put(phone, newPayPassword(body));
            return new JSONObject();
        });
        routes.put("/user/v1/user/payPassword/checkPayPassword", body -> {
            checkPayPassword(user(), body.getString("pay_password"));
            return new JSONObject();
        });
        routes.put("/user/v1/user/payPassword/sendResetPayPasswordSMS", body -> {
            String phone = user();
            smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            return new JSONObject();
        });
        routes.put("/user/v1/user/payPassword/checkPayPasswordSMSCode", body -> {
            checkSmsCode(user(), body.getString("code"));
            return new JSONObject();
        });
        routes.put("/user/v1/user/payPassword/resetPayPassword", body -> {
            String phone = user();
            checkSmsCode(phone, body.getString("code"));
            payPasswords.put(phone, newPayPassword(body));
            smsCodes.remove(phone);
            return new JSONObject();
        });

        routes.put("/user/v1/ticketCard/Index/cardList", this::giftCardList);
        userCentreRoutes2();
        coinRoutes();
        luckyAndPrizeRoutes();
        customerRoutes();
        // The membership packages: their goods, each price in fen.
        routes.put("/v1_user_MoreVip/suitList", body -> {
            JSONArray items = new JSONArray();
            for (long id : vipSuitGoods) {
                for (Goods g : goods) {
                    if (g.shopGoodsId == id) {
                        JSONObject suit = new JSONObject();
                        suit.put("shop_goods_id", g.shopGoodsId);
                        suit.put("name", g.name);
                        suit.put("img_url", "");
                        suit.put("price", new java.math.BigDecimal(g.sellingPrice).movePointRight(2).toBigInteger().toString());
                        items.add(suit);
                    }
                }
            }
            return listOf(items);
        });
        pointExchangeRoutes();
        cashGiftCardRoutes();
        routes.put("/user/v1/ticketCard/Index/cardDetail", body -> {
            String phone = user();
            for (GiftCard card : giftCards) {
                if (card.id.equals(body.getString("id")) && phone.equals(card.owner)) {
                    JSONObject json = new JSONObject();
                    json.put("id", card.id);
                    json.put("card_number", card.secret.substring(0, card.secret.length() - 4) + "****");
                    json.put("amount", card.amount);
                    json.put("expired_hint", card.expiredHint);
                    json.put("instructions", "下单时可抵扣订单金额");
                    json.put("business_names", "商城");
                    json.put("site_names", "全部站点");
                    return json;
                }
            }
            throw new ApiError(CODE_ERROR, "礼品卡不存在");
        });
        routes.put("/user/v1/ticketCard/Index/bindCard", body -> {
            String phone = user();
            for (GiftCard card : giftCards) {
                if (card.secret.equals(body.getString("card_secret"))) {
                    if (card.owner != null) {
                        throw new ApiError(CODE_ERROR, "该卡已被绑定");
                    }
                    card.owner = phone;
                    return new JSONObject();
                }
            }
            throw new ApiError(CODE_ERROR, "卡密错误");
        });
    }

    /** The phone of the user whose token came with the request, or null when nobody is logged in. */
    private String sessionPhone() {
        return currentToken == null ? null : sessions.get(currentToken);
    }

    /** The phone of the user whose token came with the request. */
    private String user() {
        String phone = sessionPhone();
        if (phone == null) {
            throw new ApiError(CODE_NOT_LOGGED_IN, "未登录");
        }
        return phone;
    }

    private List<JSONObject> addressesOf(String phone) {
        return addresses.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    private static JSONObject address(List<JSONObject> list, long id) {
        for (JSONObject address : list) {
            if (address.getLongValue("address_id") == id) {
                return address;
            }
        }
        throw new ApiError(CODE_ERROR, "收货地址不存在");
    }

    /** Copies the form's fields onto the address; name, a mobile number and the street address are required. */
    private static void fillAddress(JSONObject address, JSONObject body) {
        String name = body.getString("name");
        String mobile = body.getString("mobile");
        String street = body.getString("address");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(CODE_ERROR, "请填写收货人");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(CODE_ERROR, "手机号格式不正确");
        }
        if (street == null || street.trim().isEmpty()) {
            throw new ApiError(CODE_ERROR, "请填写详细地址");
        }
        address.put("name", name);
        address.put("mobile", mobile);
        address.put("address", street);
        for (String key : new String[]{"province_id", "city_id", "district_id", "street_id"}) {
            address.put(key, body.getLongValue(key));
            for (Object[] area : AREAS) {
                if ((long) area[0] == body.getLongValue(key)) {
                    address.put(key.replace("_id", "_name"), area[2]);
                }
            }
        }
        address.put("is_default", body.getIntValue("is_default") == 1 ? 1 : 0);
        address.put("is_active", 1);
    }

    /** A new default address takes the default mark from the user's other addresses. */
    private static void keepOneDefault(List<JSONObject> list, JSONObject address) {
        if (address.getIntValue("is_default") == 1) {
            for (JSONObject other : list) {
                if (other != address) {
                    other.put("is_default", 0);
                }
            }
        }
    }

    private JSONObject addAddress(JSONObject body) {
        List<JSONObject> list = addressesOf(user());
        JSONObject address = new JSONObject();
        address.put("address_id", nextAddressId++);
        fillAddress(address, body);
        list.add(address);
        keepOneDefault(list, address);
        return new JSONObject();
    }

    private JSONObject saveAddress(JSONObject body) {
        List<JSONObject> list = addressesOf(user());
        JSONObject address = address(list, body.getLongValue("address_id"));
        fillAddress(address, body);
        keepOneDefault(list, address);
        return new JSONObject();
    }

    private static String newPayPassword(JSONObject body) {
        String password = body.getString("pay_password");
        if (password == null || password.isEmpty()) {
            throw new ApiError(CODE_ERROR, "请输入支付密码");
        }
        if (!password.equals(body.getString("pay_password_confirm"))) {
            throw new ApiError(CODE_ERROR, "两次输入的密码不一致");
        }
        return password;
    }

    /** The reset code stays valid until the reset that carries it goes through. */
    private void checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(CODE_ERROR, "验证码错误");
        }
    }

    private void checkPayPassword(String phone, String password) {
        String saved = payPasswords.get(phone);
        if (saved == null) {
            throw new ApiError(CODE_ERROR, "未设置支付密码");
        }
        if (!saved.equals(password)) {
            throw new ApiError(CODE_ERROR, "支付密码错误");
        }
    }

    /** The user's cards, status "A" available (money left), "U" used up; paged. */
    private JSONObject giftCardList(JSONObject body) {
        String phone = user();
        String status = body.getString("status");
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        List<GiftCard> mine = new ArrayList<>();
        for (GiftCard card : giftCards) {
            boolean usable = card.leftAmount > 0;
            if (phone.equals(card.owner) && (status == null || status.equals(usable ? "A" : "U"))) {
                mine.add(card);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
            GiftCard card = mine.get(i);
            JSONObject json = new JSONObject();
            json.put("id", card.id);
            json.put("left_amount", card.leftAmount);
            json.put("amount", card.amount);
            json.put("expired_hint", card.expiredHint);
            list.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("page_size", pageSize);
        data.put("total", mine.size());
        data.put("list", list);
        return data;
    }

    /** One coupon a user holds; status 1 unused, 2 used, 3 expired (the coupon page's tabs). */
    public static final class Coupon {
        public final String seq;
        public final long couponId;
        public final String name;
        public final String quota;
        public final String condition;
        public final long beginTime;
        public final long endTime;
        public boolean used;
        /** The goods total (cents) it needs, 0 for any; the shop whose goods it takes, 0 for all; the batch it was taken from. */
        public long usePrice;
        public long shopId;
        public String batchNumber = "";

        public Coupon(String seq, long couponId, String name, String quota, String condition, long beginTime, long endTime) {
            this.seq = seq;
            this.couponId = couponId;
            this.name = name;
            this.quota = quota;
            this.condition = condition;
            this.beginTime = beginTime;
            this.endTime = endTime;
        }

        int status(long now) {
            return used ? 2 : endTime < now ? 3 : 1;
        }
    }

    /** The key the coupon page signs its exchange requests with. */
    public static final String COUPON_SIGN_KEY = "YOUR_SIGN_KEY";
    /** Reward of each day of the 7-day sign-in cycle: 2 points, 3 a gift (coupon), 4 a lottery chance. */
    private static final int[] SIGN_REWARD_TYPES = {2, 2, 3, 2, 2, 2, 4};
    private static final int SIGN_POINTS = 5;

    /** phone -> coupons the user holds. */
    public final Map<String, List<Coupon>> coupons = new HashMap<>();
    /** coupon code -> the coupon name it gives; each code can be exchanged once. */
    public final Map<String, String> couponCodes = new HashMap<>();
    /** phone -> points. */
    public final Map<String, Integer> points = new HashMap<>();
    /** The points rule and the log of each user's points. */
    public final PointRecords pointRecords = new PointRecords(points);
    /** phone -> days signed in a row (1..7, the cycle starts again after 7). */
    public final Map<String, Integer> signStreak = new HashMap<>();
    /** phone -> day (yyyy-MM-dd) of the last sign-in. */
    public final Map<String, String> lastSignDay = new HashMap<>();
    /** phone -> lottery chances won by signing in. */
    public final Map<String, Integer> lotteryChances = new HashMap<>();
    /** phone -> profile fields the user edited (nickname, gender, birthday, ...). */
    public final Map<String, JSONObject> profiles = new HashMap<>();
    /** Today as the sign-in sees it; a test may move it. */
    public String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    private long nextCouponSeq = 1;

    private void userCentreRoutes2() {
        couponCodes.put("NEW2026", "新人满100减10券");
        couponCodes.put("GAS2026", "燃气缴费满50减5券");

        routes.put("/coupon/v1/myCoupon/getMyCouponList", body -> {
            String phone = user();
            long now = System.currentTimeMillis() / 1000L;
            int status = body.getIntValue("status");
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            List<Coupon> ofStatus = new ArrayList<>();
            for (Coupon coupon : couponsOf(phone)) {
                if (coupon.status(now) == status) {
                    ofStatus.add(coupon);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(ofStatus.size(), page * pageSize); i++) {
                Coupon coupon = ofStatus.get(i);
                JSONObject json = new JSONObject();
                json.put("coupon_id", coupon.couponId);
                json.put("my_coupon_seq", coupon.seq);
                json.put("coupon_name", coupon.name);
                json.put("coupon_type", 1);
                json.put("quota", coupon.quota);
                json.put("condition", coupon.condition);
                json.put("begin_time", coupon.beginTime);
                json.put("end_time", coupon.endTime);
                json.put("now", now);
                list.add(json);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", ofStatus.size());
            return data;
        });
        routes.put("/coupon/v1/coupon/exchangeCouponCDKey", body -> {
            String phone = user();
            String code = body.getString("card_id");
            if (!couponSign(body).equals(body.getString("sign"))) {
                throw new ApiError(CODE_ERROR, "签名错误");
            }
            String name = couponCodes.remove(code);
            if (name == null) {
                throw new ApiError(CODE_ERROR, "兑换码无效或已使用");
            }
            Coupon coupon = giveCoupon(phone, name);
            JSONObject data = new JSONObject();
            data.put("my_coupon_seq", coupon.seq);
            return data;
        });
        // At the order confirmation a code becomes one of the user's coupons (so much off from so much, as its name says),
        // which the order may use, then picked there.
        routes.put("/coupon/v1/coupon/exchangeCouponCDKeyByOrder", body -> {
            String phone = user();
            String name = couponCodes.remove(body.getString("card_id"));
            if (name == null) {
                throw new ApiError(CODE_ERROR, "兑换码无效或已使用");
            }
            java.util.regex.Matcher terms = java.util.regex.Pattern.compile("满(\\d+)减(\\d+)").matcher(name);
            boolean named = terms.find();
            Coupon coupon = giveCoupon(phone, nextCouponSeq, name, named ? terms.group(2) : "10",
                    named ? Long.parseLong(terms.group(1)) * 100 : 10000, 0, "");
            JSONObject data = new JSONObject();
            data.put("my_coupon_seq", coupon.seq);
            data.put("coupon_name", coupon.name);
            data.put("quota", coupon.quota);
            data.put("quota_unit", "元");
            data.put("condition", coupon.condition);
            return data;
        });
        // One of the user's coupons, as the goods list of the goods it takes shows it.
        routes.put("/coupon/v1/myCoupon/getMyCouponDetail", body -> {
            for (Coupon coupon : couponsOf(user())) {
                if (coupon.seq.equals(body.getString("my_coupon_seq"))) {
                    JSONObject data = new JSONObject();
                    data.put("my_coupon_seq", coupon.seq);
                    data.put("coupon_id", coupon.couponId);
                    data.put("coupon_name", coupon.name);
                    data.put("coupon_type", 1);
                    data.put("batch_number", coupon.batchNumber);
                    data.put("quota", coupon.quota);
                    data.put("quota_unit", "元");
                    data.put("condition", coupon.condition);
                    data.put("use_condition", coupon.condition);
                    data.put("use_price", coupon.usePrice);
                    data.put("begin_time", coupon.beginTime);
                    data.put("end_time", coupon.endTime);
                    data.put("now", System.currentTimeMillis() / 1000L);
                    return data;
                }
            }
            throw new ApiError(CODE_ERROR, "优惠券不存在");
        });
        // The goods one of the user's coupons (by coupon id) takes: its shop's goods, or all goods.
        routes.put("/coupon/v1/myCoupon/getCouponGoodsList", body -> {
            Coupon coupon = null;
            for (Coupon one : couponsOf(user())) {
                if (one.couponId == body.getLongValue("promotions_id")) {
                    coupon = one;
                }
            }
            if (coupon == null) {
                throw new ApiError(CODE_ERROR, "优惠券不存在");
            }
            List<Goods> found = new ArrayList<>();
            for (Goods item : goods) {
                if (coupon.shopId == 0 || item.shopId == coupon.shopId) {
                    found.add(item);
                }
            }
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                JSONObject json = goodsJson(found.get(i));
                json.put("promotions", new JSONArray());
                list.add(json);
            }
            JSONObject data = listOf(list);
            data.put("total", found.size());
            return data;
        });

        routes.put("/v1_user_my/credit", body -> {
            JSONObject data = new JSONObject();
            data.put("total_credit", points.getOrDefault(user(), 0));
            data.put("about_expired_credit", pointRecords.aboutToExpire(user(), System.currentTimeMillis() / 1000L));
            return data;
        });
        // The insurance partner's pages take the user's token, the same one each time.
        Function<JSONObject, Object> insuranceToken = body -> {
            JSONObject data = new JSONObject();
            data.put("access_token", insuranceTokens.computeIfAbsent(user(), k -> UUID.randomUUID().toString().replace("-", "")));
            data.put("expires_in", 7200);
            data.put("from", "app");
            return data;
        };
        routes.put("/user/v1/insurance/index/accessToken", insuranceToken);
        routes.put("/user/v1/open/accesstoken/getaccesstoken", insuranceToken);
        routes.put("/user/v1/task/ApiTask/showSign", body -> signInfo(user()));
        routes.put("/user/v1/task/ApiIndex/showSign", body -> signInfo(user()));
        routes.put("/user/v1/task/ApiTask/doSign", body -> doSign(user()));

        routes.put("/v1_user_my/info", body -> {
            String phone = user();
            JSONObject info = new JSONObject();
            info.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            info.put("phone_unencrypted", phone);
            info.put("nickname", "用户" + phone.substring(7));
            info.put("is_set_pay_password", payPasswords.containsKey(phone) ? 1 : 0);
            // A user who has set no gender or region holds gender -1 (unknown) and empty region parts.
            info.put("gender", -1);
            info.put("province", "");
            info.put("city", "");
            info.put("district", "");
            info.putAll(profiles.getOrDefault(phone, new JSONObject()));
            return info;
        });
        // The user centre page: the user as /v1_user_my/info gives it, with the counts of the coupons
        // usable now, the points and the coins the user holds.
        routes.put("/v1_user_my/index", body -> {
            String phone = user();
            JSONObject user = new JSONObject();
            user.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            user.put("nickname", "用户" + phone.substring(7));
            JSONObject profile = profiles.getOrDefault(phone, new JSONObject());
            if (profile.containsKey("nickname")) {
                user.put("nickname", profile.getString("nickname"));
            }
            user.put("img_url", profile.containsKey("img_url") ? profile.getString("img_url") : "");
            long now = System.currentTimeMillis() / 1000L;
            int usable = 0;
            for (Coupon coupon : couponsOf(phone)) {
                if (coupon.status(now) == 1) {
                    usable++;
                }
            }
            user.put("voucher_num", usable);
            user.put("credit_num", points.getOrDefault(phone, 0));
            CoinWallet wallet = walletOf(phone);
            user.put("total_coin", wallet.usable + wallet.frozen);
            user.put("is_employee", employees.contains(phone) ? 1 : 0);
            user.put("is_set_pay_password", payPasswords.containsKey(phone) ? 1 : 0);
            user.put("user_id", userIds.computeIfAbsent(phone, k -> 10000L + userIds.size() + 1));
            JSONObject walletInfo = new JSONObject();
            walletInfo.put("credit", String.valueOf(points.getOrDefault(phone, 0)));
            JSONObject data = new JSONObject();
            data.put("user_info", user);
            data.put("wallet_info", walletInfo);
            // An employee distributes the shop's goods: the work block with the coins earned and the customers bound.
            if (employees.contains(phone)) {
                user.put("is_twitter", 1);
                JSONObject workInfo = new JSONObject();
                workInfo.put("usable_coin", wallet.usable);
                workInfo.put("history_coin", wallet.history);
                workInfo.put("aibo", customers.getOrDefault(phone, new ArrayList<>()).size());
                data.put("work_info", workInfo);
            }
            return data;
        });
        routes.put("/user/v1/User/ApiUser/modifyInfo", body -> {
            String phone = user();
            JSONObject profile = profiles.computeIfAbsent(phone, k -> new JSONObject());
            String nickname = body.getString("nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty() || nickname.length() > 20) {
                    throw new ApiError(CODE_ERROR, "昵称需为1-20个字符");
                }
                profile.put("nickname", nickname);
            }
            if (body.containsKey("sex")) {
                profile.put("gender", body.getIntValue("sex"));
            }
            for (String key : new String[]{"birthday", "user_intro", "province", "city", "district"}) {
                if (body.getString(key) != null) {
                    profile.put(key, body.getString(key));
                }
            }
            // A new avatar: the object uploaded to the object store, served by the image storage.
            if (body.getString("img_bucket") != null && body.getString("img_key") != null) {
                String url;
                try {
                    url = images.objectUrl(body.getString("img_bucket"), body.getString("img_key"));
                } catch (IOException e) {
                    url = null;
                }
                if (url == null) {
                    throw new ApiError(CODE_ERROR, "头像图片不存在");
                }
                profile.put("img_url", url);
            }
            return new JSONObject();
        });
    }

    private List<Coupon> couponsOf(String phone) {
        return coupons.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    /** A coupon valid from now for 30 days. */
    public Coupon giveCoupon(String phone, String name) {
        return giveCoupon(phone, nextCouponSeq, name, "10", 10000, 0, "");
    }

    /** A coupon of the given id, value (yuan), goods total it needs (cents), shop (0 for all) and batch, valid from now for 30 days. */
    public Coupon giveCoupon(String phone, long couponId, String name, String quota, long usePrice, long shopId, String batchNumber) {
        long now = System.currentTimeMillis() / 1000L;
        Coupon coupon = new Coupon("MC" + nextCouponSeq++, couponId, name, quota, "满" + usePrice / 100 + "可用", now, now + 30L * 24 * 3600);
        coupon.usePrice = usePrice;
        coupon.shopId = shopId;
        coupon.batchNumber = batchNumber;
        couponsOf(phone).add(coupon);
        return coupon;
    }

    /** The coupon page's signature: sorted non-empty params as k=v&, then key=..., MD5 in upper case. */
    private String couponSign(JSONObject body) {
        Map<String, Object> params = new java.util.TreeMap<>();
        params.put("token", currentToken);
        params.put("card_id", body.getString("card_id"));
        params.put("timestamp", body.getLongValue("timestamp"));
        params.put("site_id", body.getIntValue("site_id"));
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null && !String.valueOf(entry.getValue()).isEmpty()) {
                base.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        base.append("key=").append(COUPON_SIGN_KEY);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(base.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Days signed in the current cycle; a missed day starts the cycle again. */
    private int currentStreak(String phone) {
        String last = lastSignDay.get(phone);
        if (last == null) {
            return 0;
        }
        if (last.equals(today) || last.equals(dayBefore(today))) {
            return signStreak.getOrDefault(phone, 0);
        }
        return 0;
    }

    private static String dayBefore(String day) {
        return java.time.LocalDate.parse(day).minusDays(1).toString();
    }

    private JSONObject signInfo(String phone) {
        boolean signedToday = today.equals(lastSignDay.get(phone));
        int streak = currentStreak(phone);
        // After a full cycle the next day starts a new one.
        int shown = !signedToday && streak == SIGN_REWARD_TYPES.length ? 0 : streak;
        JSONArray nodes = new JSONArray();
        for (int day = 1; day <= SIGN_REWARD_TYPES.length; day++) {
            JSONObject node = new JSONObject();
            node.put("node_day", day);
            node.put("is_past", day <= shown ? 1 : 0);
            node.put("reward_type", SIGN_REWARD_TYPES[day - 1]);
            node.put("reward_type_value", rewardValue(SIGN_REWARD_TYPES[day - 1]));
            node.put("is_spec_day", SIGN_REWARD_TYPES[day - 1] == 2 ? 0 : 1);
            nodes.add(node);
        }
        JSONObject data = new JSONObject();
        data.put("is_today_signed", signedToday ? 1 : 0);
        data.put("month_total", shown);
        data.put("lottery_count", lotteryChances.getOrDefault(phone, 0));
        data.put("is_show_lottery", lotteryChances.getOrDefault(phone, 0) > 0 ? 1 : 0);
        data.put("nodes", nodes);
        return data;
    }

    private static String rewardValue(int type) {
        return type == 2 ? String.valueOf(SIGN_POINTS) : type == 3 ? "优惠券" : "抽奖";
    }

    private JSONObject doSign(String phone) {
        if (today.equals(lastSignDay.get(phone))) {
            throw new ApiError(CODE_ERROR, "今日已签到");
        }
        int streak = currentStreak(phone);
        streak = streak >= SIGN_REWARD_TYPES.length ? 1 : streak + 1;
        signStreak.put(phone, streak);
        lastSignDay.put(phone, today);
        int type = SIGN_REWARD_TYPES[streak - 1];
        JSONObject data = new JSONObject();
        data.put("reward_type", type);
        data.put("reward_type_value", rewardValue(type));
        data.put("trd_seq", "SIGN-" + phone + "-" + today);
        if (type == 2) {
            pointRecords.change(phone, SIGN_POINTS, "每日签到", "签到奖励", System.currentTimeMillis() / 1000L);
        } else if (type == 3) {
            Coupon coupon = giveCoupon(phone, "签到礼券");
            data.put("my_coupon_seq", coupon.seq);
            data.put("coupon_id", String.valueOf(coupon.couponId));
            data.put("coupon_end_time", String.valueOf(coupon.endTime));
        } else {
            lotteryChances.merge(phone, 1, Integer::sum);
        }
        return data;
    }

    /** One user's coins: usable, frozen while a cash-out is paid, and the log of changes. */
    public static final class CoinWallet {
        public long usable;
        public long frozen;
        public long history;
        public final List<JSONObject> log = new ArrayList<>();
    }

    /** phone -> the user's id, given on the user's first look at the user centre. */
    public final Map<String, Long> userIds = new HashMap<>();
    /** The users who are the shop's employees (their user centre shows their coins). */
    public final java.util.Set<String> employees = new java.util.HashSet<>();
    /** phone -> coin wallet. */
    public final Map<String, CoinWallet> coinWallets = new HashMap<>();

    private CoinWallet walletOf(String phone) {
        return coinWallets.computeIfAbsent(phone, k -> new CoinWallet());
    }

    /** Adds coins the user earned (a shared order's commission, say) and logs them. */
    public void earnCoins(String phone, long coins, String desc) {
        CoinWallet wallet = walletOf(phone);
        wallet.usable += coins;
        wallet.history += coins;
        wallet.log.add(coinLog(coins, 1, desc));
    }

    private static JSONObject coinLog(long amount, int type, String desc) {
        Date now = new Date();
        JSONObject entry = new JSONObject();
        entry.put("amount", amount);
        entry.put("amount_type", type);
        entry.put("op_desc", desc);
        entry.put("create_time", String.valueOf(now.getTime() / 1000L));
        entry.put("create_day_show", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        entry.put("create_time_show", new SimpleDateFormat("HH:mm", Locale.CHINA).format(now));
        return entry;
    }

    private void coinRoutes() {
        routes.put("/user/v1/user/wallet/getCoinInfo", body -> {
            CoinWallet wallet = walletOf(user());
            JSONObject data = new JSONObject();
            data.put("usable_coin", wallet.usable);
            data.put("freeze_coin", wallet.frozen);
            data.put("total_coin", wallet.usable + wallet.frozen);
            data.put("total_account_coin", wallet.usable + wallet.frozen);
            data.put("history_coin", wallet.history);
            data.put("history_usable_coin", wallet.history);
            return data;
        });
        routes.put("/user/v1/user/wallet/getCoinLog", body -> {
            List<JSONObject> log = walletOf(user()).log;
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            // Newest first.
            for (int i = (page - 1) * pageSize; i < Math.min(log.size(), page * pageSize); i++) {
                list.add(log.get(log.size() - 1 - i));
            }
            JSONObject data = new JSONObject();
            data.put("total", log.size());
            data.put("list", list);
            return data;
        });
        // A cash-out freezes the coins until they are paid out.
        routes.put("/user/v1/User/Wallet/launch", body -> {
            CoinWallet wallet = walletOf(user());
            long coins = body.getLongValue("coins");
            if (coins <= 0) {
                throw new ApiError(CODE_ERROR, "请输入提现数量");
            }
            if (coins > wallet.usable) {
                throw new ApiError(CODE_ERROR, "可提现桃气包不足");
            }
            wallet.usable -= coins;
            wallet.frozen += coins;
            wallet.log.add(coinLog(-coins, 2, "提现"));
            JSONObject data = new JSONObject();
            data.put("code", 0);
            data.put("msg", "提现申请已提交");
            data.put("arrive_desc", "预计1-3个工作日到账");
            return data;
        });
    }

    /** A goods of the catalogue, or one that the cart and order service sells (prices in cents there). */
    private Goods goodsById(long shopGoodsId) {
        for (Goods item : goods) {
            if (item.shopGoodsId == shopGoodsId) {
                return item;
            }
        }
        ShopOrders.Goods sold = shop.goods.get(shopGoodsId);
        if (sold != null && sold.listed) {
            String price = java.math.BigDecimal.valueOf(sold.price, 2).toPlainString();
            Goods item = new Goods(sold.shopGoodsId, sold.shopId, 0, sold.name, price, price, sold.stock);
            return item;
        }
        Goods offered = exchangeZone.offered(shopGoodsId);
        if (offered != null) return offered;
        throw new ApiError(CODE_ERROR, "商品不存在或已下架");
    }

    private Shop shopById(long shopId) {
        for (Shop shop : shops) {
            if (shop.id == shopId) {
                return shop;
            }
        }
        throw new ApiError(CODE_ERROR, "店铺不存在");
    }

    /** The goods with its shop, its one sku and its price and stock. */
    private JSONObject goodsDetail(JSONObject body) {
        Goods item = goodsById(body.getLongValue("shop_goods_id"));
        JSONObject data = new JSONObject();
        data.put("spu_id", item.shopGoodsId);
        data.put("sku_id", item.shopGoodsId);
        data.put("shop_goods_id", item.shopGoodsId);
        data.put("shop_id", item.shopId);
        data.put("shop_name", shopById(item.shopId).name);
        data.put("goods_name", item.name);
        data.put("category_id", item.categoryId);
        data.put("is_buy", 1);
        data.put("is_sell_out", item.stock > 0 ? 0 : 1);
        data.put("cart_disable", 0);
        // Every goods offers the price-drop notice (collections keeps who subscribed).
        data.put("show_reduce_price", 1);
        JSONObject sku = new JSONObject();
        sku.put("sku_id", item.shopGoodsId);
        sku.put("selling_price", item.sellingPrice);
        sku.put("marking_price", item.markingPrice);
        sku.put("stock_number", item.stock);
        sku.put("is_sell_out", item.stock > 0 ? 0 : 1);
        sku.put("goods_sku_package", new JSONArray());
        goodsPages.media(item.shopGoodsId, data, sku);
        data.put("curr_goods_sku", sku);
        // The goods' sale: its own price, with no time window unless a promotion runs on it.
        JSONObject activity = new JSONObject();
        activity.put("activity_type", "");
        activity.put("selling_price", item.sellingPrice);
        activity.put("curr_time", System.currentTimeMillis() / 1000);
        for (Promotion promotion : promotions) {
            // A group buy running on the goods: its price, its time and the group's size.
            if ("group".equals(promotion.type) && promotion.shopGoodsId == item.shopGoodsId
                    && promotion.startTime <= activity.getLongValue("curr_time") && activity.getLongValue("curr_time") < promotion.endTime) {
                activity.put("activity_type", "pintuan001");
                activity.put("activity_id", String.valueOf(promotion.id));
                activity.put("selling_price", promotion.price);
                activity.put("activity_start_time", promotion.startTime);
                activity.put("activity_end_time", promotion.endTime);
                activity.put("group_people_num", promotion.groupSize);
            }
        }
        Promotion spike = flashSale(item.shopGoodsId, true);
        if (spike != null && activity.getString("activity_type").isEmpty()) {
            // A flash sale running or to come: its price, its time; while it runs the goods sells at its price from its stock.
            activity.put("activity_type", "miaosha001");
            activity.put("activity_id", String.valueOf(spike.id));
            activity.put("selling_price", spike.price);
            activity.put("activity_start_time", spike.startTime);
            activity.put("activity_end_time", spike.endTime);
            if (spike.startTime <= activity.getLongValue("curr_time")) {
                sku.put("selling_price", spike.price);
                sku.put("marking_price", item.sellingPrice);
                sku.put("stock_number", spike.stock);
                sku.put("is_sell_out", spike.stock > 0 ? 0 : 1);
                data.put("is_sell_out", spike.stock > 0 ? 0 : 1);
            }
        }
        depositPreSale(item.shopGoodsId, activity);
        data.put("activity", activity);
        data.put("promotions", fullPromotions.ofGoods(item.shopGoodsId));
        // One SKU each: no spec groups to pick from.
        data.put("goods_sku_package", new JSONArray());
        return data;
    }

    /**
     * A deposit pre-sale on the goods (the order service's goods sold on a deposit): its deposit stage, its pre-sale
     * price, the deposit and the balance, and the balance window an order placed now gets.
     */
    private void depositPreSale(long shopGoodsId, JSONObject activity) {
        ShopOrders.Goods sold = shop.goods.get(shopGoodsId);
        if (sold == null || sold.deposit == 0) return;
        long now = activity.getLongValue("curr_time");
        activity.put("activity_type", "dingjin001");
        activity.put("activity_id", String.valueOf(sold.shopGoodsId));
        activity.put("activity_start_time", sold.depositFrom);
        activity.put("activity_end_time", sold.depositUntil);
        activity.put("selling_price", java.math.BigDecimal.valueOf(sold.price, 2).toPlainString());
        activity.put("down_payment", java.math.BigDecimal.valueOf(sold.deposit, 2).toPlainString());
        activity.put("balance_payment", java.math.BigDecimal.valueOf(sold.price - sold.deposit, 2).toPlainString());
        activity.put("final_pay_start_time", now);
        activity.put("final_pay_end_time", now + ShopOrders.BALANCE_WINDOW / 1000);
    }

    /** Whether the goods has the asked quantity in stock: code 0, or 9000 with the quantity it has. */
    private JSONObject stockByRegion(JSONObject body) {
        Goods item = goodsById(body.getLongValue("shop_goods_id"));
        int qty = (int) Math.max(1, body.getLongValue("qty"));
        JSONObject data = new JSONObject();
        data.put("code", qty <= item.stock ? 0 : 9000);
        data.put("msg", qty <= item.stock ? "" : "库存不足");
        data.put("qty", Math.min(qty, item.stock));
        data.put("is_only_store_stock", 0);
        return data;
    }

    /**
     * Adds each goods line to the cart that the cart and order service keeps, up to the goods'
     * stock; answers how many pieces the cart holds.
     */
    private JSONObject addCart(JSONObject body) {
        user();
        JSONArray lines = body.getJSONArray("goods_info");
        if (lines == null || lines.isEmpty()) {
            throw new ApiError(CODE_ERROR, "请选择商品");
        }
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            Goods item = goodsById(line.getLongValue("shop_goods_id"));
            int qty = (int) Math.max(1, line.getLongValue("qty"));
            int inCart = 0;
            for (ShopOrders.CartLine cartLine : shop.cart.values()) {
                if (cartLine.goods.shopGoodsId == item.shopGoodsId) {
                    inCart = cartLine.qty;
                }
            }
            if (inCart + qty > item.stock) {
                throw new ApiError(CODE_ERROR, item.stock > 0 ? "库存不足" : "商品已售罄");
            }
            if (exchangeZone.offered(item.shopGoodsId) != null) {
                exchangeZone.addToCart(item.shopGoodsId, qty);
                continue;
            }
            if (!shop.goods.containsKey(item.shopGoodsId)) {
                long cents = new java.math.BigDecimal(item.sellingPrice).movePointRight(2).longValue();
                shop.addGoods(new ShopOrders.Goods(item.shopGoodsId, item.shopGoodsId, item.shopGoodsId, item.shopId,
                        shopById(item.shopId).name, item.name, "", cents, item.stock));
            }
            shop.addToCart(item.shopGoodsId, qty);
        }
        JSONObject data = new JSONObject();
        data.put("qty", cartPieces());
        return data;
    }

    private long cartPieces() {
        long total = 0;
        for (ShopOrders.CartLine line : shop.cart.values()) {
            total += line.qty;
        }
        return total;
    }

    private JSONObject cartCount() {
        user();
        JSONObject data = new JSONObject();
        data.put("items_qty", String.valueOf(shop.cart.size()));
        data.put("qty", String.valueOf(cartPieces()));
        return data;
    }

    private JSONObject shopHome(JSONObject body) {
        Shop shop = shopById(body.getLongValue("shop_id"));
        JSONObject data = new JSONObject();
        data.put("shop_name", shop.name);
        data.put("description", shop.description);
        data.put("customer_service_telephone", shop.telephone);
        data.put("is_show_tel", 1);
        data.put("im_gid", shop.imGid);
        data.put("im_gname", shop.imGname);
        data.put("status", 1);
        JSONObject logo = new JSONObject();
        logo.put("small", "");
        logo.put("middle", "");
        logo.put("big", "");
        logo.put("original", "");
        data.put("logo", logo);
        if (shop.license != null) {
            JSONObject license = new JSONObject();
            license.put("big", shop.license);
            data.put("industry_qualification", license);
        }
        return data;
    }

    /** The shop's header, as its home page has it, with a page of its goods. */
    private JSONObject shopRecommend(JSONObject body) {
        JSONObject data = shopHome(body);
        long shopId = body.getLongValue("shop_id");
        int pageSize = Math.max(1, body.getIntValue("page_size"));
        JSONArray list = new JSONArray();
        for (Goods item : goods) {
            if (item.shopId == shopId && list.size() < pageSize) {
                JSONObject json = new JSONObject();
                json.put("shop_goods_id", item.shopGoodsId);
                json.put("name", item.name);
                json.put("gallery", "");
                json.put("shop_selling_price", new java.math.BigDecimal(item.sellingPrice).movePointRight(2).longValue());
                list.add(json);
            }
        }
        data.put("goods_list", list);
        return data;
    }

    /** The first-level categories under which the shop has goods. */
    private JSONObject shopCategories(JSONObject body) {
        long shopId = shopById(body.getLongValue("shop_id")).id;
        JSONArray list = new JSONArray();
        for (Category category : categories) {
            if (category.pid != 0) {
                continue;
            }
            for (Goods item : goods) {
                if (item.shopId == shopId && inCategory(item.categoryId, category.id)) {
                    JSONObject json = new JSONObject();
                    json.put("id", category.id);
                    json.put("name", category.name);
                    list.add(json);
                    break;
                }
            }
        }
        return listOf(list);
    }

    /**
     * Flash sale sessions in order of their start: status 4 running, 2 not started (as the list reads them); ended
     * ones are left out.
     */
    private JSONObject spikeTabs() {
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (Promotion promotion : promotions) {
            if ("spike".equals(promotion.type) && promotion.endTime > now) {
                JSONObject tab = new JSONObject();
                tab.put("id", promotion.id);
                tab.put("start_time", promotion.startTime);
                tab.put("end_time", promotion.endTime);
                tab.put("status", promotion.startTime <= now ? 4 : 2);
                list.add(tab);
            }
        }
        list.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("start_time"),
                ((JSONObject) b).getLongValue("start_time")));
        return listOf(list);
    }

    /**
     * The flash sale on the goods running now; when comingToo and none runs, the next one to come. Null when there is
     * none. The goods detail shows it and the order service sells at its price while it runs.
     */
    public Promotion flashSale(long shopGoodsId, boolean comingToo) {
        long now = System.currentTimeMillis() / 1000;
        Promotion coming = null;
        for (Promotion promotion : promotions) {
            if (!"spike".equals(promotion.type) || promotion.shopGoodsId != shopGoodsId || promotion.endTime <= now) {
                continue;
            }
            if (promotion.startTime <= now) {
                return promotion;
            }
            if (comingToo && (coming == null || promotion.startTime < coming.startTime)) {
                coming = promotion;
            }
        }
        return coming;
    }

    /** The goods of one flash sale session with the sale price and what is left. */
    private JSONObject spikeGoods(JSONObject body) {
        long marketingId = body.getLongValue("marketing_id");
        JSONArray list = new JSONArray();
        for (Promotion promotion : promotions) {
            if ("spike".equals(promotion.type) && promotion.id == marketingId) {
                Goods item = goodsById(promotion.shopGoodsId);
                JSONObject json = new JSONObject();
                json.put("id", promotion.id);
                json.put("name", item.name);
                json.put("img_url", "");
                // marketing_price in fen, marketing_price_money in yuan as shown.
                json.put("marketing_price", new java.math.BigDecimal(promotion.price).movePointRight(2).intValue());
                json.put("marketing_price_money", promotion.price);
                json.put("marking_price", item.sellingPrice);
                json.put("marketing_type", "spike");
                json.put("marketing_stock", promotion.stock);
                json.put("show_stock_bar", 1);
                json.put("sale_percent", promotion.sold * 100 / Math.max(1, promotion.sold + promotion.stock));
                json.put("marketing_id", promotion.id);
                json.put("shop_goods_id", item.shopGoodsId);
                json.put("sku_id", item.shopGoodsId);
                json.put("spu_id", item.shopGoodsId);
                list.add(json);
            }
        }
        JSONObject data = listOf(list);
        data.put("current_time", System.currentTimeMillis() / 1000);
        data.put("total", list.size());
        data.put("page", Math.max(1, body.getIntValue("page")));
        return data;
    }

    /** Running group buys, with how many have joined and how many a group needs. */
    private JSONObject groupGoodsList(JSONObject body) {
        long now = System.currentTimeMillis() / 1000;
        String shopId = body.getString("shop_id");
        JSONArray list = new JSONArray();
        for (Promotion promotion : promotions) {
            if (!"group".equals(promotion.type) || promotion.startTime > now || promotion.endTime <= now) {
                continue;
            }
            Goods item = goodsById(promotion.shopGoodsId);
            if (shopId != null && !shopId.isEmpty() && !shopId.equals(String.valueOf(item.shopId))) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("price", promotion.price);
            json.put("pic", "");
            json.put("origin_price", item.sellingPrice);
            json.put("goods_name", item.name);
            json.put("group_num", promotion.joined);
            json.put("group_size", promotion.groupSize);
            json.put("shop_goods_id", item.shopGoodsId);
            json.put("sku_id", item.shopGoodsId);
            json.put("marketing_id", promotion.id);
            list.add(json);
        }
        JSONObject data = listOf(list);
        data.put("total", list.size());
        data.put("page", Math.max(1, body.getIntValue("page")));
        return data;
    }

    /** The promotion type of each activity module that shows a promotion's goods. */
    private static final Map<String, String> ACTIVITY_PROMOTIONS = new HashMap<>();

    static {
        ACTIVITY_PROMOTIONS.put("layout_spike", "spike");
        ACTIVITY_PROMOTIONS.put("layout_groupbuy", "group");
        ACTIVITY_PROMOTIONS.put("layout_presale", "presale");
        ACTIVITY_PROMOTIONS.put("layout_new_goods_precinct", "newcomer");
    }

    /**
     * An activity module's content: the module as its position holds it, with the goods of its activity (a running
     * promotion's goods, or a shop's goods for layout_shop with the shop in shop_id).
     */
    private JSONObject marketing(JSONObject body) {
        JSONObject data = new JSONObject();
        for (Object module : modules.getOrDefault(body.getString("position"), new JSONArray())) {
            if (java.util.Objects.equals(((JSONObject) module).getString("component_id"), body.getString("component_id"))) {
                data.putAll((JSONObject) module);
            }
        }
        String type = body.getString("activity_type");
        JSONArray list = new JSONArray();
        if (ACTIVITY_PROMOTIONS.containsKey(type)) {
            list = promotionGoods(ACTIVITY_PROMOTIONS.get(type), body).getJSONArray("list");
        } else if ("layout_shop".equals(type)) {
            for (Goods item : goods) {
                if (String.valueOf(item.shopId).equals(body.getString("shop_id"))) {
                    list.add(goodsJson(item));
                }
            }
        }
        data.put("list", list);
        data.put("total", list.size());
        return data;
    }

    /**
     * The running promotions of a type ("presale": pre-sale that ships once spell_num buyers joined,
     * "newcomer": new users' prices), a page of their goods with the promotion price; a category_id
     * above 0 takes only the goods in that category or under it.
     */
    private JSONObject promotionGoods(String type, JSONObject body) {
        long now = System.currentTimeMillis() / 1000;
        int categoryId = body.getIntValue("category_id");
        JSONArray list = new JSONArray();
        for (Promotion promotion : promotions) {
            if (!type.equals(promotion.type) || promotion.startTime > now || promotion.endTime <= now) {
                continue;
            }
            Goods item = goodsById(promotion.shopGoodsId);
            if (categoryId > 0 && !inCategory(item.categoryId, categoryId)) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("id", promotion.id);
            json.put("marketing_id", promotion.id);
            json.put("marketing_type", type);
            json.put("name", item.name);
            json.put("goods_name", item.name);
            json.put("gallery", "");
            json.put("img_url", "");
            json.put("min_price", promotion.price);
            json.put("min_sell_price", item.sellingPrice);
            json.put("selling_price", promotion.price);
            json.put("marking_price", item.sellingPrice);
            json.put("spell_num", promotion.joined);
            json.put("start_time", promotion.startTime);
            json.put("end_time", promotion.endTime);
            json.put("shop_goods_id", item.shopGoodsId);
            json.put("shop_id", item.shopId);
            list.add(json);
        }
        JSONObject data = listOf(list);
        data.put("total", list.size());
        data.put("page", Math.max(1, body.getIntValue("page")));
        data.put("page_size", body.getIntValue("page_size"));
        data.put("last_page", 1);
        return data;
    }

    private static JSONObject communityPost(int id, String title, String content, String nickname) {
        JSONObject post = new JSONObject();
        post.put("id", id);
        post.put("content_id", id);
        post.put("title", title);
        post.put("content", content);
        post.put("nickname", nickname);
        post.put("cover_img", "");
        post.put("avatar", "");
        post.put("thumbs_up_total", 0);
        post.put("content_type", 1);
        return post;
    }

    /** A page of community notes whose title or content holds the keyword (all without one). */
    private JSONObject communityContents(JSONObject body) {
        String keyword = body.getString("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : communityPosts) {
            if (keyword == null || keyword.isEmpty() || post.getString("title").contains(keyword)
                    || post.getString("content").contains(keyword)) {
                found.add(post);
            }
        }
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONObject data = listOf(new JSONArray(new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * pageSize),
                Math.min(found.size(), page * pageSize)))));
        data.put("total", found.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        return data;
    }

    /** The goods tabs of a page: the first-level categories. */
    private JSONObject categoryTabs() {
        JSONArray list = new JSONArray();
        for (Category category : categories) {
            if (category.pid == 0) {
                JSONObject json = new JSONObject();
                json.put("id", category.id);
                json.put("name", category.name);
                list.add(json);
            }
        }
        return listOf(list);
    }

    /** A page of a curated list's goods (brand picks or best reviewed, by "type"). */
    private JSONObject betterChoice(JSONObject body) {
        List<Long> ids = betterChoice.getOrDefault(body.getString("type"), new ArrayList<>());
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(ids.size(), page * pageSize); i++) {
            list.add(goodsJson(goodsById(ids.get(i))));
        }
        JSONObject data = listOf(list);
        data.put("total", ids.size());
        data.put("page", page);
        data.put("page_size", pageSize);
        return data;
    }

    /** Bargains that can be started: the lowest price the goods can be cut to and the stock. */
    private JSONObject bargainList(JSONObject body) {
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (Promotion promotion : promotions) {
            if ("bargain".equals(promotion.type) && promotion.endTime > now) {
                Goods item = goodsById(promotion.shopGoodsId);
                JSONObject json = new JSONObject();
                json.put("activity_id", promotion.id);
                json.put("goods_name", item.name);
                json.put("img_url", "");
                json.put("marking_price", item.sellingPrice);
                json.put("original_price", item.sellingPrice);
                json.put("min_price", promotion.price);
                json.put("stock", promotion.stock);
                json.put("status", 0);
                list.add(json);
            }
        }
        JSONObject data = listOf(list);
        data.put("total", list.size());
        data.put("page", Math.max(1, body.getIntValue("page")));
        data.put("page_size", body.getIntValue("page_size"));
        return data;
    }

    /** The lucky draw's wheel: prize type ("score" points or "coupon"), name and value. */
    public final List<JSONObject> luckyWheel = new ArrayList<>();
    /** phone -> activity prizes the user won (goods, each received once with an address). */
    public final Map<String, List<JSONObject>> prizes = new HashMap<>();

    private void luckyAndPrizeRoutes() {
        luckyWheel.add(luckyItem(1, "score", "10积分", 10));
        luckyWheel.add(luckyItem(2, "coupon", "5元优惠券", 5));
        luckyWheel.add(luckyItem(3, "score", "20积分", 20));
        luckyWheel.add(luckyItem(4, "coupon", "10元优惠券", 10));

        routes.put("/user/v1/task/ApiTask/simpleDrawInfo", body -> {
            JSONObject data = new JSONObject();
            data.put("left_draw_num", lotteryChances.getOrDefault(user(), 0));
            data.put("list", new JSONArray(new ArrayList<>(luckyWheel)));
            return data;
        });
        routes.put("/user/v1/task/ApiTask/simpleDraw", body -> {
            String phone = user();
            int left = lotteryChances.getOrDefault(phone, 0);
            if (left <= 0) {
                throw new ApiError(CODE_ERROR, "抽奖次数已用完");
            }
            lotteryChances.put(phone, left - 1);
            JSONObject won = (JSONObject) luckyWheel.get(random.nextInt(luckyWheel.size())).clone();
            if ("score".equals(won.getString("type"))) {
                pointRecords.change(phone, won.getIntValue("value"), "签到抽奖", "抽奖奖励", System.currentTimeMillis() / 1000L);
            } else {
                Coupon coupon = giveCoupon(phone, won.getString("name"));
                won.put("my_coupon_seq", coupon.seq);
                won.put("coupon_id", String.valueOf(coupon.couponId));
                won.put("coupon_end_time", String.valueOf(coupon.endTime));
            }
            return won;
        });

        routes.put("/v1_activity_lottery/userLotteryAward", body -> {
            List<JSONObject> mine = prizes.getOrDefault(user(), new ArrayList<>());
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
                list.add(mine.get(i));
            }
            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("page_size", pageSize);
            data.put("total", mine.size());
            data.put("list", list);
            return data;
        });
        // Opens a won prize for receiving: the prize with the user's default address to send it to.
        routes.put("/v1_activity_lottery/receiveAward", body -> {
            String phone = user();
            for (JSONObject prize : prizes.getOrDefault(phone, new ArrayList<>())) {
                if (prize.getIntValue("apply_id") == body.getIntValue("apply_id")
                        && prize.getLongValue("sku_id") == body.getLongValue("sku_id")) {
                    if (prize.getBooleanValue("is_get")) {
                        throw new ApiError(CODE_ERROR, "奖品已领取");
                    }
                    JSONObject data = (JSONObject) prize.clone();
                    for (JSONObject address : addressesOf(phone)) {
                        if (address.getIntValue("is_default") == 1) {
                            data.put("address_info", address);
                        }
                    }
                    return data;
                }
            }
            throw new ApiError(CODE_ERROR, "奖品不存在");
        });
    }

    private static JSONObject luckyItem(int id, String type, String name, int value) {
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("position", id - 1);
        item.put("type", type);
        item.put("name", name);
        item.put("value", value);
        return item;
    }

    /** Records a goods prize the user won in an activity's lottery. */
    public JSONObject winPrize(String phone, int applyId, long skuId, String goodsName, String price) {
        JSONObject prize = new JSONObject();
        prize.put("apply_id", applyId);
        prize.put("award_id", applyId);
        prize.put("activity_id", 1);
        prize.put("activity_type", "lottery");
        prize.put("sku_id", skuId);
        prize.put("goods_name", goodsName);
        prize.put("selling_price", price);
        prize.put("num", 1);
        prize.put("is_get", false);
        prize.put("time", today);
        prizes.computeIfAbsent(phone, k -> new ArrayList<>()).add(prize);
        return prize;
    }

    /** Order kinds of the customer management tabs: 1 mall orders, 2 home-service orders. */
    public static final int CUSTOMER_ORDER_MALL = 1;
    public static final int CUSTOMER_ORDER_HOME = 2;

    /** distributor phone -> customers bound to the distributor. */
    public final Map<String, List<JSONObject>> customers = new HashMap<>();
    /** distributor phone -> orders of the distributor's customers, with the commission (gold, in fen). */
    public final Map<String, List<JSONObject>> customerOrders = new HashMap<>();
    /** promoter phone -> the VIP gift package the promoter's entry on the work bench opens. */
    public final Map<String, Integer> promoters = new HashMap<>();
    /** A customer's detail and a distributor's product volume, from the customers and their orders. */
    public final DistributorStats distributors = new DistributorStats(customers, customerOrders);

    /** Binds a customer to a distributor at the given time (unix seconds). */
    public void addCustomer(String distributor, String userId, String nickname, String phone, long createTime) {
        JSONObject customer = new JSONObject();
        customer.put("user_id", userId);
        customer.put("nickname", nickname);
        customer.put("phone_encrypt", phone.substring(0, 3) + "****" + phone.substring(7));
        customer.put("create_time", createTime);
        customer.put("create_date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(createTime * 1000L)));
        customer.put("order_total", 0);
        customers.computeIfAbsent(distributor, k -> new ArrayList<>()).add(customer);
    }

    /** An order's order_relation when it brings the distributor no commission (the back office sets it); 2 otherwise. */
    public static final int ORDER_NO_COMMISSION = 1;

    /** Records an order a customer placed; a returned order brings no commission. */
    public JSONObject addCustomerOrder(String distributor, String userId, int kind, String oslSeq, String amount, int gold, boolean returned, long createTime) {
        JSONObject order = new JSONObject();
        order.put("osl_seq", oslSeq);
        order.put("user_id", userId);
        order.put("amount", amount);
        order.put("gold", gold);
        order.put("is_return", returned ? 1 : 0);
        order.put("order_relation", 2);
        order.put("create_time", createTime);
        order.put("kind", kind);
        for (JSONObject customer : customers.getOrDefault(distributor, new ArrayList<>())) {
            if (customer.getString("user_id").equals(userId)) {
                order.put("user_name", customer.getString("nickname"));
                customer.put("order_total", customer.getIntValue("order_total") + 1);
            }
        }
        customerOrders.computeIfAbsent(distributor, k -> new ArrayList<>()).add(order);
        return order;
    }

    /** Within the form's st_time..en_time (unix seconds); no range when either is 0. */
    private static boolean inRange(JSONObject body, long time) {
        long start = body.getLongValue("st_time");
        long end = body.getLongValue("en_time");
        return start == 0 || end == 0 || (time >= start && time <= end);
    }

    /** A page of the items (page from 1, page_size 10 when not given). */
    static JSONObject page(JSONObject body, List<JSONObject> all) {
        int page = Math.max(1, body.getIntValue("page"));
        int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("page_size", pageSize);
        data.put("total", all.size());
        data.put("list", list);
        return data;
    }

    private void customerRoutes() {
        routes.put("/order/v1_customer_index/userList", body -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject customer : customers.getOrDefault(user(), new ArrayList<>())) {
                if (inRange(body, customer.getLongValue("create_time"))) {
                    found.add(customer);
                }
            }
            return page(body, found);
        });
        routes.put("/order/v1_customer_index/orderList", body -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject order : customerOrders.getOrDefault(user(), new ArrayList<>())) {
                if (order.getIntValue("kind") == body.getIntValue("type") && inRange(body, order.getLongValue("create_time"))) {
                    found.add(order);
                }
            }
            return page(body, found);
        });
        // The work bench's figures of the orders of one kind (source_type) placed between start_date and end_date:
        // their amount and count, the amount returned (cents) and the commission of those not returned.
        routes.put("/order/v1/order/query/getOrderCount", body -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long start;
            long end;
            try {
                start = format.parse(body.getString("start_date")).getTime() / 1000L;
                end = format.parse(body.getString("end_date")).getTime() / 1000L;
            } catch (java.text.ParseException e) {
                throw new ApiError(CODE_ERROR, "日期格式不正确");
            }
            long amount = 0;
            long returned = 0;
            int count = 0;
            long gold = 0;
            for (JSONObject order : customerOrders.getOrDefault(user(), new ArrayList<>())) {
                long time = order.getLongValue("create_time");
                if (order.getIntValue("kind") != body.getIntValue("source_type") || time < start || time > end) {
                    continue;
                }
                long cents = new java.math.BigDecimal(order.getString("amount")).movePointRight(2).longValue();
                amount += cents;
                count++;
                if (order.getIntValue("is_return") == 1) {
                    returned += cents;
                } else {
                    gold += order.getIntValue("gold");
                }
            }
            JSONObject data = new JSONObject();
            data.put("amount", amount);
            data.put("count", count);
            data.put("return_amount", returned);
            data.put("coin", gold);
            return data;
        });
        routes.put("/act/v1/promoter/ispromoter", body -> {
            Integer vipGift = promoters.get(user());
            JSONObject data = new JSONObject();
            data.put("is_promoter", vipGift == null ? 0 : 1);
            data.put("vipgift_id", vipGift == null ? 0 : vipGift);
            return data;
        });
        // Customers and orders in the range, and the commission of the orders not returned.
        routes.put("/order/v1_customer_index/goldTotal", body -> {
            String phone = user();
            int users = 0;
            for (JSONObject customer : customers.getOrDefault(phone, new ArrayList<>())) {
                if (inRange(body, customer.getLongValue("create_time"))) {
                    users++;
                }
            }
            int mall = 0;
            int home = 0;
            long gold = 0;
            for (JSONObject order : customerOrders.getOrDefault(phone, new ArrayList<>())) {
                if (!inRange(body, order.getLongValue("create_time"))) {
                    continue;
                }
                if (order.getIntValue("kind") == CUSTOMER_ORDER_MALL) {
                    mall++;
                } else {
                    home++;
                }
                if (order.getIntValue("is_return") == 0) {
                    gold += order.getIntValue("gold");
                }
            }
            JSONObject data = new JSONObject();
            data.put("user_total", users);
            data.put("mqj_total", mall);
            data.put("dj_total", home);
            data.put("gold", String.valueOf(gold));
            return data;
        });
    }

    /** One goods item of the points mall: what it costs in points (and cash on top). */
    public static final class PointGoods {
        public final long id;
        public final long shopGoodsId;
        public final String name;
        public final int exchangeScore;
        public final String exchangePrice;
        public final String markingPrice;

        public PointGoods(long id, long shopGoodsId, String name, int exchangeScore, String exchangePrice, String markingPrice) {
            this.id = id;
            this.shopGoodsId = shopGoodsId;
            this.name = name;
            this.exchangeScore = exchangeScore;
            this.exchangePrice = exchangePrice;
            this.markingPrice = markingPrice;
        }
    }

    /** A coupon batch that can be exchanged for points, each user at most perUser times. */
    public static final class PointCoupon {
        public final String batchNumber;
        public final long couponId;
        public final String name;
        public final String value;
        public final int points;
        public final int perUser;

        public PointCoupon(String batchNumber, long couponId, String name, String value, int points, int perUser) {
            this.batchNumber = batchNumber;
            this.couponId = couponId;
            this.name = name;
            this.value = value;
            this.points = points;
            this.perUser = perUser;
        }
    }

    public final List<PointGoods> pointGoods = new ArrayList<>();
    public final List<PointCoupon> pointCoupons = new ArrayList<>();
    /** phone -> batch number -> times exchanged. */
    public final Map<String, Map<String, Integer>> pointCouponsTaken = new HashMap<>();

    private void pointExchangeRoutes() {
        pointGoods.add(new PointGoods(1, 1001, "燃气灶清洁套装", 15, "0.00", "39.00"));
        pointGoods.add(new PointGoods(2, 1003, "油烟机滤网", 40, "0.00", "59.00"));
        pointGoods.add(new PointGoods(3, 1004, "热水器除垢剂", 70, "9.90", "49.00"));
        pointGoods.add(new PointGoods(4, 1002, "燃气报警器", 100, "19.90", "199.00"));
        pointGoods.add(new PointGoods(5, 1001, "智能燃气阀", 300, "99.00", "399.00"));
        pointCoupons.add(new PointCoupon("PB001", 9001, "积分兑换满50减5券", "5", 10, 1));
        pointCoupons.add(new PointCoupon("PB002", 9002, "积分兑换满100减15券", "15", 30, 2));

        // Goods whose price in points lies in [points_start, points_end]; an end of 0 means no
        // upper bound. sort_by_exchange_score 1 sorts by points ascending, 2 descending.
        routes.put("/goods/v1/marketing/integral/exchange/goods", body -> {
            int start = body.getIntValue("points_start");
            int end = body.getIntValue("points_end");
            List<PointGoods> found = new ArrayList<>();
            for (PointGoods item : pointGoods) {
                if (item.exchangeScore >= start && (end == 0 || item.exchangeScore <= end)) {
                    found.add(item);
                }
            }
            int sort = body.getIntValue("sort_by_exchange_score");
            if (sort == 1) {
                found.sort((a, b) -> Integer.compare(a.exchangeScore, b.exchangeScore));
            } else if (sort == 2) {
                found.sort((a, b) -> Integer.compare(b.exchangeScore, a.exchangeScore));
            }
            int page = Math.max(1, body.getIntValue("page"));
            int pageSize = body.getIntValue("page_size") > 0 ? body.getIntValue("page_size") : 10;
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                PointGoods item = found.get(i);
                JSONObject json = new JSONObject();
                json.put("id", item.id);
                json.put("shop_goods_id", item.shopGoodsId);
                json.put("name", item.name);
                json.put("img_url", "");
                json.put("exchange_score", item.exchangeScore);
                json.put("exchange_price", item.exchangePrice);
                json.put("marking_price", item.markingPrice);
                json.put("marketing_type", "integral");
                list.add(json);
            }
            JSONObject data = listOf(list);
            data.put("total", found.size());
            return data;
        });
        // The points mall's coupon block. receive_status per user: 1 can exchange, 2 the user's
        // limit is reached.
        routes.put("/goods/v1/marketing/cms/coupon", body -> {
            String phone = user();
            Map<String, Integer> taken = pointCouponsTaken.getOrDefault(phone, new HashMap<>());
            JSONArray child = new JSONArray();
            for (PointCoupon coupon : pointCoupons) {
                JSONObject json = new JSONObject();
                json.put("batch_number", coupon.batchNumber);
                json.put("coupon_id", coupon.couponId);
                json.put("coupon_name", coupon.name);
                json.put("value", coupon.value);
                json.put("is_points", 1);
                json.put("points_convert_value", coupon.points);
                json.put("use_condition_text", coupon.name);
                json.put("everyone_total", coupon.perUser);
                json.put("receive_status", taken.getOrDefault(coupon.batchNumber, 0) < coupon.perUser ? 1 : 2);
                child.add(json);
            }
            JSONObject group = new JSONObject();
            group.put("title", "积分兑好券");
            group.put("is_integral", 1);
            group.put("child", child);
            JSONArray groups = new JSONArray();
            groups.add(group);
            return listOf(groups);
        });
        // Exchanges a coupon batch for points: the points are taken and the coupon is given.
        routes.put("/coupon/v1/coupon/pointsReceiveCoupon", body -> {
            String phone = user();
            String batch = body.getString("batch_number");
            PointCoupon coupon = null;
            for (PointCoupon item : pointCoupons) {
                if (item.batchNumber.equals(batch)) {
                    coupon = item;
                }
            }
            if (coupon == null) {
                throw new ApiError(CODE_ERROR, "优惠券不存在");
            }
            Map<String, Integer> taken = pointCouponsTaken.computeIfAbsent(phone, k -> new HashMap<>());
            if (taken.getOrDefault(batch, 0) >= coupon.perUser) {
                throw new ApiError(CODE_ERROR, "不要贪心哦，该优惠券张数你已兑换完");
            }
            int balance = points.getOrDefault(phone, 0);
            if (balance < coupon.points) {
                throw new ApiError(CODE_ERROR, "积分不足");
            }
            pointRecords.change(phone, -coupon.points, coupon.name, "积分兑换优惠券", System.currentTimeMillis() / 1000L);
            taken.merge(batch, 1, Integer::sum);
            Coupon given = giveCoupon(phone, coupon.name);
            JSONObject data = new JSONObject();
            data.put("my_coupon_seq", given.seq);
            data.put("batch_number", batch);
            data.put("coupon_id", coupon.couponId);
            data.put("begin_time", String.valueOf(given.beginTime));
            data.put("end_time", String.valueOf(given.endTime));
            return data;
        });
    }

    /** A cash gift card: bound to the user who enters its secret first. */
    public static final class CashCard {
        public final String seq;
        public final String secret;
        public final String title;
        public final String faceAmount;
        public String leftAmount;
        public String owner;
        /** The kind of card it is (gift_card_base_id); 0 for plain cash cards. */
        public int baseId;
        /** What it paid, oldest first, as its spending record (payDetail) lists it. */
        public final List<JSONObject> payments = new ArrayList<>();

        public CashCard(String seq, String secret, String title, String faceAmount) {
            this.seq = seq;
            this.secret = secret;
            this.title = title;
            this.faceAmount = faceAmount;
            this.leftAmount = faceAmount;
        }
    }

    /** The bind answer's codes for a secret that no card has, and for a card already bound. */
    public static final int CODE_CARD_NOT_FOUND = 40401;
    public static final int CODE_CARD_BOUND = 40901;
    public final List<CashCard> cashCards = new ArrayList<>();

    private void cashGiftCardRoutes() {
        cashCards.add(new CashCard("CC001", "CASH-100-0001", "百元现金礼品卡", "100.00"));
        cashCards.add(new CashCard("CC002", "CASH-50-0002", "五十元现金礼品卡", "50.00"));
        // A rice card: a kind of card that alone pays for the goods it names (the order service's rice goods).
        CashCard rice = new CashCard("CC003", "CASH-RICE-0003", "大米卡", "100.00");
        rice.baseId = 3;
        cashCards.add(rice);
        JSONObject riceCard = new JSONObject();
        riceCard.put("gift_card_base_id", rice.baseId);
        riceCard.put("kind", "noticePush");
        riceCard.put("spu_ids", new long[]{401});
        riceCards.add(riceCard);
        shop.cards = this::payByCashCards;

        routes.put("/coupon/v1/giftCard/Index/cardList", body -> {
            String phone = user();
            JSONArray list = new JSONArray();
            JSONArray usedUp = new JSONArray();
            for (CashCard card : cashCards) {
                if (phone.equals(card.owner)) {
                    JSONObject json = new JSONObject();
                    json.put("card_type", 1);
                    json.put("card_seq", card.seq);
                    json.put("title", card.title);
                    json.put("face_amount", card.faceAmount);
                    json.put("left_amount", card.leftAmount);
                    json.put("expired_hint", "长期有效");
                    json.put("desc", "全国服务站通用");
                    json.put("show_status", 1);
                    // a card with nothing left is used up (show_status 1): no longer usable
                    (new java.math.BigDecimal(card.leftAmount).signum() > 0 ? list : usedUp).add(json);
                }
            }
            JSONObject usable = listOf(list);
            usable.put("total", list.size());
            JSONObject overdue = listOf(usedUp);
            overdue.put("total", usedUp.size());
            JSONObject data = new JSONObject();
            data.put("total", list.size() + usedUp.size());
            data.put("usable", usable);
            data.put("overdue", overdue);
            return data;
        });
        // The order confirmation's cash gift cards (card type 1): the user's, usable while money is left on them; for
        // goods a rice card names, only cards of that rice card's kind.
        routes.put("/order/v1_giftCard_index/cardList", body -> {
            String phone = user();
            JSONArray list = new JSONArray();
            Integer kind = null;
            JSONArray goods = body.getJSONArray("goods");
            for (int i = 0; goods != null && i < goods.size(); i++) {
                for (JSONObject named : riceCards) {
                    for (long spu : named.getObject("spu_ids", long[].class)) {
                        if (spu == goods.getJSONObject(i).getLongValue("goods_spu")) kind = named.getIntValue("gift_card_base_id");
                    }
                }
            }
            for (CashCard card : cashCards) {
                if (phone.equals(card.owner) && body.getIntValue("card_type") == 1) {
                    long left = new java.math.BigDecimal(card.leftAmount).movePointRight(2).longValue();
                    JSONObject json = new JSONObject();
                    json.put("card_type", 1);
                    json.put("card_seq", card.seq);
                    json.put("title", card.title);
                    json.put("business_id", body.getIntValue("business_id"));
                    json.put("face_amount", new java.math.BigDecimal(card.faceAmount).movePointRight(2).longValue());
                    json.put("left_amount", left);
                    json.put("left_amount_show", card.leftAmount);
                    json.put("gift_card_base_id", card.baseId);
                    json.put("expired_hint", "长期有效");
                    json.put("is_usable", left > 0 && (kind == null || kind == card.baseId) ? 1 : 0);
                    list.add(json);
                }
            }
            return listOf(list);
        });
        routes.put("/coupon/v1/giftCard/Index/bind", body -> {
            String phone = user();
            String secret = body.getString("card_secret");
            for (CashCard card : cashCards) {
                if (card.secret.equals(secret)) {
                    if (card.owner != null) {
                        throw new ApiError(CODE_CARD_BOUND, "该卡密已被绑定");
                    }
                    card.owner = phone;
                    return new JSONObject();
                }
            }
            throw new ApiError(CODE_CARD_NOT_FOUND, "卡密不存在");
        });
        // Cash gift cards are taken at every service site.
        routes.put("/coupon/v1/GiftCard/Index/usableShops", body -> {
            JSONArray list = new JSONArray();
            for (Site site : sites) {
                JSONObject json = new JSONObject();
                json.put("name", site.name);
                json.put("address", site.city);
                json.put("service_time", "08:00-20:00");
                list.add(json);
            }
            return listOf(list);
        });
        // A card's spending record, newest first.
        routes.put("/coupon/v1/giftCard/Index/payDetail", body -> {
            String phone = user();
            JSONArray list = new JSONArray();
            for (CashCard card : cashCards) {
                if (card.seq.equals(body.getString("card_seq")) && phone.equals(card.owner)) {
                    for (JSONObject payment : card.payments) list.add(0, payment);
                }
            }
            return listOf(list);
        });
    }

    /** The order service's card payment: the user's cards of these seqs pay what their balance covers, the first first. */
    private long payByCashCards(List<String> cardSeqs, long amount, ShopOrders.Order paying, String password) {
        if (cardSeqs.isEmpty()) {
            return 0;
        }
        String phone = user();
        if (paying != null) {
            checkPayPassword(phone, password);
        }
        long paid = 0;
        for (String seq : cardSeqs) {
            for (CashCard card : cashCards) {
                if (card.seq.equals(seq) && phone.equals(card.owner)) {
                    long left = new java.math.BigDecimal(card.leftAmount).movePointRight(2).longValue();
                    long pays = Math.min(left, amount - paid);
                    paid += pays;
                    if (paying != null && pays > 0) {
                        card.leftAmount = java.math.BigDecimal.valueOf(left - pays, 2).toPlainString();
                        // the payment on the card's record: the order, the amount taken (amount_type 1) in the online shop (pay_from 1)
                        JSONObject payment = new JSONObject();
                        payment.put("osl_seq", paying.oslSeq);
                        payment.put("ono", paying.ono);
                        payment.put("amount_show", java.math.BigDecimal.valueOf(pays, 2).toPlainString());
                        payment.put("cur_left_amount", card.leftAmount);
                        payment.put("time_show", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                        payment.put("amount_type", 1);
                        payment.put("pay_from", 1);
                        card.payments.add(payment);
                    }
                }
            }
        }
        return paid;
    }
}
