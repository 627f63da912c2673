// Stand-in for iFlytek's SDK (not served): runs drip HTTP requests on a pool of worker threads and keeps
//   those not finished.
package com.iflytek.drip.http.model;

import com.iflytek.drip.http.executor.LiteThreadFactory;
import com.iflytek.drip.http.executor.RequestTask;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestDispatcher {
    private static final RequestDispatcher INSTANCE = new RequestDispatcher();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, new LiteThreadFactory());
    private final Set<HttpRequest2> running = ConcurrentHashMap.newKeySet();

    private RequestDispatcher() {
    }

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void enqueue(HttpRequest2 request) {
        running.add(request);
        executor.execute(new RequestTask(request));
    }

    public void finish(HttpRequest2 request) {
        running.remove(request);
    }
}
