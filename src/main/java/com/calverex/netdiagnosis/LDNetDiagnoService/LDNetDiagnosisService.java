package com.calverex.netdiagnosis.LDNetDiagnoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calverex.netdiagnosis.DomainHelper;
import com.calverex.netdiagnosis.LDNetDiagnoUtils.LDNetUtil;
import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.model.DomainPort;

import java.net.InetAddress;

/**
 * One diagnosis run over the configured domains, on its own thread: for each domain a header
 * line, then the checks it enables (ping, TCP connect to its port, trace route). The listener
 * hears each line with the number of steps done (1 at the start, one more per domain and per
 * check) and the whole log at the end.
 */
public class LDNetDiagnosisService {

    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final DomainPort[] urls;
    private final String uid;
    private final String deviceId;
    private final String carrier;
    private final String countryCode;
    private final LDNetDiagnosisListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StringBuilder log = new StringBuilder();

    private boolean useJNICTrace;
    private volatile boolean stopped;
    private int progress;
    private Thread worker;
    private Thread ending;

    public LDNetDiagnosisService(Context context, String appCode, String appName, String appVersion,
                                 DomainPort[] urls, String uid, String deviceId, String carrier,
                                 String countryCode, LDNetDiagnosisListener listener) {
        this.context = context;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.urls = urls == null ? new DomainPort[0] : urls;
        this.uid = uid;
        this.deviceId = deviceId;
        this.carrier = carrier;
        this.countryCode = countryCode;
        this.listener = listener;
    }

    public void setIfUseJNICTrace(boolean use) {
        useJNICTrace = use;
    }

    /** Starts the run; a second call while one runs does nothing. */
    public synchronized void execute() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        final Thread previous = ending;
        worker = new Thread(() -> {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    return;
                }
            }
            synchronized (this) {
                if (worker != Thread.currentThread()) {
                    return;
                }
                stopped = false;
            }
            synchronized (log) {
                log.setLength(0);
            }
            run();
        }, "net-diagnosis");
        worker.start();
    }

    /** Stops the run: the listener hears nothing more. */
    public synchronized void stopNetDiagnosis() {
        stopped = true;
        LDNetSocket.getInstance().resetInstance();
        LDNetTraceRoute.getInstance().resetInstance();
        if (worker != null) {
            ending = worker;
        }
        worker = null;
    }

    private void run() {
        progress = 1;
        record(context.getString(R.string.network_diagnosis_log_app, appName, appVersion) + "\n", false);
        boolean connected = Boolean.TRUE.equals(LDNetUtil.isNetworkConnected(context));
        record(context.getString(connected ? R.string.network_diagnosis_log_connected
                : R.string.network_diagnosis_log_disconnected) + "\n", false);
        for (DomainPort url : urls) {
            if (stopped) {
                return;
            }
            record("\n" + context.getString(R.string.network_diagnosis_log_domain) + url.getContent() + "\n", true);
            if (url.getEnablePing()) {
                LDNetPing ping = new LDNetPing(4, pingLog -> record(pingLog, false));
                boolean ok = ping.exec(url.getDomain(), url.getAlias(), false);
                record(context.getString(ok ? R.string.network_diagnosis_log_ping_ok
                        : R.string.network_diagnosis_log_ping_failed) + "\n", true);
            }
            if (stopped) {
                return;
            }
            if (url.getEnableSocket()) {
                LDNetSocket socket = LDNetSocket.getInstance();
                socket.initListener(new LDNetSocket.LDNetSocketListener() {
                    @Override
                    public void OnNetSocketUpdated(String line) {
                        record(line, false);
                    }

                    @Override
                    public void OnNetSocketFinished(String socketLog) {
                    }
                });
                InetAddress[] addresses = new DomainHelper().parse(url.getDomain());
                socket.remoteInet = addresses;
                boolean ok = socket.exec(url.getDomain(), url.getPort());
                record(context.getString(ok ? R.string.network_diagnosis_log_connect_ok
                        : R.string.network_diagnosis_log_connect_failed) + "\n", true);
            }
            if (stopped) {
                return;
            }
            if (url.getEnableTraceRoute()) {
                LDNetTraceRoute trace = LDNetTraceRoute.getInstance();
                trace.isCTrace = useJNICTrace;
                trace.initListener(new LDNetTraceRoute.LDNetTraceRouteListener() {
                    @Override
                    public void onNetTraceUpdate(String line) {
                        record(line, false);
                    }

                    @Override
                    public void onNetTraceFinish() {
                    }
                });
                trace.startTraceRoute(url.getDomain());
                record("", true);
            }
        }
        if (stopped) {
            return;
        }
        String all;
        synchronized (log) {
            all = log.toString();
        }
        main.post(() -> {
            if (!stopped && listener != null) {
                listener.onNetDiagnosisFinish(all);
            }
        });
    }

    /** Adds a line to the log and tells the listener; step counts it as one step done. */
    private void record(String line, boolean step) {
        synchronized (log) {
            log.append(line);
        }
        if (step) {
            progress++;
        }
        String done = String.valueOf(progress);
        if (listener != null && !line.isEmpty()) {
            main.post(() -> {
                if (!stopped) {
                    listener.onNetDiagnosisUpdate(line, done);
                }
            });
        }
    }
}
