// Stand-in for the shop backend's recommendation feed (the /recommend/Recommend_Get call behind RecommendApi; part of
// ShopApiStandIn, which can't be had). The feed of a page kind ("MallHome": the mall's 为你精选) lists the community
// topics the shop holds, each with how many took part, one page of them; later pages are empty.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ShopRecommend {

    /** Community topics: id, title, browse_total (people who took part). */
    public final List<JSONObject> topics = new ArrayList<>();

    ShopRecommend() {
        topics.add(topic(11, "晒晒我的厨房", 120));
        topics.add(topic(12, "燃气安全小课堂", 86));
    }

    private static JSONObject topic(int id, String title, int browseTotal) {
        JSONObject topic = new JSONObject();
        topic.put("id", id);
        topic.put("title", title);
        topic.put("browse_total", browseTotal);
        topic.put("img_url", "");
        topic.put("img_size", "600x400");
        return topic;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/recommend/Recommend_Get", body -> {
            JSONArray list = new JSONArray();
            if (Math.max(1, body.getIntValue("page")) == 1) {
                synchronized (topics) {
                    for (JSONObject topic : topics) {
                        JSONObject item = new JSONObject();
                        item.put("id", "topic-" + topic.getIntValue("id"));
                        item.put("type", "topic");
                        item.put("meta_data", topic);
                        list.add(item);
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }
}
