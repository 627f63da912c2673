package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's custom roles of a home (beside SmartCloudStandIn, which
 * registers it): the roles a home's owner made up, kept on the home as customRoles ({roleId,
 * roleName, resourceList: [{resId, resType}]}), made, renamed and removed; and the home's
 * resources a role can be given (classify 0: its devices, 1: its tap-to-run scenes, 2: its
 * automations).
 */
final class FamilyRoleCloud {

    private FamilyRoleCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("m.life.group.role.list", data -> {
            JSONObject roles = new JSONObject();
            roles.put("roleList", roles(cloud, data));
            roles.put("roleCreateLimit", 10);
            return roles;
        });
        cloud.on("m.life.group.role.save", data -> {
            JSONArray roles = roles(cloud, data);
            JSONObject role = data.containsKey("roleId") ? role(roles, data.getLongValue("roleId")) : null;
            if (role == null) {
                long roleId = 1;
                for (int i = 0; i < roles.size(); i++) roleId = Math.max(roleId, roles.getJSONObject(i).getLongValue("roleId") + 1);
                role = new JSONObject();
                role.put("roleId", roleId);
                roles.add(role);
            }
            if (data.containsKey("name")) role.put("roleName", data.getString("name"));
            JSONArray resources = JSON.parseArray(data.getString("permissionStr"));
            role.put("resourceList", resources == null ? new JSONArray() : resources);
            JSONObject result = new JSONObject();
            result.put("resultCode", 0);
            return result;
        });
        cloud.on("m.life.group.role.name.update", data -> {
            JSONObject role = role(roles(cloud, data), data.getLongValue("roleId"));
            if (role == null) throw new SmartCloudStandIn.CloudError("ROLE_NOT_EXIST", "no role " + data.getLongValue("roleId"));
            role.put("roleName", data.getString("name"));
            return true;
        });
        cloud.on("m.life.group.role.remove", data -> {
            JSONArray roles = roles(cloud, data);
            return roles.remove(role(roles, data.getLongValue("roleId")));
        });
        cloud.on("m.life.app.home.data.list", data -> {
            long homeId = data.getLongValue("homeId");
            JSONArray resources = new JSONArray();
            int classify = data.getIntValue("classify");
            if (classify == 0) {
                JSONArray devices = home(cloud, homeId).getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONObject device = devices.getJSONObject(i);
                    resources.add(resource(device.getString("devId"), device.getString("name"), device.getString("iconUrl"), null));
                }
            } else {
                JSONArray scenes = cloud.findScenes(homeId);
                for (int i = 0; i < scenes.size(); i++) {
                    JSONObject scene = scenes.getJSONObject(i);
                    JSONArray conditions = scene.getJSONArray("conditions");
                    int genre = scene.containsKey("ruleGenre") ? scene.getIntValue("ruleGenre")
                            : conditions == null || conditions.isEmpty() ? 1 : 2;
                    if (genre == classify) {
                        resources.add(resource(scene.getString("id"), scene.getString("name"), scene.getString("icon"), scene.getString("displayColor")));
                    }
                }
            }
            return resources;
        });
    }

    private static JSONObject resource(String id, String name, String icon, String background) {
        JSONObject resource = new JSONObject();
        resource.put("id", id);
        resource.put("name", name);
        resource.put("icon", icon);
        resource.put("background", background);
        return resource;
    }

    private static JSONArray roles(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject home = home(cloud, data.getLongValue("gid"));
        JSONArray roles = home.getJSONArray("customRoles");
        if (roles == null) home.put("customRoles", roles = new JSONArray());
        return roles;
    }

    private static JSONObject role(JSONArray roles, long roleId) {
        for (int i = 0; i < roles.size(); i++) {
            if (roles.getJSONObject(i).getLongValue("roleId") == roleId) return roles.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject home(SmartCloudStandIn cloud, long homeId) {
        JSONObject home = cloud.findHome(homeId);
        if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + homeId);
        return home;
    }
}
