// Stand-in for the shop backend's task centre (the community/v1/task calls behind TaskApi and TaskCenterApi, and the
// task centre's own ApiTask calls; part of ShopApiStandIn, which can't be had). It keeps the everyday browse tasks with
// the page each one sends the user to and the points it rewards, which users have browsed long enough (tell/pv), and
// which rewards they took (gain); the one-time tasks and which users did them (filling in the profile's nickname is
// seen when the user saves it); who has a cash red packet waiting on the centre's cash tab; the sign-in task the
// centre heads with; the health clock-in tasks by group and the clock-ins each user recorded, by day; and whose
// sign-in reminder is on.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
    /** The one-time tasks: {id, kind, title, sub_title}; kind 1101 is filling in the profile. */
    public final List<JSONObject> once = new ArrayList<>();
    /** "phone/kind" of the one-time tasks the user did. */
    public final Set<String> onceDone = new HashSet<>();
    /** The users with a cash red packet waiting to be taken on the task centre's cash tab. */
    public final Set<String> cashRedPackets = new HashSet<>();
    /** The task centre's sign-in task: {task_id, task_type, title, subtitle, bg_done, bg_todo}. */
    public final JSONObject signTask = new JSONObject();
    /** Health clock-in tasks by group (1 the records, 2 the quiz): {task_id, task_kind, task_title, sub_title, days}. */
    public final Map<Integer, List<JSONObject>> clockInTasks = new HashMap<>();
    /** phone -> the user's clock-ins: {task_kind, day (yyyy-MM-dd)}. */
    public final Map<String, List<JSONObject>> clockIns = new HashMap<>();
    /** The users whose sign-in reminder is on. */
    public final Set<String> reminders = new HashSet<>();

    DailyTasks() {
        everyday.add(task(3, "浏览积分商城", "积分商城", 3, "belnovia://view/pointIndex", 10));
        JSONObject profileTask = new JSONObject();
        profileTask.put("id", 1101);
        profileTask.put("kind", 1101);
        profileTask.put("title", "完善个人资料");
        profileTask.put("sub_title", "在个人资料里设置你的昵称");
        once.add(profileTask);
        signTask.put("task_id", 1);
        signTask.put("task_type", 1);
        signTask.put("title", "每日签到");
        signTask.put("subtitle", "连续签到领积分、优惠券和抽奖");
        signTask.put("bg_done", "");
        signTask.put("bg_todo", "");
        clockInTasks.put(1, new ArrayList<>(Arrays.asList(clockInTask(11, "饮食记录", "记录三餐，管住嘴"),
                clockInTask(12, "体重记录", "每天称一称"), clockInTask(13, "身体记录", "腰围、体脂随时记"))));
        clockInTasks.put(2, new ArrayList<>(Arrays.asList(clockInTask(21, "每日健康问答", "答题涨知识"))));
    }

    private static JSONObject clockInTask(int kind, String title, String subTitle) {
        JSONObject task = new JSONObject();
        task.put("task_id", kind);
        task.put("task_kind", kind);
        task.put("task_title", title);
        task.put("sub_title", subTitle);
        task.put("days", 21);
        return task;
    }

    /** A clock-in of the task kind on the day. */
    public void clockIn(String phone, int kind, String day) {
        JSONObject clockIn = new JSONObject();
        clockIn.put("task_kind", kind);
        clockIn.put("day", day);
        clockIns.computeIfAbsent(phone, k -> new ArrayList<>()).add(clockIn);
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

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, PointRecords points,
                   Supplier<String> today) {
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
            String phone = user.get();
            JSONArray list = new JSONArray();
            for (JSONObject task : once) {
                JSONObject item = (JSONObject) task.clone();
                boolean isDone = onceDone.contains(phone + "/" + task.getIntValue("kind"));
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
        // The cash red packet row shows while the user has one waiting.
        routes.put("/community/v1/task/progress/red/summary", body -> {
            JSONObject data = new JSONObject();
            data.put("is_show", cashRedPackets.contains(user.get()));
            return data;
        });
        // A profile saved with a nickname does the one-time task of filling in the profile.
        Function<JSONObject, Object> modifyInfo = routes.get("/user/v1/User/ApiUser/modifyInfo");
        routes.put("/user/v1/User/ApiUser/modifyInfo", body -> {
            Object answer = modifyInfo.apply(body);
            if (body.getString("nickname") != null) {
                onceDone.add(user.get() + "/1101");
            }
            return answer;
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
                    points.change(user.get(), task.getIntValue("reward"), task.getString("title"), "任务奖励", System.currentTimeMillis() / 1000L);
                    data.put("reward_type", 1);
                    data.put("reward_value", String.valueOf(task.getIntValue("reward")));
                    return data;
                }
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "任务未完成或奖励已领取");
        });
        // A group's clock-in tasks, each done today or not and counted over all its clock-ins; the group's sum of them.
        routes.put("/community/v1/task/progress", body -> {
            List<JSONObject> mine = clockIns.getOrDefault(user.get(), new ArrayList<>());
            JSONArray list = new JSONArray();
            int sum = 0;
            for (JSONObject task : clockInTasks.getOrDefault(body.getIntValue("group_id"), new ArrayList<>())) {
                int count = 0;
                boolean isDone = false;
                for (JSONObject clockIn : mine) {
                    if (clockIn.getIntValue("task_kind") == task.getIntValue("task_kind")) {
                        count++;
                        isDone |= today.get().equals(clockIn.getString("day"));
                    }
                }
                JSONObject item = (JSONObject) task.clone();
                item.put("is_done", isDone ? 1 : 0);
                JSONObject rate = new JSONObject();
                rate.put("all", task.getIntValue("days"));
                rate.put("done", count);
                item.put("task_rate", rate);
                list.add(item);
                sum += count;
            }
            JSONObject data = new JSONObject();
            data.put("group_id", body.getIntValue("group_id"));
            data.put("group_title", body.getIntValue("group_id") == 2 ? "健康问答" : "健康打卡");
            data.put("group_sum", sum);
            data.put("list", list);
            return data;
        });
        routes.put("/user/v1/task/ApiTask/taskDtl", body -> signTask.clone());
        routes.put("/user/v1/task/ApiTask/getRemindStatus", body -> {
            JSONObject data = new JSONObject();
            data.put("status", reminders.contains(user.get()) ? 1 : 0);
            return data;
        });
        routes.put("/user/v1/task/ApiTask/changeRemindStatus", body -> {
            if (body.getIntValue("remind_status") == 1) {
                reminders.add(user.get());
            } else {
                reminders.remove(user.get());
            }
            return new JSONObject();
        });
    }
}
