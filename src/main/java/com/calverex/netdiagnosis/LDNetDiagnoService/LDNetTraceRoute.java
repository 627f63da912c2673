package com.calverex.netdiagnosis.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Trace route by pinging the host with a growing TTL: each hop that answers "time exceeded"
 * names itself in the ping output, the host itself answers with a reply. One shared instance.
 */
public class LDNetTraceRoute {

    public interface LDNetTraceRouteListener {
        void onNetTraceUpdate(String log);

        void onNetTraceFinish();
    }

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^\\s:]+)");
    private static final Pattern TIME = Pattern.compile("time=([0-9.]+)");

    private static LDNetTraceRoute instance;

    /** Whether the native trace was asked for; hops are pinged with the system command either way. */
    public boolean isCTrace;

    private LDNetTraceRouteListener listener;
    private volatile boolean stopped;

    private LDNetTraceRoute() {
    }

    public static synchronized LDNetTraceRoute getInstance() {
        if (instance == null) {
            instance = new LDNetTraceRoute();
        }
        return instance;
    }

    public void initListener(LDNetTraceRouteListener listener) {
        this.listener = listener;
    }

    public boolean isCTrace() {
        return isCTrace;
    }

    public void setCTrace(boolean cTrace) {
        isCTrace = cTrace;
    }

    /** True when the host itself answered within MAX_HOPS hops. */
    public boolean startTraceRoute(String host) {
        boolean reached = false;
        for (int ttl = 1; ttl <= MAX_HOPS && !stopped; ttl++) {
            String output;
            try {
                output = ping(host, ttl);
            } catch (IOException e) {
                update("traceroute failed: " + e.getMessage() + "\n");
                break;
            }
            Matcher time = TIME.matcher(output);
            Matcher from = FROM.matcher(output);
            if (time.find()) {
                String address = from.find() ? from.group(1) : host;
                update(ttl + "\t" + address + "\t" + time.group(1) + "ms\n");
                reached = true;
                break;
            } else if (from.find()) {
                update(ttl + "\t" + from.group(1) + "\n");
            } else {
                update(ttl + "\t*\n");
            }
        }
        if (listener != null) {
            listener.onNetTraceFinish();
        }
        return reached;
    }

    private String ping(String host, int ttl) throws IOException {
        Process process = new ProcessBuilder("ping", "-c", "1", "-W", "2", "-t", String.valueOf(ttl), host)
                .redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
        } finally {
            process.destroy();
        }
        return out.toString();
    }

    private void update(String log) {
        if (listener != null) {
            listener.onNetTraceUpdate(log);
        }
    }

    /** Stops a running trace and drops the shared instance. */
    public void resetInstance() {
        stopped = true;
        synchronized (LDNetTraceRoute.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
