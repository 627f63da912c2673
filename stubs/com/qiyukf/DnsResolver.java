// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): resolves over HTTP DNS; parse reads
//   the server lists of a session record ({"ipv4": [..], "ipv6": [..]}).
package com.qiyukf;

import com.qiyukf.httpdns.util.CollectionUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public interface DnsResolver {
    SessionRecord querySession(SessionRequest request);

    HttpResponse2 queryDomains(DnsRequest request) throws Exception;

    default List<HostEndpoint> getIpv4Hosts() {
        return new ArrayList<>();
    }

    default List<HostEndpoint> getIpv6Hosts() {
        return new ArrayList<>();
    }

    static DnsResolver parse(String json) {
        JSONObject object = JsonHelper.parse(json);
        if (object == null) {
            return null;
        }
        List<HostEndpoint> v4 = hosts(object.optJSONArray("ipv4"));
        List<HostEndpoint> v6 = hosts(object.optJSONArray("ipv6"));
        if (CollectionUtils2.isEmpty(v4) && CollectionUtils2.isEmpty(v6)) {
            return null;
        }
        return new DnsResolver() {
            @Override
            public SessionRecord querySession(SessionRequest request) {
                return null;
            }

            @Override
            public HttpResponse2 queryDomains(DnsRequest request) {
                return null;
            }

            @Override
            public List<HostEndpoint> getIpv4Hosts() {
                return v4;
            }

            @Override
            public List<HostEndpoint> getIpv6Hosts() {
                return v6;
            }
        };
    }

    /** "ip" or "ip:port" entries; the port is 443 where none is given. */
    static List<HostEndpoint> hosts(JSONArray array) {
        List<HostEndpoint> hosts = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String entry = array.optString(i);
            int colon = entry.lastIndexOf(':');
            boolean hasPort = colon > 0 && entry.indexOf(':') == colon;
            hosts.add(new HostEndpoint(hasPort ? entry.substring(0, colon) : entry, hasPort ? entry.substring(colon + 1) : "443"));
        }
        return hosts;
    }
}
