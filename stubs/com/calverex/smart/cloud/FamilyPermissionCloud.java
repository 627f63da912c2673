package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's rights control of a home (beside SmartCloudStandIn, which
 * registers it): the kind of control (permType 1: roles always apply; 2: the owner turns it on and
 * off; 3: turning it on takes the home's password, permPassword) and whether it is on (permState
 * 1), both kept on the home (permType 1 and on when the home says nothing).
 */
final class FamilyPermissionCloud {

    private FamilyPermissionCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("m.life.home.permission.get", data -> {
            JSONObject home = home(cloud, data);
            JSONObject permission = new JSONObject();
            permission.put("permType", home.containsKey("permType") ? home.getIntValue("permType") : 1);
            permission.put("permState", home.containsKey("permState") ? home.getIntValue("permState") : 1);
            return permission;
        });
        cloud.on("m.life.home.permission.verify", data -> {
            JSONObject home = home(cloud, data);
            if (home.getIntValue("permType") == 3
                    && !String.valueOf(home.getString("permPassword")).equals(data.getString("verifyCode"))) {
                throw new SmartCloudStandIn.CloudError("PERMISSION_PASSWORD_ERROR", "wrong password");
            }
            home.put("permState", 1);
            return true;
        });
        cloud.on("m.life.home.permission.close", data -> {
            home(cloud, data).put("permState", 0);
            return true;
        });
    }

    private static JSONObject home(SmartCloudStandIn cloud, JSONObject data) {
        JSONObject home = cloud.findHome(data.getLongValue("gid"));
        if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + data.getLongValue("gid"));
        return home;
    }
}
