// Stand-in for the shop backend's gas accounts (part of ShopApiStandIn, which can't be had): the gas accounts (subs
// codes) bound to a user (/user/v1/User/SubCode/Index) and the appliances the gas company services under each
// account (/act/v1/subscode/deviceList). A user has none until one is bound.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class GasAccounts {

    /** phone -> the user's gas accounts: {subs_code, subs_name, subs_phone, addr_detail, org_code, tc_dataorgid}. */
    public final Map<String, List<JSONObject>> accounts = new HashMap<>();
    /** subs code -> the account's appliances: {pkid, restname, brandname, modelid, factory, selldate, sellyear, device_type, img_url}. */
    public final Map<String, List<JSONObject>> devices = new HashMap<>();

    GasAccounts() {
    }

    /** Binds a gas account to the user of this phone. */
    public synchronized void bind(String phone, String subsCode, String subsName, String address, String orgCode) {
        JSONObject account = new JSONObject(new LinkedHashMap<>());
        account.put("subs_code", subsCode);
        account.put("subs_name", subsName);
        account.put("subs_phone", phone);
        account.put("addr_detail", address);
        account.put("org_code", orgCode);
        account.put("tc_dataorgid", orgCode);
        accounts.computeIfAbsent(phone, k -> new ArrayList<>()).add(account);
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/user/v1/User/SubCode/Index", body -> {
            String phone = user.get();
            synchronized (this) {
                JSONObject data = new JSONObject();
                data.put("list", new JSONArray(new ArrayList<>(accounts.getOrDefault(phone, new ArrayList<>()))));
                return data;
            }
        });
        // Only the user's own accounts show their appliances.
        routes.put("/act/v1/subscode/deviceList", body -> {
            String phone = user.get();
            synchronized (this) {
                String subsCode = body.getString("subs_code");
                boolean own = false;
                for (JSONObject account : accounts.getOrDefault(phone, new ArrayList<>())) {
                    own |= account.getString("subs_code").equals(subsCode);
                }
                if (!own) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "户号未绑定");
                }
                JSONObject data = new JSONObject();
                data.put("list", new JSONArray(new ArrayList<>(devices.getOrDefault(subsCode, new ArrayList<>()))));
                return data;
            }
        });
    }
}
