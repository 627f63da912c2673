// Stand-in for the shop backend's services sold with goods (part of ShopApiStandIn, which can't be had): a goods may
// come with a service done at the buyer's home (a water heater with its installation) by a provider, who reaches
// homes within some distance of its base and has visit times (plans) for each service, each with so many visits
// free. The order confirmation (a mall order, business 1) lists the services of the goods it holds, on each goods
// and on the shop's part with the provider and its mode; /order/v1_assistant_index/queryOrderPlans answers, for the
// address's place (longitude,latitude), the free visit times of the providers asked for that reach it; an order's
// submit takes the visit time chosen for each service (one that is full, past or not the provider's is refused)
// and the order keeps it with the service's price (ShopOrders.Order.services), so the order shows it.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class ShopGoodsServices {

    /** A provider of services: its org code and name, the mode it serves in, its base and how far (km) it goes. */
    public static final class Provider {
        public final String orgCode;
        public final String orgName;
        public final String serviceMode;
        public final double lat;
        public final double lng;
        public final double reachKm;

        public Provider(String orgCode, String orgName, String serviceMode, double lat, double lng, double reachKm) {
            this.orgCode = orgCode;
            this.orgName = orgName;
            this.serviceMode = serviceMode;
            this.lat = lat;
            this.lng = lng;
            this.reachKm = reachKm;
        }

        /** Whether a home at this latitude/longitude is within reach (an equirectangular distance, enough for a city). */
        boolean reaches(double atLat, double atLng) {
            double dx = (atLng - lng) * 111.32 * Math.cos(Math.toRadians((atLat + lat) / 2));
            double dy = (atLat - lat) * 110.57;
            return Math.sqrt(dx * dx + dy * dy) <= reachKm;
        }
    }

    /** A service sold with goods: its id, code and name, its provider, its price per goods (cents); one a goods must book. */
    public static final class Service {
        public final long id;
        public final String code;
        public final String name;
        public final Provider provider;
        public final long price;

        public Service(long id, String code, String name, Provider provider, long price) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.provider = provider;
            this.price = price;
        }
    }

    /** A visit time of a service: its id, its time (seconds) and how many visits at it are still free. */
    public static final class Plan {
        public final String id;
        public final Service service;
        public final long time;
        public int free;

        public Plan(String id, Service service, long time, int free) {
            this.id = id;
            this.service = service;
            this.time = time;
            this.free = free;
        }
    }

    /** shop_goods_id -> the services sold with it. */
    public final Map<Long, List<Service>> goodsServices = new LinkedHashMap<>();
    public final List<Plan> plans = new ArrayList<>();

    private final ShopOrders shop;

    ShopGoodsServices(ShopOrders shop) {
        this.shop = shop;
        shop.addGoods(new ShopOrders.Goods(601, 6, 6001, 1, "示例旗舰店", "燃气热水器 13L 恒温", "13L", 189900, 10));
        Provider installer = new Provider("AZ-HZ01", "示例安装服务站", "home_install", 30.27, 120.15, 30);
        Service install = new Service(1, "rsq_install", "热水器上门安装", installer, 9900);
        goodsServices.put(601L, new ArrayList<>(java.util.Collections.singletonList(install)));
        // The installer comes at 9:00 and at 14:00 on each of the next three days, to two homes each time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = 1; d <= 3; d++) {
            for (int hour : new int[]{9, 14}) {
                Calendar at = (Calendar) day.clone();
                at.add(Calendar.DAY_OF_MONTH, d);
                at.set(Calendar.HOUR_OF_DAY, hour);
                String id = install.code + "-" + new SimpleDateFormat("yyyyMMddHH", Locale.ROOT).format(at.getTime());
                plans.add(new Plan(id, install, at.getTimeInMillis() / 1000, 2));
            }
        }
    }

    private List<Service> servicesOf(long shopGoodsId) {
        return goodsServices.getOrDefault(shopGoodsId, new ArrayList<>());
    }

    private Service service(long id) {
        for (List<Service> services : goodsServices.values()) {
            for (Service service : services) {
                if (service.id == id) return service;
            }
        }
        return null;
    }

    private static JSONObject serviceJson(Service service, int qty) {
        JSONObject json = new JSONObject();
        json.put("id", service.id);
        json.put("service_code", service.code);
        json.put("goods_name", service.name);
        json.put("org_name", service.provider.orgName);
        json.put("price", service.price);
        json.put("qty", qty);
        // The buyer must book a visit time for it; its time is not checked against the other services'.
        json.put("service_flag", 1);
        json.put("date_check", 0);
        return json;
    }

    /**
     * The confirmation's goods with their services (every goods of a shop with services carries its list, empty or
     * not), and each such shop's part with its services (so many as its goods), their provider and its mode.
     */
    private void addServices(JSONObject data) {
        JSONArray shops = data.getJSONArray("shopList");
        for (int s = 0; shops != null && s < shops.size(); s++) {
            JSONObject shopPart = shops.getJSONObject(s);
            Map<Service, Integer> counts = new LinkedHashMap<>();
            JSONArray items = shopPart.getJSONArray("itemList");
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONArray itemServices = new JSONArray();
                for (Service service : servicesOf(item.getLongValue("shopGoodsId"))) {
                    itemServices.add(serviceJson(service, item.getIntValue("qty")));
                    counts.merge(service, item.getIntValue("qty"), Integer::sum);
                }
                item.put("goodsExtService", itemServices);
            }
            if (counts.isEmpty()) continue;
            JSONArray services = new JSONArray();
            for (Map.Entry<Service, Integer> entry : counts.entrySet()) services.add(serviceJson(entry.getKey(), entry.getValue()));
            Provider provider = counts.keySet().iterator().next().provider;
            shopPart.put("goodsExtService", services);
            shopPart.put("orgCode", provider.orgCode);
            shopPart.put("goodsExtServiceMode", provider.serviceMode);
            shopPart.put("isSupportLocal", 1);
        }
    }

    /**
     * The free visit times of each service asked for, by provider, where the provider reaches the place asked
     * about ("longitude,latitude"); a service with no free time left there is left out.
     */
    private synchronized JSONObject orderPlans(JSONObject body) {
        double lat;
        double lng;
        try {
            String[] location = body.getString("location").split(",");
            lng = Double.parseDouble(location[0].trim());
            lat = Double.parseDouble(location[1].trim());
        } catch (RuntimeException e) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "无法定位服务地址");
        }
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        JSONArray asked = body.getJSONArray("service_codes");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            String orgCode = asked.getJSONObject(i).getString("org_code");
            JSONArray byService = new JSONArray();
            for (String code : asked.getJSONObject(i).getString("service_code").split(",")) {
                JSONArray free = new JSONArray();
                for (Plan plan : plans) {
                    Provider provider = plan.service.provider;
                    if (plan.service.code.equals(code) && provider.orgCode.equals(orgCode) && plan.free > 0
                            && plan.time > now && provider.reaches(lat, lng)) {
                        JSONObject json = new JSONObject();
                        json.put("planId", plan.id);
                        json.put("planTime", plan.time);
                        json.put("planDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date(plan.time * 1000)));
                        json.put("selected", 0);
                        free.add(json);
                    }
                }
                if (free.isEmpty()) continue;
                JSONObject service = new JSONObject();
                service.put("service_code", code);
                service.put("orderPlans", free);
                byService.add(service);
            }
            JSONObject org = new JSONObject();
            org.put("org_code", orgCode);
            org.put("orderPlans", byService);
            list.add(org);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /**
     * The visit times the submit books, checked against the plans (a service booked with no time waits for the
     * provider to call); each booking gets its service's price. Returns the plans to take once the order is made.
     */
    private List<Plan> bookings(JSONObject body) {
        List<Plan> taken = new ArrayList<>();
        JSONArray booked = body.getJSONArray("shop_goods_ext_service_list");
        for (int i = 0; booked != null && i < booked.size(); i++) {
            JSONObject booking = booked.getJSONObject(i);
            Service service = service(booking.getLongValue("id"));
            if (service == null) continue;
            booking.put("price", service.price);
            String planId = booking.getString("planId");
            if (planId == null || planId.isEmpty()) continue;
            Plan plan = null;
            for (Plan one : plans) {
                if (one.id.equals(planId) && one.service == service) plan = one;
            }
            if (plan == null || plan.free <= 0 || plan.time <= System.currentTimeMillis() / 1000) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, service.name + "的服务时间已约满，请重新选择");
            }
            booking.put("apply_server_time", plan.time);
            taken.add(plan);
        }
        return taken;
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/order/v1_assistant_index/queryOrderPlans", this::orderPlans);
        for (String path : new String[]{"/v1_order_index/confirmProList", "/order/v2_order_placing/confirm"}) {
            Function<JSONObject, Object> confirm = routes.get(path);
            routes.put(path, body -> {
                JSONObject data = (JSONObject) confirm.apply(body);
                addServices(data);
                return data;
            });
        }
        Function<JSONObject, Object> submit = routes.get("/order/v2_order_placing/submit");
        routes.put("/order/v2_order_placing/submit", body -> {
            synchronized (this) {
                List<Plan> taken = bookings(body);
                Object data = submit.apply(body);
                for (Plan plan : taken) plan.free--;
                return data;
            }
        });
    }
}
