package com.tencent.tvs.common.iplist.platform;

import android.content.Context;

import com.tencent.tvs.common.iplist.data.IpListResponse;

import java.io.IOException;

/**
 * What the IP list resolvers need from the platform they run on: network state, DNS, HTTP, the
 * online IP list service and the echo test of a service address.
 */
public interface PlatformService {

    Context context();

    boolean isNetworkDisconnected();

    /** @return the resolved IP, or null if the host is unknown. */
    String resolveViaSystemDns(String domain);

    String fetchHttp(String url) throws IOException;

    IpListResponse fetchServiceIpList(String[] domains) throws IOException;

    /** Returns normally when the service at ip:port answers its echo test, throws otherwise. */
    void testService(String domain, String ip, int port) throws IOException;
}
