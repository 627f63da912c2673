// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an event of the SDK and its data.
package com.qiyukf;

public class EventPayload {
    public final String name;
    public final Object data;

    public EventPayload(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
