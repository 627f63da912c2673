package com.calverex.smart.android.network.http;

import com.calverex.smart.android.common.utils.L;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs how long each HTTP call of the network layer takes: DNS, connect and the whole call, with
 * the reason when it fails. FACTORY makes one listener per call.
 */
public class HttpEventListener extends EventListener {
    private static final String TAG = "HttpEventListener";

    public static final EventListener.Factory FACTORY = call -> new HttpEventListener(call);

    private final String url;
    private long callStart;
    private long dnsStart;
    private long connectStart;

    public HttpEventListener(Call call) {
        this.url = call.request().url().host() + call.request().url().encodedPath();
    }

    @Override
    public void callStart(Call call) {
        callStart = System.nanoTime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        L.d(TAG, url + " dns " + millisSince(dnsStart) + "ms");
    }

    @Override
    public void connectStart(Call call, java.net.InetSocketAddress inetSocketAddress, java.net.Proxy proxy) {
        connectStart = System.nanoTime();
    }

    @Override
    public void connectEnd(Call call, java.net.InetSocketAddress inetSocketAddress, java.net.Proxy proxy, okhttp3.Protocol protocol) {
        L.d(TAG, url + " connect " + millisSince(connectStart) + "ms " + protocol);
    }

    @Override
    public void callEnd(Call call) {
        L.d(TAG, url + " done " + millisSince(callStart) + "ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        L.w(TAG, url + " failed after " + millisSince(callStart) + "ms: " + ioe.getMessage());
    }

    private static long millisSince(long start) {
        return (System.nanoTime() - start) / 1_000_000L;
    }
}
