// Stand-in for the shop backend's wallet bank cards and OCR credentials (the user/v1 Wallet bank calls behind CoinApi,
// the area list and /ocr/token/get behind OcrApi; part of ShopApiStandIn, which can't be had). It keeps each user's
// bound card (none until one is added), the banks that take withdrawals and the provinces with their cities, and
// hands out short-lived credentials for the card-recognition service (issued fresh each time).
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

public final class WalletBanks {

    /** phone -> bound card {bank_id, bank_name, cnname, bank_number, ...} */
    public final Map<String, JSONObject> boundCards = new HashMap<>();
    /** banks that take withdrawals: {bank_id, bank_name} */
    public final JSONArray banks = new JSONArray();
    /** provinces: {name, areas: [{name}]} */
    public final JSONArray provinces = new JSONArray();
    /** credentials handed out, newest last */
    public final java.util.List<JSONObject> ocrCredentials = new java.util.ArrayList<>();

    WalletBanks() {
        banks.add(bank(1, "中国工商银行"));
        banks.add(bank(2, "中国建设银行"));
        JSONObject province = new JSONObject();
        province.put("name", "上海");
        JSONArray cities = new JSONArray();
        JSONObject city = new JSONObject();
        city.put("name", "上海市");
        cities.add(city);
        province.put("areas", cities);
        provinces.add(province);
    }

    private static JSONObject bank(int id, String name) {
        JSONObject bank = new JSONObject();
        bank.put("bank_id", id);
        bank.put("bank_name", name);
        return bank;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/user/v1/User/Wallet/showBank", body -> {
            JSONObject card = boundCards.get(user.get());
            return card == null ? new JSONObject() : card;
        });
        routes.put("/user/v1/User/Wallet/listBank", body -> {
            JSONObject data = new JSONObject();
            data.put("list", banks);
            return data;
        });
        routes.put("/v1_area_list/getAllArea", body -> {
            JSONObject data = new JSONObject();
            data.put("provinces", provinces);
            return data;
        });
        routes.put("/ocr/token/get", body -> {
            user.get();
            JSONObject credentials = new JSONObject();
            credentials.put("TmpSecretId", "tmp-" + UUID.randomUUID());
            credentials.put("TmpSecretKey", UUID.randomUUID().toString());
            credentials.put("Token", UUID.randomUUID().toString());
            long now = System.currentTimeMillis() / 1000L;
            JSONObject data = new JSONObject();
            data.put("Credentials", credentials);
            data.put("ExpiredTime", now + 1800);
            data.put("RequestId", UUID.randomUUID().toString());
            ocrCredentials.add(data);
            return data;
        });
    }
}
