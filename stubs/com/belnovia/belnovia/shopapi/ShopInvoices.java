// Stand-in for the shop backend's order invoices (/order/v2_order_index/invoiceDetail; part of ShopApiStandIn, which
// can't be had): the invoice the buyer asked for with an order (ShopOrders.Order.invoice as submitted), waiting to be
// issued while the order is unpaid and issued once it is paid, with its title, kind, e-mail and amount as details.
// The shop makes no invoice files, so none is named.
package com.belnovia.belnovia.shopapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class ShopInvoices {

    private static final String[] KINDS = {"", "增值税电子普通发票", "增值税专用发票", "增值税纸质普通发票"};

    private final ShopOrders shop;

    ShopInvoices(ShopOrders shop) {
        this.shop = shop;
    }

    private static JSONObject detail(String key, String value) {
        JSONObject row = new JSONObject();
        row.put("key", key);
        row.put("value", value);
        return row;
    }

    private JSONObject invoices(JSONObject body) {
        JSONArray list = new JSONArray();
        synchronized (shop) {
            ShopOrders.Order order = shop.orders.get(body.getString("ono"));
            for (ShopOrders.Order one : shop.orders.values()) {
                if (order == null && one.oslSeq.equals(body.getString("osl_seq"))) order = one;
            }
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

    void addRoutes(Map<String, Function<JSONObject, Object>> routes) {
        routes.put("/order/v2_order_index/invoiceDetail", this::invoices);
    }
}
