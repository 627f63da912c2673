/*
 * Shared token and site id, volatile so network threads see updates.
 */
package com.aldetec.hanwei.common.api;

public final class RequestConstant {

    public static volatile String token = "";
    public static volatile int siteId = 1;

}
