// Stand-in for the Huawei HMS push SDK (not served by Maven): a data message with its payload.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data == null ? "" : data;
    }

    public String getData() {
        return data;
    }
}
