package com.calverex.stencil.component.webview.service;

/**
 * A listener's answer to an event: isSuccess when it handled the event, with its result.
 */
public class EventResult {
    public boolean isSuccess;
    public Object resulteObj;

    public EventResult(boolean isSuccess) {
        this(isSuccess, null);
    }

    public EventResult(boolean isSuccess, Object resulteObj) {
        this.isSuccess = isSuccess;
        this.resulteObj = resulteObj;
    }
}
