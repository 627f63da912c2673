// Stand-in for the shop backend's smart kitchen home invitations (the iotsk/ member invite calls behind
// SmartKitchenApi; part of ShopApiStandIn, which can't be had). It keeps the invitations waiting for the user's
// answer; accepting one adds the inviting home to the user's kitchen homes, rejecting it only drops it.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

public final class KitchenInvitations {

    /** waiting invitations: {inviteId, name (who invites), homeName, homeId} */
    public final JSONArray waiting = new JSONArray();
    /** inviteId -> the answer given: 1 accepted, 0 rejected */
    public final Map<String, Integer> answers = new java.util.LinkedHashMap<>();
    private final KitchenHomes kitchen;

    KitchenInvitations(KitchenHomes kitchen) {
        this.kitchen = kitchen;
    }

    public void invite(String inviteId, String name, String homeId, String homeName) {
        JSONObject invitation = new JSONObject();
        invitation.put("inviteId", inviteId);
        invitation.put("name", name);
        invitation.put("homeId", homeId);
        invitation.put("homeName", homeName);
        waiting.add(invitation);
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/iotsk/iot/sk/v1/home/member/invite/list", body -> {
            JSONObject data = new JSONObject();
            data.put("inviteList", waiting);
            return data;
        });
        routes.put("/iotsk/iot/sk/v1/home/member/invite/add", body -> {
            for (Object item : waiting) {
                JSONObject invitation = (JSONObject) item;
                if (invitation.getString("inviteId").equals(body.getString("inviteId"))) {
                    waiting.remove(invitation);
                    answers.put(invitation.getString("inviteId"), body.getIntValue("isApprove"));
                    if (body.getIntValue("isApprove") == 1) {
                        JSONObject home = new JSONObject();
                        home.put("homeId", invitation.getString("homeId"));
                        home.put("homeName", invitation.getString("homeName"));
                        home.put("userRole", 1);
                        home.put("isShare", 1);
                        kitchen.homes.add(home);
                    }
                    return new JSONObject();
                }
            }
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "邀请不存在");
        });
    }
}
