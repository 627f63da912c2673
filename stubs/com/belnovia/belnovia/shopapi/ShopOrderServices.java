// Stand-in for the shop backend's service orders (/order/v1_order_query/asstOrderItems; part of ShopApiStandIn, which
// can't be had): the services a buyer booked with an order's goods (ShopOrders.Order.services as submitted) show in
// the order detail as its service list with the visit time booked, and each is a service order waiting for a worker
// to take it, with the service's fee and count, the visit time and the order's address. Once a worker takes one, the
// back office puts the worker (name, phone) and the service's state on it (workers, which a run sets), and the service
// orders answer them where the order's service page reads them.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ShopOrderServices {

    /** A service order no worker has taken yet. */
    static final int WAITING = 10;
    /** Taken by a worker, in service, done, cancelled. */
    public static final int TAKEN = 20;
    public static final int IN_SERVICE = 30;
    public static final int DONE = 60;
    public static final int CANCELLED = 110;

    /** The worker the back office put on a service order, and the state the service is in since. */
    public static final class Worker {
        public final String name;
        public final String phone;
        public volatile int status;

        public Worker(String name, String phone, int status) {
            this.name = name;
            this.phone = phone;
            this.status = status;
        }
    }

    /** Service order code (the order number, '-', the service's place from 1) -> the worker who took it. */
    public final Map<String, Worker> workers = new ConcurrentHashMap<>();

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
                    Worker worker = workers.get(order.ono + "-" + (i + 1));
                    service.put("order_status", worker == null ? WAITING : worker.status);
                    service.put("order_status_name", statusName(worker == null ? WAITING : worker.status));
                    if (worker != null) {
                        service.put("partName", worker.name);
                        service.put("phone", worker.phone);
                    }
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

    private static String statusName(int status) {
        switch (status) {
            case TAKEN: return "已接单";
            case IN_SERVICE: return "服务中";
            case DONE: return "已完成";
            case CANCELLED: return "已取消";
            default: return "待接单";
        }
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/order/v1_order_query/asstOrderItems", this::serviceOrders);
    }
}
