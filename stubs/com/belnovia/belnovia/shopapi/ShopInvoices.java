// Stand-in for the shop backend's order invoices (/order/v2_order_index/invoiceDetail, /order/v1_invoice_invoice/; part
// of ShopApiStandIn, which can't be had): the invoice the buyer asked for with an order (ShopOrders.Order.invoice as
// submitted, or applied for later to a finished order that had none), waiting to be issued while the order is unpaid
// and issued once it is paid, with its title, kind, e-mail and amount as details; the invoice each user applied for
// last, which the invoice form starts from; an issued invoice mailed to the address given. The shop makes no invoice
// files, so none is named.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ShopInvoices {

    private static final String[] KINDS = {"", "增值税电子普通发票", "增值税专用发票", "增值税纸质普通发票"};

    private final ShopOrders shop;
    /** phone -> the invoice that user applied for last. */
    private final Map<String, JSONObject> lastApplied = new HashMap<>();

    ShopInvoices(ShopOrders shop) {
        this.shop = shop;
    }

    private static JSONObject detail(String key, String value) {
        JSONObject row = new JSONObject();
        row.put("key", key);
        row.put("value", value);
        return row;
    }

    /** The order of this number or sub-order; null when there is none. */
    private ShopOrders.Order find(String ono, String oslSeq) {
        ShopOrders.Order order = shop.orders.get(ono);
        for (ShopOrders.Order one : shop.orders.values()) {
            if (order == null && one.oslSeq.equals(oslSeq)) order = one;
        }
        return order;
    }

    /** A finished order that asked for no invoice may have one issued now. */
    private static boolean invoiceable(ShopOrders.Order order) {
        return order.status == ShopOrders.STATUS_DONE && order.invoice == null;
    }

    private JSONObject invoices(JSONObject body) {
        JSONArray list = new JSONArray();
        synchronized (shop) {
            ShopOrders.Order order = find(body.getString("ono"), body.getString("osl_seq"));
            if (order != null && order.invoice != null && order.status != ShopOrders.STATUS_CANCELLED) {
                int type = order.invoice.getIntValue("invoice_type");
                boolean issued = order.status != ShopOrders.STATUS_UNPAID;
                JSONObject invoice = new JSONObject();
                invoice.put("oim_seq", order.oslSeq);
                invoice.put("invoice_type", type);
                invoice.put("invoice_status", issued ? 3 : 0);
                invoice.put("invoice_status_name", issued ? "已开票" : "待开票");
                invoice.put("invoice_email", order.invoice.getString("invoice_email"));
                JSONArray details = new JSONArray();
                details.add(detail("发票类型", type > 0 && type < KINDS.length ? KINDS[type] : "增值税普通发票"));
                details.add(detail("发票抬头", order.invoice.getString("invoice_title")));
                long total = order.totalPay();
                details.add(detail("发票金额", String.format(Locale.ROOT, "¥%d.%02d", total / 100, total % 100)));
                invoice.put("invoice_detail", details);
                list.add(invoice);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private ShopOrders.Order invoiceableOrder(JSONObject body) {
        ShopOrders.Order order = find(body.getString("ono"), body.getString("osl_seq"));
        if (order == null) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "订单不存在");
        }
        if (!invoiceable(order)) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, order.invoice != null ? "该订单已开具发票" : "订单完成后才能开具发票");
        }
        return order;
    }

    /**
     * What the invoice to apply for covers when the order is split among shops: each shop's goods count and subtotal
     * (none for a one-shop order, whose form opens at once).
     */
    private JSONObject applyConfirm(JSONObject body) {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        synchronized (shop) {
            for (ShopOrders.OrderLine line : invoiceableOrder(body).lines) {
                JSONObject part = shops.computeIfAbsent(line.goods.shopName, name -> new JSONObject());
                part.put("shop_name", line.goods.shopName);
                part.put("qty_sum", part.getIntValue("qty_sum") + line.qty);
                part.put("sub_total", part.getLongValue("sub_total") + line.price * line.qty);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject part : shops.values()) {
            long total = (Long) part.remove("sub_total");
            part.put("sub_total_pay", String.format(Locale.ROOT, "%d.%02d", total / 100, total % 100));
            if (shops.size() > 1) list.add(part);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private JSONObject apply(JSONObject body, String phone) {
        JSONObject invoice = new JSONObject(new LinkedHashMap<>(body));
        invoice.remove("ono");
        invoice.remove("osl_seq");
        synchronized (shop) {
            invoiceableOrder(body).invoice = invoice;
            lastApplied.put(phone, invoice);
        }
        return new JSONObject();
    }

    /** Mails an issued invoice (oim_seq, as the invoice detail names it) to the address given; the invoice keeps it. */
    private JSONObject mail(JSONObject body) {
        String email = body.getString("invoice_email");
        if (email == null || !email.contains("@")) {
            throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "邮箱格式不正确");
        }
        synchronized (shop) {
            ShopOrders.Order order = find(null, body.getString("oim_seq"));
            if (order == null || order.invoice == null || order.status == ShopOrders.STATUS_UNPAID || order.status == ShopOrders.STATUS_CANCELLED) {
                throw new ShopApiStandIn.ApiError(ShopApiStandIn.CODE_ERROR, "发票尚未开具");
            }
            order.invoice.put("invoice_email", email);
        }
        return new JSONObject();
    }

    void addRoutes(Map<String, Function<JSONObject, Object>> routes, Supplier<String> user) {
        routes.put("/order/v2_order_index/invoiceDetail", this::invoices);
        routes.put("/order/v1_invoice_invoice/bkConfirm", this::applyConfirm);
        routes.put("/order/v1_invoice_invoice/applyInvoice", body -> apply(body, user.get()));
        routes.put("/order/v1_invoice_invoice/getInvoiceByUserId", body -> lastApplied.getOrDefault(user.get(), new JSONObject()));
        routes.put("/order/v1_invoice_invoice/deliveryInvoice", this::mail);
        // A finished order without an invoice offers to apply for one, of the kinds the confirmation offers.
        Function<JSONObject, Object> orderDetail = routes.get("/v1_order_index/orderDetail");
        routes.put("/v1_order_index/orderDetail", body -> {
            JSONObject data = (JSONObject) orderDetail.apply(body);
            synchronized (shop) {
                if (invoiceable(find(data.getString("ono"), null))) {
                    data.put("is_open_invoice", 1);
                    data.put("invoice_type_list", ShopOrders.invoiceTypes());
                }
            }
            return data;
        });
    }
}
