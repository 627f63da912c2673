// Stand-in for the shop backend's employee code card (EmployeeCodeApi, /user/v1/User/ApiUser/employeeCode; part
// of ShopApiStandIn, which can't be had): an employee's name, invitation code and the relation it sets up with
// the customers who use it. Someone without a card is no employee and gets an error.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class EmployeeCodes {

    /** phone -> the employee's card: {name, avatar_url, id_card, description}. */
    public final Map<String, JSONObject> cards = new LinkedHashMap<>();

    EmployeeCodes() {
    }

    public synchronized void addCard(String phone, String name, String idCard, String description) {
        JSONObject card = new JSONObject(new LinkedHashMap<>());
        card.put("name", name);
        card.put("avatar_url", "");
        card.put("id_card", idCard);
        card.put("description", description);
        cards.put(phone, card);
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/user/v1/User/ApiUser/employeeCode", body -> {
            String phone = user.get();
            synchronized (this) {
                JSONObject card = cards.get(phone);
                if (card == null) {
                    throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "您还不是员工");
                }
                return card;
            }
        });
    }
}
