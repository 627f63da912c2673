// Stand-in for the shop backend's community (the community/v1 likes, follows, curated and ranked notes and topics behind
// CommunityApi; part of ShopApiStandIn, which can't be had). It keeps which user likes which community note and the
// notes' like counts, which the note lists then show; the bloggers who write the notes (a note's author by nickname)
// and whom each user follows, which the follow lists and the followed bloggers' notes then show.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ShopCommunity {

    /** "phone/note id" of each like. */
    public final Set<String> likes = new HashSet<>();
    /** user_id -> blogger {user_id, nickname, avatar, user_intro, user_tag}. */
    public final Map<Integer, JSONObject> bloggers = new LinkedHashMap<>();
    /** "phone/user_id" of each follow. */
    public final Set<String> follows = new HashSet<>();

    ShopCommunity() {
        blogger(201, "小厨娘", "爱做饭的厨房达人");
        blogger(202, "美食家", "分享家常菜谱");
        blogger(203, "安全员", "燃气安全知识分享");
    }

    private void blogger(int userId, String nickname, String intro) {
        JSONObject blogger = new JSONObject();
        blogger.put("user_id", userId);
        blogger.put("nickname", nickname);
        blogger.put("avatar", "");
        blogger.put("user_intro", intro);
        blogger.put("user_tag", 0);
        bloggers.put(userId, blogger);
    }

    /** A note as the lists give it: its author's id, its text as main body, and whether the user likes it. */
    private JSONObject note(JSONObject post, String phone) {
        JSONObject item = (JSONObject) post.clone();
        item.put("main_body", post.getString("content"));
        item.put("belong_type", 1);
        item.put("is_praise", phone != null && likes.contains(phone + "/" + post.getIntValue("id")) ? 1 : 0);
        for (JSONObject blogger : bloggers.values()) {
            if (blogger.getString("nickname").equals(post.getString("nickname"))) item.put("user_id", blogger.getString("user_id"));
        }
        return item;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, Supplier<String> session,
                   List<JSONObject> posts, List<JSONObject> topics) {
        // One call likes (is_cancel 0) or takes the like back (is_cancel 1); a like given twice counts once.
        routes.put("/community/v1/praise/edit", body -> {
            String phone = user.get();
            int target = body.getIntValue("target_id");
            JSONObject post = null;
            for (JSONObject candidate : posts) {
                if (candidate.getIntValue("id") == target) {
                    post = candidate;
                }
            }
            if (post == null) {
                throw new ShopApiStandIn.ApiError(404, "内容不存在");
            }
            boolean changed = body.getIntValue("is_cancel") == 1
                    ? likes.remove(phone + "/" + target) : likes.add(phone + "/" + target);
            if (changed) {
                int step = body.getIntValue("is_cancel") == 1 ? -1 : 1;
                post.put("thumbs_up_total", Math.max(0, post.getIntValue("thumbs_up_total") + step));
            }
            JSONObject answer = new JSONObject();
            answer.put("status", body.getIntValue("is_cancel") == 1 ? 0 : 1);
            return answer;
        });
        // The curated notes (the community's and the health page's lists), a page of them.
        routes.put("/community/v1/content/contentsiftlist", body -> {
            List<JSONObject> notes = new ArrayList<>();
            for (JSONObject post : posts) notes.add(note(post, session.get()));
            return ShopApiStandIn.page(body, notes);
        });
        // The notes ranked by their likes.
        routes.put("/community/v1/content/ranklist", body -> {
            List<JSONObject> ranked = new ArrayList<>(posts);
            ranked.sort((a, b) -> b.getIntValue("thumbs_up_total") - a.getIntValue("thumbs_up_total"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject post : ranked) {
                JSONObject item = note(post, session.get());
                item.put("rank_sort", list.size() + 1);
                list.add(item);
            }
            return ShopApiStandIn.page(body, list);
        });
        routes.put("/community/v1/topic/list", body -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject topic : topics) {
                JSONObject item = new JSONObject();
                item.put("id", topic.getIntValue("id"));
                item.put("topic_name", topic.getString("title"));
                item.put("people_num", topic.getIntValue("browse_total"));
                item.put("browse_total", topic.getIntValue("browse_total"));
                item.put("img_url", topic.getString("img_url"));
                item.put("img_size", topic.getString("img_size"));
                list.add(item);
            }
            return ShopApiStandIn.page(body, list);
        });
        // One call follows (is_cancel 0) or unfollows (is_cancel 1) a blogger.
        routes.put("/community/v1/follow/edit", body -> {
            String phone = user.get();
            int userId = body.getIntValue("follow_user_id");
            if (!bloggers.containsKey(userId)) throw new ShopApiStandIn.ApiError(404, "用户不存在");
            if (body.getIntValue("is_cancel") == 1) {
                follows.remove(phone + "/" + userId);
            } else {
                follows.add(phone + "/" + userId);
            }
            JSONObject answer = new JSONObject();
            answer.put("followUserId", userId);
            answer.put("isCancel", body.getIntValue("is_cancel"));
            return answer;
        });
        // The bloggers with their notes, each marked when the user follows them.
        routes.put("/community/v1/follow/recommend", body -> {
            String phone = session.get();
            JSONArray list = new JSONArray();
            int followed = 0;
            for (JSONObject blogger : bloggers.values()) {
                JSONObject item = (JSONObject) blogger.clone();
                boolean following = phone != null && follows.contains(phone + "/" + blogger.getIntValue("user_id"));
                item.put("hasAttention", following ? 1 : 0);
                followed += following ? 1 : 0;
                JSONArray contents = new JSONArray();
                for (JSONObject post : posts) {
                    if (post.getString("nickname").equals(blogger.getString("nickname"))) contents.add(note(post, phone));
                }
                item.put("contents", contents);
                list.add(item);
            }
            JSONObject data = new JSONObject();
            data.put("follow_user_count", followed);
            data.put("recommend_user", list);
            return data;
        });
        routes.put("/community/v1/user/userfollowlist", body -> {
            String phone = user.get();
            JSONArray list = new JSONArray();
            for (JSONObject blogger : bloggers.values()) {
                if (follows.contains(phone + "/" + blogger.getIntValue("user_id"))) list.add(blogger);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", list.size());
            return data;
        });
        // The notes of the bloggers the user follows.
        routes.put("/community/v1/follow/usercontentlist", body -> {
            String phone = user.get();
            List<JSONObject> notes = new ArrayList<>();
            for (JSONObject post : posts) {
                JSONObject item = note(post, phone);
                if (follows.contains(phone + "/" + item.getString("user_id"))) notes.add(item);
            }
            return ShopApiStandIn.page(body, notes);
        });
    }
}
