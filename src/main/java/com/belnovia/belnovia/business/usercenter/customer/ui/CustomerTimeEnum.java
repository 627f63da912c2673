/*
 * Time range choices that CustomerRequestDataHandler.applyTimeRange switches on to set the form's
 * start and end times.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

/**
 * 客户筛选的时间范围
 */
public enum CustomerTimeEnum {
    ALl,
    TODAY,
    WEEK,
    MONTH,
    QUARTER,
    H_YEAR
}
