// Stand-in for the shop backend's lucky draw of the pay result page (/goods/v1/marketing/draw/; part of
// ShopApiStandIn, which can't be had): the draw running now with its prizes, shown in the page ("inline") or over it
// ("layer"), and every draw users made. draw/show answers the draw with the draws the user has left; draw/run picks
// one of its prizes at random, gives it (points to the user's points, a coupon to the user's coupons) and records
// the draw. No draw runs until a test or the start sets one.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class MarketingDraws {

    /** The app's code for a user with no draws left. */
    public static final int CODE_NO_DRAWS_LEFT = 56024;

    /** One prize: type 0 nothing, 1 points (value points), 2 coupon (value yuan off a total of usePrice cents), 3 goods. */
    public static final class Prize {
        public final int id;
        public final String name;
        public final int type;
        public final int value;
        public final long usePrice;

        public Prize(int id, String name, int type, int value, long usePrice) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.value = value;
            this.usePrice = usePrice;
        }
    }

    /** A draw: its name, how the page shows it ("inline" or "layer"), the draws each user has and the prizes. */
    public static final class Draw {
        public final int id;
        public final String name;
        public final String shape;
        public final int drawsPerUser;
        public final List<Prize> prizes = new ArrayList<>();

        public Draw(int id, String name, String shape, int drawsPerUser) {
            this.id = id;
            this.name = name;
            this.shape = shape;
            this.drawsPerUser = drawsPerUser;
        }
    }

    /** The draw running now; null when none runs. */
    public Draw draw;
    /** The draws made: {user, draw_id, prize_id, prize_name, my_coupon_seq}. */
    public final List<JSONObject> records = new ArrayList<>();

    private final ShopApiStandIn shop;
    private final SecureRandom random = new SecureRandom();

    MarketingDraws(ShopApiStandIn shop) {
        this.shop = shop;
    }

    private Draw running() {
        if (draw == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "暂无抽奖活动");
        }
        return draw;
    }

    private int left(Draw draw, String phone) {
        int made = 0;
        for (JSONObject record : records) {
            if (record.getIntValue("draw_id") == draw.id && phone.equals(record.getString("user"))) made++;
        }
        return Math.max(0, draw.drawsPerUser - made);
    }

    private synchronized JSONObject show(String phone) {
        Draw draw = running();
        JSONObject basic = new JSONObject();
        basic.put("id", draw.id);
        basic.put("name", draw.name);
        JSONObject decorate = new JSONObject();
        decorate.put("marketing_id", draw.id);
        decorate.put("layer_title", "");
        decorate.put("layer_background", "");
        decorate.put("rule_name", "活动规则");
        JSONObject extend = new JSONObject();
        extend.put("marketing_id", draw.id);
        extend.put("draw_nums", left(draw, phone));
        extend.put("expend_point", 0);
        extend.put("given_point", 0);
        extend.put("miss_jump", "");
        extend.put("persent_shape", draw.shape);
        extend.put("user_limit", draw.drawsPerUser);
        JSONArray prizes = new JSONArray();
        for (int i = 0; i < draw.prizes.size(); i++) {
            Prize prize = draw.prizes.get(i);
            JSONObject json = new JSONObject();
            json.put("id", prize.id);
            json.put("marketing_id", draw.id);
            json.put("prize_name", prize.name);
            json.put("prize_type", prize.type);
            json.put("prize_val", String.valueOf(prize.value));
            json.put("sort", i + 1);
            JSONObject pic = new JSONObject();
            pic.put("big", "");
            pic.put("h5", "");
            json.put("prize_pic", pic);
            prizes.add(json);
        }
        JSONArray rules = new JSONArray();
        JSONObject rule = new JSONObject();
        rule.put("title", "抽奖次数");
        rule.put("content", "每位用户可抽奖" + draw.drawsPerUser + "次");
        rules.add(rule);
        JSONObject data = new JSONObject();
        data.put("basic", basic);
        data.put("decorate", decorate);
        data.put("extend", extend);
        data.put("prize", prizes);
        data.put("rule", rules);
        return data;
    }

    private synchronized JSONObject run(JSONObject body, String phone) {
        Draw draw = running();
        if (body.getIntValue("id") != draw.id || draw.prizes.isEmpty()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "抽奖活动已结束");
        }
        if (left(draw, phone) <= 0) {
            throw new ShopApiStandIn.ApiError(CODE_NO_DRAWS_LEFT, "抽奖机会已用完");
        }
        Prize prize = draw.prizes.get(random.nextInt(draw.prizes.size()));
        JSONObject record = new JSONObject();
        record.put("user", phone);
        record.put("draw_id", draw.id);
        record.put("prize_id", prize.id);
        record.put("prize_name", prize.name);
        JSONObject data = new JSONObject();
        data.put("id", prize.id);
        data.put("prize_type", prize.type);
        if (prize.type == 1) {
            shop.pointRecords.change(phone, prize.value, draw.name, "抽奖奖励", System.currentTimeMillis() / 1000L);
        } else if (prize.type == 2) {
            ShopApiStandIn.Coupon coupon = shop.giveCoupon(phone, prize.id, prize.name, String.valueOf(prize.value), prize.usePrice, 0, "");
            JSONObject couponInfo = new JSONObject();
            couponInfo.put("coupon_id", String.valueOf(coupon.couponId));
            couponInfo.put("my_coupon_seq", coupon.seq);
            couponInfo.put("batch_number", coupon.batchNumber);
            couponInfo.put("begin_time", String.valueOf(coupon.beginTime));
            couponInfo.put("end_time", String.valueOf(coupon.endTime));
            data.put("coupon_info", couponInfo);
            record.put("my_coupon_seq", coupon.seq);
        }
        records.add(record);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/goods/v1/marketing/draw/show", body -> show(user.get()));
        routes.put("/goods/v1/marketing/draw/run", body -> run(body, user.get()));
    }
}
