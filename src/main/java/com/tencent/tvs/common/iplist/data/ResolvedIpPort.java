/*
 * Immutable result of resolving one domain: the chosen IP, port and ISP, plus a source tag naming
 * the resolver that produced it. Instances are built either from separate parts or from a combined
 * "host:port" string. serialize and deserialize turn an instance into a JSON string and back,
 * using the same five keys.
 */
package com.tencent.tvs.common.iplist.data;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundles IP, port, ISP and resolver used, for a given domain.
 */
public class ResolvedIpPort {
    private final String domain, isp, source;
    private final String ip;
    private final int port;

    @NonNull
    @Override
    public String toString() {
        return "ResolvedIpPort[" + ip + ":" + port + ":" + isp + ",domain=" + domain
                + ",source=" + source + "]";
    }

    public ResolvedIpPort(String domain, String ip, int port, String isp, String source) {
        this.domain = domain;
        this.isp = isp;
        this.source = source;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Splits at the first colon; with no colon the whole string is the IP and the port defaults to
     * 80. For example "host:8080" gives ip "host" and port 8080, and a non-numeric port makes
     * Integer.parseInt throw NumberFormatException.
     */
    public ResolvedIpPort(String domain, String ipPort, String isp, String source) {
        this.domain = domain;
        this.isp = isp;
        this.source = source;
        int colon = ipPort.indexOf(':');
        ip = colon == -1 ? ipPort : ipPort.substring(0, colon);
        port = colon == -1 ? 80 : Integer.parseInt(ipPort.substring(colon + 1));
    }

    /**
     * Throws JSONException when the text is not a JSON object or when any of the five keys is
     * missing or has the wrong type.
     */
    public static ResolvedIpPort deserialize(String serializedForm) throws JSONException {
        JSONObject jsonObject = new JSONObject(serializedForm);
        return new ResolvedIpPort(
                jsonObject.getString("domain"),
                jsonObject.getString("ip"),
                jsonObject.getInt("port"),
                jsonObject.getString("isp"),
                jsonObject.getString("source"));
    }

    public static String serialize(ResolvedIpPort ipPort) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("domain", ipPort.domain);
        jsonObject.put("ip", ipPort.ip);
        jsonObject.put("port", ipPort.port);
        jsonObject.put("isp", ipPort.isp);
        jsonObject.put("source", ipPort.source);
        return jsonObject.toString();
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public int getPort() {
        return port;
    }

    public String getSource() {
        return source;
    }
}
