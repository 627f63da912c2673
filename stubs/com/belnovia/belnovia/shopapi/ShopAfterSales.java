// Stand-in for the shop backend's after-sales service beyond the request itself (part of ShopApiStandIn,
// which can't be had): which kinds of after-sales an order can still ask for, the reasons of each kind, the
// goods a return may take, a request's detail and progress (its steps and what the buyer and the shop said), the return parcel's courier companies and
// the parcel the user sends back with its trace, and the upload token for the request's photos. The requests are
// ShopOrders' after-sales; the shop's own decisions (approve, goods back) are a test's own calls.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public final class ShopAfterSales {

    /** After-sales states past the request (ShopOrders.AFTER_SALE_PENDING, AFTER_SALE_CLOSED), as the detail shows them. */
    public static final int AFTER_SALE_SEND_BACK = 10;
    public static final int AFTER_SALE_SENT_BACK = 15;
    public static final int AFTER_SALE_REFUNDED = 100;

    /** Days the user has to send a return back once it is approved. */
    public static final long SEND_BACK_DAYS = 7;

    private final ShopOrders shop;
    /** Reasons of each kind (its name, as the kind list gives it): code -> name. */
    public final Map<String, Map<String, String>> reasons = new LinkedHashMap<>();
    /** Courier companies: company no -> name. */
    public final Map<String, String> expressCompanies = new LinkedHashMap<>();
    /** request number -> {company no, express no} of the parcel sent back. */
    public final Map<String, String[]> returnParcels = new LinkedHashMap<>();
    /** request number -> the trace of the parcel sent back, newest last: {status, time}. */
    public final Map<String, List<String[]>> returnTraces = new LinkedHashMap<>();
    /** request number -> when its return was approved (ms). */
    private final Map<String, Long> approvedAt = new LinkedHashMap<>();

    ShopAfterSales(ShopOrders shop) {
        this.shop = shop;
        Map<String, String> refund = new LinkedHashMap<>();
        refund.put("R01", "不想要了");
        refund.put("R02", "拍错了/多拍了");
        refund.put("R03", "商家未按约定时间发货");
        reasons.put("仅退款", refund);
        Map<String, String> goodsBack = new LinkedHashMap<>();
        goodsBack.put("G01", "商品质量问题");
        goodsBack.put("G02", "商品与描述不符");
        goodsBack.put("G03", "不想要了");
        reasons.put("退货退款", goodsBack);
        Map<String, String> resend = new LinkedHashMap<>();
        resend.put("E01", "商品少发/漏发");
        resend.put("E02", "配件缺失");
        reasons.put("补发商品", resend);
        expressCompanies.put("SF", "顺丰速运");
        expressCompanies.put("ZTO", "中通快递");
        expressCompanies.put("YTO", "圆通速递");
    }

    static boolean inProgress(ShopOrders.AfterSale afterSale) {
        return afterSale.status != ShopOrders.AFTER_SALE_CLOSED && afterSale.status != AFTER_SALE_REFUNDED;
    }

    static String statusName(ShopOrders.AfterSale afterSale) {
        switch (afterSale.status) {
            case ShopOrders.AFTER_SALE_PENDING:
                return "待审核";
            case AFTER_SALE_SEND_BACK:
                return "待寄回";
            case AFTER_SALE_SENT_BACK:
                return "待商家收货";
            case AFTER_SALE_REFUNDED:
                return "退款成功";
            default:
                return "已关闭";
        }
    }

    /**
     * A test's own call, standing for the shop approving a pending request: a refund is paid back at
     * once, a return waits for the goods to come back.
     */
    public void approve(String roSeq) {
        synchronized (shop) {
            ShopOrders.AfterSale afterSale = afterSale(roSeq);
            if (afterSale.status == ShopOrders.AFTER_SALE_PENDING) {
                afterSale.status = afterSale.type == ShopOrders.RETURN_REFUND ? AFTER_SALE_REFUNDED : AFTER_SALE_SEND_BACK;
                approvedAt.put(roSeq, System.currentTimeMillis());
            }
        }
    }

    /** A test's own call, standing for the shop getting a return's parcel: the money goes back. */
    public void receiveReturn(String roSeq) {
        synchronized (shop) {
            ShopOrders.AfterSale afterSale = afterSale(roSeq);
            if (afterSale.status == AFTER_SALE_SENT_BACK) {
                afterSale.status = AFTER_SALE_REFUNDED;
            }
        }
    }

    private ShopOrders.AfterSale afterSale(String roSeq) {
        for (ShopOrders.AfterSale afterSale : shop.afterSales) {
            if (afterSale.roSeq.equals(roSeq)) {
                return afterSale;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后单不存在");
    }

    private ShopOrders.Order orderBySubSeq(String oslSeq) {
        for (ShopOrders.Order order : shop.orders.values()) {
            if (order.oslSeq.equals(oslSeq)) {
                return order;
            }
        }
        throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
    }

    /** How many of an order line are not yet in an open or finished request. */
    private int left(ShopOrders.Order order, int line) {
        int qty = order.lines.get(line).qty;
        for (ShopOrders.AfterSale afterSale : shop.afterSales) {
            if (afterSale.order == order && afterSale.status != ShopOrders.AFTER_SALE_CLOSED) {
                qty -= afterSale.items.getOrDefault(line, 0);
            }
        }
        return qty;
    }

    private static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static JSONObject kind(int code, String value, String remark) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("value", value);
        json.put("remark", remark);
        return json;
    }

    /** The kinds a paid order can ask for: a refund; a return or goods sent again once the goods were sent. */
    private JSONObject availableTypes(JSONObject body) {
        ShopOrders.Order order = orderBySubSeq(body.getString("osl_seq"));
        if (order.status == ShopOrders.STATUS_UNPAID || order.status == ShopOrders.STATUS_CANCELLED) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单未支付，不能申请售后");
        }
        JSONArray list = new JSONArray();
        list.add(kind(ShopOrders.RETURN_REFUND, "仅退款", "未收到货，或与商家协商同意后退款"));
        if (order.status == ShopOrders.STATUS_TO_RECEIVE || order.status == ShopOrders.STATUS_DONE) {
            list.add(kind(ShopOrders.RETURN_GOODS, "退货退款", "已收到货，需要寄回收到的商品"));
            list.add(kind(ShopOrders.RETURN_EXCHANGE, "补发商品", "商品少发或缺件，商家补发"));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private JSONObject reasonList(JSONObject body) {
        Map<String, String> ofKind = reasons.get(body.getString("parent_code"));
        if (ofKind == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后类型不存在");
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> reason : ofKind.entrySet()) {
            JSONObject json = new JSONObject();
            json.put("reason_code", reason.getKey());
            json.put("reason_name", reason.getValue());
            list.add(json);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private String reasonName(String code) {
        for (Map<String, String> ofKind : reasons.values()) {
            if (ofKind.containsKey(code)) {
                return ofKind.get(code);
            }
        }
        return code;
    }

    /** The order's goods that a request can still take, with how many of each. */
    private JSONObject returnGoods(JSONObject body) {
        ShopOrders.Order order = orderBySubSeq(body.getString("osl_seq"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < order.lines.size(); i++) {
            int left = left(order, i);
            if (left > 0) {
                ShopOrders.OrderLine line = order.lines.get(i);
                JSONObject json = new JSONObject();
                json.put("oi_seq", ShopOrders.oiSeq(order, i));
                json.put("goods_name", line.goods.name);
                json.put("price", yuan(line.price));
                json.put("real_price", yuan(line.price * left));
                json.put("qty", String.valueOf(left));
                json.put("pic_url", "");
                list.add(json);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private static JSONObject node(String name, int code, boolean reached) {
        JSONObject json = new JSONObject();
        json.put("travel_name", name);
        json.put("travel_code", code);
        json.put("is_selected", reached ? 1 : 0);
        return json;
    }

    private JSONObject detail(JSONObject body) {
        ShopOrders.AfterSale afterSale = afterSale(body.getString("ro_seq"));
        int status = afterSale.status;
        JSONObject data = new JSONObject();
        data.put("ro_seq", afterSale.roSeq);
        data.put("api_status_code", status);
        data.put("api_status_name", statusName(afterSale));
        data.put("create_mode", 1);
        data.put("settlement_method", 1);
        data.put("create_time", afterSale.createTime / 1000);
        data.put("return_type_code", afterSale.type);
        data.put("return_type_name", afterSale.type == ShopOrders.RETURN_REFUND ? "仅退款"
                : afterSale.type == ShopOrders.RETURN_GOODS ? "退货退款" : "补发商品");
        data.put("verify_return_reason", reasonName(afterSale.reason));
        data.put("real_receive_type", 1);
        switch (status) {
            case ShopOrders.AFTER_SALE_PENDING:
                data.put("title", "等待商家审核");
                data.put("title_desc", "商家将尽快处理您的申请");
                break;
            case AFTER_SALE_SEND_BACK:
                long left = approvedAt.get(afterSale.roSeq) + SEND_BACK_DAYS * 24 * 3600 * 1000 - System.currentTimeMillis();
                data.put("api_status_name_tip", Math.max(0, left / 1000));
                data.put("title", "商家已同意，请寄回商品");
                data.put("oc_seq_info", returnAddress(afterSale));
                break;
            case AFTER_SALE_SENT_BACK:
                data.put("title", "等待商家收货");
                // where the parcel goes, as its trace shows it
                data.put("oc_seq_info", returnAddress(afterSale));
                break;
            case AFTER_SALE_REFUNDED:
                data.put("title", "退款成功 ￥" + yuan(afterSale.amount));
                break;
            default:
                data.put("title", "售后已关闭");
        }
        String[] parcel = returnParcels.get(afterSale.roSeq);
        if (parcel != null) {
            JSONObject express = new JSONObject();
            express.put("company_name", expressCompanies.get(parcel[0]));
            express.put("express_no", parcel[1]);
            List<String[]> trace = returnTraces.get(afterSale.roSeq);
            express.put("current_express_info", trace.get(trace.size() - 1)[0]);
            data.put("express_info", express);
        }
        JSONArray travel = new JSONArray();
        boolean closed = status == ShopOrders.AFTER_SALE_CLOSED;
        travel.add(node("提交申请", ShopOrders.AFTER_SALE_PENDING, true));
        travel.add(node("商家审核", AFTER_SALE_SEND_BACK, status != ShopOrders.AFTER_SALE_PENDING && !closed));
        if (afterSale.type == ShopOrders.RETURN_GOODS) {
            travel.add(node("寄回商品", AFTER_SALE_SENT_BACK, status == AFTER_SALE_SENT_BACK || status == AFTER_SALE_REFUNDED));
        }
        travel.add(closed ? node("已关闭", ShopOrders.AFTER_SALE_CLOSED, true) : node("退款成功", AFTER_SALE_REFUNDED, status == AFTER_SALE_REFUNDED));
        data.put("travel", travel);
        progress(afterSale, data);
        JSONArray goods = new JSONArray();
        for (Map.Entry<Integer, Integer> item : afterSale.items.entrySet()) {
            ShopOrders.OrderLine line = afterSale.order.lines.get(item.getKey());
            JSONObject json = new JSONObject();
            json.put("goods_name", line.goods.name);
            json.put("price", yuan(line.price));
            json.put("qty", String.valueOf(item.getValue()));
            json.put("pic_url", "");
            goods.add(json);
        }
        data.put("goods_info", goods);
        JSONArray pay = new JSONArray();
        if (afterSale.type != ShopOrders.RETURN_EXCHANGE) {
            JSONObject row = new JSONObject();
            row.put("key", "退款金额");
            row.put("value", "￥" + yuan(afterSale.amount));
            pay.add(row);
        }
        data.put("return_pay_detail", pay);
        return data;
    }

    /** The shop's after-sales warehouse that returns are sent back to. */
    private static JSONObject returnAddress(ShopOrders.AfterSale afterSale) {
        JSONObject address = new JSONObject();
        address.put("name", afterSale.order.lines.get(0).goods.shopName);
        address.put("mobile", "0571-88880000");
        address.put("province_name", "示例省");
        address.put("city_name", "示例市");
        address.put("district_name", "滨江区");
        address.put("address", "售后仓 1 号");
        JSONArray tips = new JSONArray();
        JSONObject tip = new JSONObject();
        tip.put("tip", "请勿寄到付件");
        tips.add(tip);
        address.put("oc_seq_tips", tips);
        return address;
    }

    private static JSONObject step(long millis, String title) {
        JSONObject json = new JSONObject();
        json.put("time", millis / 1000);
        json.put("current_title", title);
        return json;
    }

    private static JSONObject talk(String name, String title, String content, long millis) {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("title", title);
        json.put("content", content);
        json.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis)));
        return json;
    }

    /** A request's progress steps, newest first, and what the buyer and the shop said about it, oldest first. */
    private void progress(ShopOrders.AfterSale afterSale, JSONObject data) {
        JSONArray steps = new JSONArray();
        JSONArray talks = new JSONArray();
        String asked = reasonName(afterSale.reason) + (afterSale.remark == null || afterSale.remark.isEmpty() ? "" : "，" + afterSale.remark);
        talks.add(talk("买家", "提交了申请", asked, afterSale.createTime));
        steps.add(step(afterSale.createTime, "您的服务单已提交，等待商家审核"));
        Long approved = approvedAt.get(afterSale.roSeq);
        if (approved != null) {
            boolean goodsBack = afterSale.type == ShopOrders.RETURN_GOODS;
            steps.add(0, step(approved, goodsBack ? "商家已同意，请在" + SEND_BACK_DAYS + "天内寄回商品" : "商家已同意，退款已原路退回"));
            talks.add(talk("商家", "同意了申请", goodsBack ? "请按寄回地址寄回商品，勿寄到付件" : "退款 ￥" + yuan(afterSale.amount) + " 已原路退回", approved));
        }
        String[] parcel = returnParcels.get(afterSale.roSeq);
        if (parcel != null) {
            steps.add(0, step(System.currentTimeMillis(), "您已寄回商品：" + expressCompanies.get(parcel[0]) + " " + parcel[1]));
        }
        if (afterSale.status == ShopOrders.AFTER_SALE_CLOSED) {
            steps.add(0, step(System.currentTimeMillis(), "服务单已关闭"));
        }
        data.put("title_info", steps);
        data.put("communicate", talks);
    }

    private JSONObject expressList(JSONObject body) {
        String keyword = body.getString("keyword");
        JSONArray items = new JSONArray();
        for (Map.Entry<String, String> company : expressCompanies.entrySet()) {
            if (keyword == null || keyword.isEmpty() || company.getValue().contains(keyword)) {
                JSONObject json = new JSONObject();
                json.put("id", company.getKey());
                json.put("company_no", company.getKey());
                json.put("company_name", company.getValue());
                items.add(json);
            }
        }
        JSONObject group = new JSONObject();
        group.put("title", "常用快递");
        group.put("items", items);
        JSONArray list = new JSONArray();
        list.add(group);
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /** The parcel the user sends a return back in. */
    private JSONObject returnExpress(JSONObject body) {
        ShopOrders.AfterSale afterSale = afterSale(body.getString("ro_seq"));
        String companyNo = body.getString("express_company_no");
        String expressNo = body.getString("express_no");
        if (afterSale.status != AFTER_SALE_SEND_BACK) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "售后单当前状态不能填写物流");
        }
        if (!expressCompanies.containsKey(companyNo) || expressNo == null || expressNo.trim().isEmpty()) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "请填写正确的物流信息");
        }
        returnParcels.put(afterSale.roSeq, new String[]{companyNo, expressNo.trim()});
        List<String[]> trace = new ArrayList<>();
        trace.add(new String[]{"快递员已揽收", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())});
        returnTraces.put(afterSale.roSeq, trace);
        afterSale.status = AFTER_SALE_SENT_BACK;
        JSONObject data = new JSONObject();
        data.put("express_no", expressNo.trim());
        data.put("express_company_no", companyNo);
        data.put("express_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        data.put("status", String.valueOf(afterSale.status));
        data.put("msg", "提交成功");
        return data;
    }

    /** A return parcel's trace in the form of an order parcel's. */
    private JSONObject returnTrace(String roSeq) {
        String[] parcel = returnParcels.get(roSeq);
        JSONObject data = new JSONObject();
        data.put("express_no", parcel[1]);
        data.put("express_company_name", expressCompanies.get(parcel[0]));
        data.put("delivery_status_name", "运输中");
        data.put("is_sign", 0);
        JSONArray history = new JSONArray();
        for (String[] step : returnTraces.get(roSeq)) {
            JSONObject json = new JSONObject();
            json.put("status", step[0]);
            json.put("time", step[1]);
            history.add(json);
        }
        data.put("express_history", history);
        return data;
    }

    /** Short-lived credentials for uploading photos to the object store, as its token service hands out. */
    private static JSONObject imageToken() {
        long now = System.currentTimeMillis() / 1000;
        JSONObject credentials = new JSONObject();
        credentials.put("tmpSecretId", UUID.randomUUID().toString());
        credentials.put("tmpSecretKey", UUID.randomUUID().toString());
        credentials.put("sessionToken", UUID.randomUUID().toString());
        JSONObject token = new JSONObject();
        token.put("credentials", credentials);
        token.put("startTime", now - 60);
        token.put("expiredTime", now + 1800);
        token.put("timestamp", now);
        token.put("requestId", UUID.randomUUID().toString());
        JSONObject data = new JSONObject();
        data.put("img_token", token);
        return data;
    }

    /** A handler that reads or changes the requests holds ShopOrders' lock, as its own handlers do. */
    private Function<JSONObject, Object> locked(Function<JSONObject, Object> handler) {
        return body -> {
            synchronized (shop) {
                return handler.apply(body);
            }
        };
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/v1_order_return/getAvailableReturnType", locked(this::availableTypes));
        routes.put("/v1_order_return/getChildDictList", this::reasonList);
        routes.put("/v1_order_return/getReturnGoodsList", locked(this::returnGoods));
        routes.put("/v1_order_return/returnOrderDetail", locked(this::detail));
        routes.put("/v1_config_express/getList", this::expressList);
        routes.put("/v1_order_return/editReturnExpress", locked(this::returnExpress));
        // A return parcel's trace by its number, as an order parcel's is.
        Function<JSONObject, Object> orderParcel = routes.get("/v1_order_index/getExpressInfoByExpressno");
        routes.put("/v1_order_index/getExpressInfoByExpressno", locked(body -> {
            for (Map.Entry<String, String[]> parcel : returnParcels.entrySet()) {
                if (parcel.getValue()[1].equals(body.getString("express_no"))) return returnTrace(parcel.getKey());
            }
            return orderParcel.apply(body);
        }));
        routes.put("/v1_img_token/getToken", body -> imageToken());
    }
}
