// Stand-in for the shop backend's share service (ShareApi.share, /v1_activity_share/share); part of
// ShopApiStandIn, which can't be had. Each share asked for gets a share id and the texts, link and images the
// share sheet uses; the requests are kept as asked, and so are the shares made (createShareLog). A marketing page
// (pre-sale, deposit pre-sale, group buy) shares the texts held for its position (/goods/v1/marketing/cms/share).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ActivityShares {

    /** The shares asked for: {share_type, page, params, user, share_id}. */
    public final List<JSONObject> requests = new ArrayList<>();
    /** The shares made: {data_id, share_id, source, user}. */
    public final List<JSONObject> logs = new ArrayList<>();
    /** position (presale, deposit_presale, groupbuy) -> the share texts of its pages: {title, share_title_wechat, ...}. */
    public final Map<String, JSONObject> pageShares = new HashMap<>();

    ActivityShares() {
        // the group-buy pages' share texts (the shop's and the home-service group buys' special page)
        JSONObject groupBuy = new JSONObject();
        groupBuy.put("title", "拼团特卖");
        groupBuy.put("share_title_wechat", "好友拼团，一起更优惠");
        groupBuy.put("share_title_poster", "拼团特卖");
        groupBuy.put("share_sub_title_poster", "邀好友拼团，享拼团价");
        groupBuy.put("share_image_poster", "");
        pageShares.put("groupbuy", groupBuy);
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/v1_activity_share/share", body -> {
            String shareId = "s" + (requests.size() + 1);
            JSONObject request = new JSONObject();
            request.put("share_type", body.getString("share_type"));
            request.put("page", body.getString("page"));
            request.put("params", body.getString("params"));
            request.put("user", user.get());
            request.put("share_id", shareId);
            requests.add(request);

            String params = body.getString("params") == null ? "" : body.getString("params");
            JSONObject share = new JSONObject();
            share.put("share_id", shareId);
            // 1: a web page (the H5 page of the link); 0 would be the WeChat mini program.
            share.put("share_mode", 1);
            share.put("share_url", "pages/share?" + params + "&share_id=" + shareId);
            share.put("share_slogan", "好物推荐");
            share.put("share_title_wechat", "好物推荐");
            share.put("share_title_poster", "好物推荐");
            share.put("share_image_wechat", "");
            share.put("share_image_poster", "");
            share.put("img_url", "");
            share.put("mp_qrcode", "");
            share.put("nickname", "");
            share.put("is_add_to_store", 0);
            return share;
        });
        routes.put("/user/v1/User/Share/createShareLog", body -> {
            JSONObject log = new JSONObject();
            log.put("data_id", body.getString("data_id"));
            log.put("share_id", body.getString("share_id"));
            log.put("source", body.getString("source"));
            log.put("user", user.get());
            logs.add(log);
            return new JSONObject();
        });
        routes.put("/goods/v1/marketing/cms/share", body -> {
            JSONObject texts = pageShares.get(body.getString("position"));
            if (texts == null) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "暂无分享内容");
            }
            return texts;
        });
    }
}
