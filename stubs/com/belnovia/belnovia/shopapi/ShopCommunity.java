// Stand-in for the shop backend's community likes (the community/v1/praise call behind CommunityApi; part of
// ShopApiStandIn, which can't be had). It keeps which user likes which community note and the notes' like counts,
// which the note lists then show.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ShopCommunity {

    /** "phone/note id" of each like. */
    public final Set<String> likes = new HashSet<>();

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user, List<JSONObject> posts) {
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
    }
}
