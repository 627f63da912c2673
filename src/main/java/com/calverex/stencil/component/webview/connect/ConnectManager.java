package com.calverex.stencil.component.webview.connect;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a URL off the main thread and hands the body to the listener.
 */
public class ConnectManager {
    private static final ConnectManager INSTANCE = new ConnectManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    public void connect(final String url, final HttpConnectListener<HttpResponse> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        listener.onFinish(null, code);
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    listener.onFinish(new HttpResponse(code, out.toByteArray()), 0);
                } catch (Exception e) {
                    listener.onFinish(null, -1);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
