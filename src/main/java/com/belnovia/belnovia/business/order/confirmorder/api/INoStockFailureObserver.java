/*
 * Callback for a failed order that carries the order bean of out-of-stock goods alongside the
 * error code and message.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

public interface INoStockFailureObserver {
    void onNoStockFailure(Throwable throwable, int errorCode, String errorMessage, OrderCreatBean missingList);
}
