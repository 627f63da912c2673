/*
 * Sends signed HTTP DNS queries and session requests, and leaves the host name, server address and
 * protocol fallback to subclasses. Both paths use buildHeaders, which adds an app id, a
 * millisecond timestamp and an MD5 hex signature of both. Both paths also pass replies through
 * isResponseInvalid, which rejects replies that are unsigned or signed wrongly. resolveDomains
 * makes one attempt and reports a failure through onRequestError, ServerSelector or
 * onProtocolFallback, then returns null. requestSession instead calls itself again until its retry
 * count passes 2.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.httpdns.util.CollectionUtils2;
import com.qiyukf.httpdns.util.NetworkUtil;
import com.qiyukf.httpdns.util.SignatureUtil;
import com.qiyukf.httpdns.util.TimeUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class HttpDnsClient implements DnsResolver {

    /**
     * A fresh map and timestamp are made on each call, so every request carries its own signature.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        headers.put("X-SDK-VERSION", "1.3.0.6");

        headers.put("Host", getHost());
        headers.put("Content-Type", "application/json");

        AppInfo2 appInfo = DnsConfig2.getInstance().getAppInfo();

        long timestamp = System.currentTimeMillis();
        String appId = appInfo.getAppId();

        headers.put("netease-app", appId);

        String sign = null;
        // The timestamp put in the header below is the same one that is signed here, so the two
        // always match.
        String signOrigin = "httpdns-" + appId + "-" + timestamp + "";

        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            byte[] digest = msgDigest.digest(signOrigin.getBytes());

            StringBuilder signStringBuLder = new StringBuilder();
            for (byte aDigest : digest) {
                String tmp = Integer.toHexString(0xFF & aDigest);
                // Pads single-digit bytes, so 0x0A becomes "0a" and not "a", which keeps the 16
                // digest bytes at 32 hex characters.
                if (tmp.length() == 1) {
                    signStringBuLder.append(0);
                }
                signStringBuLder.append(tmp);
            }

            sign = signStringBuLder.toString();

        } catch (Exception ignored) {

        }

        // If MD5 is unavailable, sign stays null and the header is stored with a null value.
        headers.put("netease-sign", sign);
        headers.put("timestamp", String.valueOf(timestamp));

        return headers;
    }

    public HttpResponse resolveDomains(DnsRequest request) throws Exception {
        if (request == null) {
            return null;
        }

        // This filtered list is used only for the empty check and to notify listeners; the query
        // URL below is built from the unfiltered request domains.
        List<String> hosts = (List<String>) IpCache.getListenerGroup().filterDomains(request.getDomains());
        if (CollectionUtils2.isEmpty(hosts)) {
            return null;
        }

        String hostString = null;

        List<String> domains = request.getDomains();
        if (domains != null && !domains.isEmpty()) {
            StringBuilder hostStrBuilder = new StringBuilder();
            for (int i = 0; i < domains.size(); i++) {
                String host = domains.get(i);

                if (TextUtils.isEmpty(host)) {
                    host = null;

                } else {
                    if (host.contains("http://")) {
                        host = host.replace("http://", "");
                    }
                    if (host.contains("https://")) {
                        host = host.replace("https://", "");
                    }
                }

                hostStrBuilder.append(host);
                hostStrBuilder.append(",");
            }

            hostString = hostStrBuilder.toString();
            if (!TextUtils.isEmpty(hostString)) {
                // Drops the trailing separator, so "a.com,b.com," becomes "a.com,b.com".
                hostString = hostString.substring(0, hostString.lastIndexOf(","));
            }
        }

        String url = null;
        if (!TextUtils.isEmpty(hostString)) {
            boolean useHttp = request.useHttp();

            StringBuilder sb = new StringBuilder();
            // HTTPS is the default, and plain HTTP is used only when the request asks for it.
            if (!useHttp) {
                sb.append("https://");
            } else {
                sb.append("http://");
            }

            String serverAddress = getServerAddress(useHttp);
            // An empty server address leaves url null, and the method then returns null without
            // sending anything.
            if (!TextUtils.isEmpty(serverAddress)) {
                sb.append(serverAddress);
                sb.append("/httpdns/v2/d?domain=");
                sb.append(hostString);
                url = sb.toString();
            }
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Throws NullPointerException if the config singleton is missing, before any network call.
        Objects.requireNonNull(DnsConfig2.getInstance());

        String host = getHost();
        Map<String, String> headers = buildHeaders();
        headers.put("X-OS-TYPE", "android");
        headers.put("X-SESSION-ID", DnsStats.getInstance().getSessionId());

        HttpResponse response = HttpClient2.request(host, url, headers, null);

        // notify event listeners
        DnsListenerGroup listenerGroup = IpCache.getListenerGroup();
        Objects.requireNonNull(listenerGroup);
        // Listeners are told about the filtered hosts after the request is sent, whatever its
        // outcome; each listener must be a DnsListenerImpl or the cast throws.
        if (!CollectionUtils2.isEmpty(hosts)) {
            for (DnsListener listener : (List<DnsListener>) listenerGroup.getListeners()) {
                ((DnsListenerImpl) listener).onRequest(hosts);
            }
        }

        // Transport errors go to the onRequestError hook. A reply that is not successful reports
        // the current time to ServerSelector. A reply that fails the signature checks triggers
        // onProtocolFallback with the same protocol flag.
        if (response.hasError()) {
            onRequestError();
            return null;

        } else if (!response.isSuccessful()) {
            long now = System.currentTimeMillis();
            ServerSelector.getInstance().onRequest(now);
            return null;
        }

        if (isResponseInvalid(response)) {
            onProtocolFallback(request.useHttp());
            return null;
        }

        return response;
    }

    public abstract String getHost();

    public abstract String getServerAddress(boolean useHttp);

    public abstract void onProtocolFallback(boolean useHttp);

    /**
     * No-op by default; subclasses override it to react to transport errors.
     */
    public void onRequestError() {

    }

    /**
     * Each failed attempt raises the retry count and calls this method again. From a count of 0,
     * attempts run at counts 0, 1 and 2, and the call at count 3 returns null, so at most three
     * requests are sent.
     */
    public SessionRecord requestSession(SessionRequest request) {
        if (request == null) {
            return null;

        } else if (request.getRetryCount() > 2) {
            return null;
        }

        String host = getSessionAddress(request);
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        // Session requests always use HTTPS on port 443, whatever protocol DNS queries use.
        String url = "https://" + host + ":443" + "/httpdns/v2/s";
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Map<String, String> headers = buildHeaders();

        HttpResponse response = HttpClient2.request(getHost(), url, headers, request.getBody());
        // Any failure, whether transport error, non-success status or bad signature, is retried
        // the same way.
        if (response.hasError() || !response.isSuccessful() || isResponseInvalid(response)) {
            request.incrementRetryCount();
            return requestSession(request);
        }

        long now = TimeUtil.now();
        // The record is tied to the current network id and stamped with the time of receipt.
        SessionRecord record = new SessionRecord(NetworkUtil.getNetworkId(), response.getBody(), request.getScope(), request.getExtra());
        record.setTimestamp(now);
        return record;
    }

    public abstract String getSessionAddress(SessionRequest request);

    /**
     * Returns true to reject a reply. Missing headers reject it, an empty body accepts it before
     * any signature check, and otherwise source, nonce and sign headers must all be present.
     */
    public boolean isResponseInvalid(HttpResponse response) {
        Map<String, List<String>> headers = response.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return true;
        }

        String response_body = response.getBody();
        if (TextUtils.isEmpty(response_body)) {
            return false;
        }

        if (!headers.containsKey("httpdns-source")) {
            return true;
        }

        List<String> source_list = headers.get("httpdns-source");
        if (source_list == null || source_list.isEmpty()) {
            return true;
        }

        // When a header repeats, only its last value is used; the same holds for the nonce and
        // sign headers.
        String source = source_list.get(source_list.size() - 1);
        if (!TextUtils.equals(source, "netease")) {
            return true;
        }

        if (!headers.containsKey("httpdns-nonce")) {
            return true;
        }

        String timestamp;
        List<String> nonce_list = headers.get("httpdns-nonce");
        if (nonce_list == null || nonce_list.isEmpty()) {
            return true;

        } else {
            // The nonce value serves as the timestamp that is appended to the body for
            // verification.
            timestamp = nonce_list.get(nonce_list.size() - 1);
            if (TextUtils.isEmpty(timestamp)) {
                return true;
            }
        }

        if (!headers.containsKey("httpdns-sign")) {
            return true;
        }

        List<String> sign_list = headers.get("httpdns-sign");
        if (sign_list == null || sign_list.isEmpty()) {
            return true;

        } else {
            String sign = sign_list.get(sign_list.size() - 1);
            if (TextUtils.isEmpty(sign)) {
                return true;
            }

            boolean verify = false;
            try {
                String trusted_rsa_key = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIyYR92tGgfA18aQMOWtbkHNE/Y3w/wMsibUFYrz6Wzoh7O/vO1XOdFF40Im1Wm6emfrBksK4WCMLXUqJ21P4CcCAwEAAQ==";
                // The signed content is the body followed directly by the nonce, checked against
                // the embedded key; any exception from verification rejects the reply.
                verify = SignatureUtil.verify(trusted_rsa_key, response_body + timestamp, sign);
            } catch (Exception ex) {
                return true;
            }
            return !verify;
        }
    }
}
