/*
 * Failure callback that forwards an error code and message, with the captured StockOptBean and
 * StockCommonListener, to the StockServiceImpl failure handler for one stock operation. It numbers
 * its types the same way StockOptFunction does, so one int pairs an operation's start with its
 * failure report.
 */
package com.calverex.smart.messagepush.stock;

import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockOptBean;

import kotlin.jvm.functions.Function2;

public final class StockOptPairFunction implements Function2 {

    public final StockOptBean optBean;
    public final StockCommonListener listener;
    public final int type;
    public final StockServiceImpl service;

    public StockOptPairFunction(StockServiceImpl stockServiceImpl, StockOptBean stockOptBean, StockCommonListener stockCommonListener, int type) {
        this.type = type;
        this.service = stockServiceImpl;
        this.listener = stockCommonListener;
        this.optBean = stockOptBean;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        int type = this.type;
        // Arguments that are not an Integer and a String throw ClassCastException. Any type above
        // 2 or below 0 reports a check-and-cover failure.
        if (type == 0) {
            return this.service.postDeleteFailure(this.optBean, this.listener, (Integer) code, (String) msg);
        }
        if (type == 1) {
            return this.service.postSortFailure(this.optBean, this.listener, (Integer) code, (String) msg);
        }
        if (type == 2) {
            return this.service.postAddFailure(this.optBean, this.listener, (Integer) code, (String) msg);
        }
        return this.service.postCheckAndCoverFailure(this.optBean, this.listener, (Integer) code, (String) msg);
    }
}
