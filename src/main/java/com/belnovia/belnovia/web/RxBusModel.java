package com.belnovia.belnovia.web;

/**
 * One event of RxbusSubject: its key (RxBusConst) and the data sent with it.
 */
public final class RxBusModel {

    public final String key;
    public final Object data;

    private RxBusModel(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public static RxBusModel create(String key, Object data) {
        return new RxBusModel(key, data);
    }
}
