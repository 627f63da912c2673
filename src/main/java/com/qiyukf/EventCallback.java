/*
 * Callback contract: implementers receive each EventPayload through the single onEvent method.
 */
package com.qiyukf;

public interface EventCallback {

    void onEvent(EventPayload event);

}
