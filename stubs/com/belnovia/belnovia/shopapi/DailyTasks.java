// Stand-in for the shop backend's task centre (the community/v1/task calls behind TaskApi; part of ShopApiStandIn,
// which can't be had). It keeps the everyday browse tasks with the page each one sends the user to and the points it
// rewards, which users have browsed long enough (tell/pv), and which rewards they took (gain).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DailyTasks {

    /** The everyday tasks: {kind, title, sub_title, pv: {desc, min_time, share: {app}}, reward}. */
    public final List<JSONObject> everyday = new ArrayList<>();
    /** "phone/kind" of the tasks done today, and of those whose reward was taken. */
    public final Set<String> done = new HashSet<>();
    public final Set<String> rewarded = new HashSet<>();

    DailyTasks() {
        everyday.add(task(3, "浏览积分商城", "积分商城", 3, "belnovia://view/pointIndex", 10));
    }

    private static JSONObject task(int kind, String title, String page, int seconds, String link, int points) {
        JSONObject share = new JSONObject();
        share.put("app", link);
        JSONObject pv = new JSONObject();
        pv.put("desc", page);
        pv.put("min_time", seconds);
        pv.put("share", share);
        JSONObject task = new JSONObject();
        task.put("id", kind);
        task.put("kind", kind);
        task.put("title", title);
        task.put("sub_title", "浏览" + seconds + "秒得" + points + "积分");
        task.put("is_kind_pv", true);
        task.put("pv", pv);
        task.put("reward", points);
        return task;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Map<String, Integer> points) {
        routes.put("/community/v1/task/progress/everyday", body -> {
            String phone = user.get();
            JSONArray list = new JSONArray();
            for (JSONObject task : everyday) {
                JSONObject item = (JSONObject) task.clone();
                boolean isDone = done.contains(phone + "/" + task.getIntValue("kind"));
                item.put("is_done", isDone);
                JSONObject rate = new JSONObject();
                rate.put("all", 1);
                rate.put("done", isDone ? 1 : 0);
                item.put("rate", rate);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        routes.put("/community/v1/task/progress/once", body -> {
            JSONObject data = new JSONObject();
            data.put("list", new JSONArray());
            return data;
        });
        routes.put("/community/v1/task/progress/red/summary", body -> {
            JSONObject data = new JSONObject();
            data.put("is_show", false);
            return data;
        });
        // The page of a task was browsed for its time.
        routes.put("/community/v1/task/tell/pv", body -> {
            done.add(user.get() + "/" + body.getIntValue("kind"));
            return new JSONObject();
        });
        // A done task's reward, once: its points (reward type 1).
        routes.put("/community/v1/task/gain", body -> {
            String key = user.get() + "/" + body.getIntValue("kind");
            JSONObject data = new JSONObject();
            for (JSONObject task : everyday) {
                if (task.getIntValue("kind") == body.getIntValue("kind") && done.contains(key) && rewarded.add(key)) {
                    points.merge(user.get(), task.getIntValue("reward"), Integer::sum);
                    data.put("reward_type", 1);
                    data.put("reward_value", String.valueOf(task.getIntValue("reward")));
                    return data;
                }
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "任务未完成或奖励已领取");
        });
    }
}
