// Stand-in for the Honor push SDK (not served by Maven): a data message with its payload.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
