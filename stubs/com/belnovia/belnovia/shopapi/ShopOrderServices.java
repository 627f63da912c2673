// Stand-in for the shop backend's service orders (/order/v1_order_query/asstOrderItems; part of ShopApiStandIn, which
// can't be had): the services a buyer booked with an order's goods (ShopOrders.Order.services as submitted) show in
// the order detail as its service list with the visit time booked, and each is a service order waiting for a worker
// to take it, with the service's fee and count, the visit time and the order's address. No worker takes them here.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;

public final class ShopOrderServices {

    /** A service order no worker has taken yet. */
    static final int WAITING = 10;

    private final ShopOrders shop;

    ShopOrderServices(ShopOrders shop) {
        this.shop = shop;
    }

    /** The order detail's service flag and each shop's booked services, as the detail reads them. */
    static void addTo(ShopOrders.Order order, JSONObject detail) {
        boolean booked = order.services != null && !order.services.isEmpty();
        detail.put("is_asstorder", booked ? 1 : 0);
        if (!booked) return;
        JSONArray services = new JSONArray();
        for (int i = 0; i < order.services.size(); i++) {
            JSONObject booking = order.services.getJSONObject(i);
            JSONObject service = new JSONObject();
            service.put("goods_name", booking.getString("service_name"));
            service.put("service_code", booking.getString("service_code"));
            service.put("apply_delivery_time", booking.getLongValue("apply_server_time"));
            services.add(service);
        }
        for (Object shopPart : detail.getJSONArray("shop_list")) {
            ((JSONObject) shopPart).put("goods_ext_service", services);
        }
    }

    private JSONObject serviceOrders(JSONObject body) {
        JSONArray list = new JSONArray();
        synchronized (shop) {
            ShopOrders.Order order = shop.orders.get(body.getString("ono"));
            for (ShopOrders.Order one : shop.orders.values()) {
                if (order == null && one.oslSeq.equals(body.getString("osl_seq"))) order = one;
            }
            if (order != null && order.services != null) {
                for (int i = 0; i < order.services.size(); i++) {
                    JSONObject booking = order.services.getJSONObject(i);
                    long price = booking.getLongValue("price");
                    int qty = Math.max(1, booking.getIntValue("qty"));
                    JSONObject fee = new JSONObject();
                    fee.put("feeName", booking.getString("service_name"));
                    fee.put("price", price);
                    fee.put("qty", qty);
                    JSONArray fees = new JSONArray();
                    fees.add(fee);
                    JSONObject service = new JSONObject();
                    service.put("orderCode", order.ono + "-" + (i + 1));
                    service.put("bizName", booking.getString("service_name"));
                    service.put("price", price);
                    service.put("qty", qty);
                    service.put("order_status", WAITING);
                    service.put("order_status_name", "待接单");
                    service.put("apply_server_time", booking.getLongValue("apply_server_time"));
                    service.put("service_list", fees);
                    service.put("serviceOrdersTotalFee", price * qty);
                    service.put("serviceOrdersPaidFee", order.status == ShopOrders.STATUS_UNPAID ? 0 : price * qty);
                    list.add(service);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/order/v1_order_query/asstOrderItems", this::serviceOrders);
    }
}
