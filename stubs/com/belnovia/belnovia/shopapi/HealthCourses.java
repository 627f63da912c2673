// Stand-in for the shop backend's audio course service (the community/v1/course calls behind
// MusicListApi; part of ShopApiStandIn, which can't be had). It keeps the courses with their audio
// lessons (each with its length) and each lesson's listening progress as the app reports it (updateprogress).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class HealthCourses {

    /** courses: course_seq -> {summary: {...}, list: [lesson]} */
    public final Map<String, JSONObject> courses = new LinkedHashMap<>();

    HealthCourses() {
        JSONObject course = new JSONObject();
        JSONObject summary = new JSONObject();
        summary.put("course_title", "厨房安全用气");
        summary.put("course_name", "安全用气");
        summary.put("biography", "燃气安全工程师讲解家庭用气");
        summary.put("number", 128);
        JSONArray lessons = new JSONArray();
        lessons.add(lesson(1, 11, "第一讲 认识燃气灶", "https://media.example/course/c1/1.mp3", 300));
        lessons.add(lesson(2, 12, "第二讲 油烟机的保养", "https://media.example/course/c1/2.mp3", 245));
        summary.put("course_cnt", lessons.size());
        course.put("summary", summary);
        course.put("list", lessons);
        courses.put("C1", course);
    }

    private static JSONObject lesson(int id, int contentId, String title, String url, int seconds) {
        JSONObject lesson = new JSONObject();
        lesson.put("id", id);
        lesson.put("content_id", contentId);
        lesson.put("sort", id);
        lesson.put("title", title);
        lesson.put("status", 0);
        lesson.put("status_name", "未学习");
        lesson.put("progress", 0);
        JSONObject audio = new JSONObject();
        audio.put("url", url);
        audio.put("duration", seconds);
        lesson.put("audio_info", audio);
        return lesson;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/community/v1/course/list", body -> {
            JSONObject course = courses.get(body.getString("course_seq"));
            if (course == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "课程不存在");
            return course;
        });
        // Each lesson's progress (seconds listened): learning, or learnt once it reaches the lesson's length.
        routes.put("/community/v1/course/updateprogress", body -> {
            JSONObject course = courses.get(body.getString("course_seq"));
            if (course == null) throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "课程不存在");
            JSONArray reported = body.getJSONArray("content_info") == null ? new JSONArray() : body.getJSONArray("content_info");
            for (int i = 0; i < reported.size(); i++) {
                for (Object item : course.getJSONArray("list")) {
                    JSONObject lesson = (JSONObject) item;
                    if (lesson.getIntValue("content_id") == reported.getJSONObject(i).getIntValue("content_id")) {
                        int duration = lesson.getJSONObject("audio_info").getIntValue("duration");
                        int progress = Math.min(duration, reported.getJSONObject(i).getIntValue("progress"));
                        boolean learnt = progress == duration;
                        lesson.put("progress", progress);
                        lesson.put("status", learnt ? 2 : 1);
                        lesson.put("status_name", learnt ? "已学完" : "学习中");
                    }
                }
            }
            return new JSONObject();
        });
    }
}
