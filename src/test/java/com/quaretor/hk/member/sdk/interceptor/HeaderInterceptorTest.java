package com.quaretor.hk.member.sdk.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.quaretor.hk.member.sdk.constants.Constants;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The member SDK's url_name header picks the host a request goes to (path and query stay) and is not sent on.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    private HttpServer server;
    private String pathAndQuery;
    private Headers received;
    private final String trtcBefore = Constants.BaseUrlTrtc;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            pathAndQuery = exchange.getRequestURI().toString();
            received = exchange.getRequestHeaders();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Constants.BaseUrlTrtc = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        Constants.BaseUrlTrtc = trtcBefore;
        server.stop(0);
    }

    @Test
    public void trtcRequestGoesToTheTrtcHostWithTheCommonHeaders() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(ApplicationProvider.getApplicationContext())).build();
        Request request = new Request.Builder().url("http://member.invalid:8822/api/room/roomRecord?x=1")
                .header("url_name", "trtc").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("/api/room/roomRecord?x=1", pathAndQuery);
        assertNull(received.getFirst("url_name"));
        assertEquals("1.0", received.getFirst("api-version"));
        assertEquals("zh_CN", received.getFirst("language"));
    }
}
