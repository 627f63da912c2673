package com.calverex.smart.jsbridge.data;

import java.util.ArrayList;
import java.util.List;

/** The hosts whose pages may use the app's JS components, as the cloud lists them. */
public class WhiteListData {
    private List<String> hosts = new ArrayList<>();

    public List<String> getHosts() { return hosts; }
    public void setHosts(List<String> hosts) { this.hosts = hosts == null ? new ArrayList<String>() : hosts; }
}
