package com.belnovia.belnovia.business.shop.home.ui;

import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;

import java.util.ArrayList;

/**
 * Fills a shop order list's filter tags from the marketing types the server offers, one tag per
 * type, labelled with its value and in the server's order.
 */
public final class OrderStatusUtil {

    private OrderStatusUtil() {
    }

    /**
     * A missing tag view, a null bean or an empty list leaves the tags as they were.
     */
    public static void updateFilterSelectView(MultipleSelectTag filterTag, OrderSelectBean bean) {
        if (filterTag == null || bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            return;
        }
        ArrayList<String> labels = new ArrayList<>();
        for (OrderSelectBean.MarketingTypeBean type : bean.getList()) {
            labels.add(type.getValue());
        }
        filterTag.setData(labels);
    }
}
