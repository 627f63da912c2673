package com.syverio.networklib.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class HostListVerifier implements HostnameVerifier {

    public HostListVerifier(String[] hosts) {
        this.hosts = hosts;
    }


    public final String[] hosts;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Exact, case-insensitive match only. Subdomains and wildcards are rejected, and an empty
        // list rejects every host. A listed host must also match the session's certificate.
        for (String key : hosts) {
            if (key.equalsIgnoreCase(hostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        }
        return false;
    }
}
