/*
 * Chooses the servers used for DNS and session queries over HTTP and forwards the queries to the
 * inherited request methods. Hosts come from the HttpDnsManager pool, with a fixed default host
 * used when the pool has nothing to offer.
 */
package com.qiyukf;

import app.text.LogUtils;

public class HttpDnsResolver extends HttpDnsClient {

    @Override
    public SessionRecord querySession(SessionRequest sessionRequest) {
        return requestSession(sessionRequest);
    }

    @Override
    public String getSessionAddress(SessionRequest sessionRequest) {
        // The host used last is passed in to be skipped, so a retry tries a different host. The
        // chosen host is also stored back on the request.
        String host = HttpDnsManager.getInstance().pickHostExcluding(true, sessionRequest.getUsedHost());

        sessionRequest.setHost(host);

        return host;
    }

    @Override
    public HttpResponse2 queryDomains(DnsRequest dnsRequest) throws Exception {
        return resolveDomains(dnsRequest);
    }

    @Override
    public String getServerAddress(boolean mayRefresh) {
        String serverHost = HttpDnsManager.getInstance().pickHost(true);
        // The fixed host from getHost is used only when the manager has no host to give.
        if (serverHost == null) {
            serverHost = getHost();
        }
        // For example, with host "h" this returns "h:80" when mayRefresh is true, and "h:443"
        // otherwise.
        if (mayRefresh) {
            return LogUtils.newBuilderFromString(serverHost).append(":80").toString();
        } else {
            return LogUtils.newBuilderFromString(serverHost).append(":443").toString();
        }
    }

    @Override
    public void onProtocolFallback(boolean sessionRequest) {
        // Only a fallback that happens during a session request is recorded in DnsStats; other
        // fallbacks are ignored.
        if (sessionRequest) {
            DnsStats.getInstance().setFallback(true);
        }
    }

    @Override
    public String getHost() {
        return "httpdns.n.netease.com";
    }

}
