/*
 * Unchecked exception that NoStockFunc throws for its out-of-stock response code. It carries that
 * code, the server message and the response's OrderCreatBean, so that NoStockObserverSubscriber
 * can pass all three to handleFailure. The class is package-private, so only code in this package
 * can name or catch it by type.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import android.text.TextUtils;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

class NoStockException extends RuntimeException {
    private int errorCode;

    private String displayMessage;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * A null or empty message comes back as an empty string, so callers never receive null here.
     */
    public String getDisplayMessage() {
        return TextUtils.isEmpty(displayMessage) ? "" : displayMessage;
    }
    // 缺货商品
    private OrderCreatBean object;

    /**
     * The same message becomes both the Throwable message and displayMessage. object is stored as
     * given and may be null when the response had no data.
     */
    public NoStockException(int errorCode, String message, OrderCreatBean object) {
        super(message);
        this.setErrorCode(errorCode);
        this.setDisplayMessage(message);
        this.setObject(object);
    }

    public void setObject(OrderCreatBean object) {
        this.object = object;
    }

    public OrderCreatBean getObject() {
        return object;
    }
}
