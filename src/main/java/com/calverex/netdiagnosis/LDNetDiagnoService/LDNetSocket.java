package com.calverex.netdiagnosis.LDNetDiagnoService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP connect check: connects CONNECT_COUNT times to each of remoteInet on the port and reports
 * the connect times. One shared instance; resetInstance drops it.
 */
public class LDNetSocket {

    public interface LDNetSocketListener {
        void OnNetSocketUpdated(String log);

        void OnNetSocketFinished(String log);
    }

    private static final int CONNECT_COUNT = 3;
    private static final int TIMEOUT_MS = 6000;

    private static LDNetSocket instance;

    /** Whether the native connect was asked for; connects go through Java sockets either way. */
    public boolean isCConn;
    /** The addresses to connect to, resolved by the caller. */
    public InetAddress[] remoteInet;

    private LDNetSocketListener listener;

    private LDNetSocket() {
    }

    public static synchronized LDNetSocket getInstance() {
        if (instance == null) {
            instance = new LDNetSocket();
        }
        return instance;
    }

    public void initListener(LDNetSocketListener listener) {
        this.listener = listener;
    }

    public boolean isCConn() {
        return isCConn;
    }

    public void setCConn(boolean cConn) {
        isCConn = cConn;
    }

    public InetAddress[] getRemoteInet() {
        return remoteInet;
    }

    public void setRemoteInet(InetAddress[] remoteInet) {
        this.remoteInet = remoteInet;
    }

    /**
     * Connects to the port of every address; true when every address accepted at least one
     * connect. No addresses (the domain did not resolve) is a failure.
     */
    public boolean exec(String host, int port) {
        StringBuilder log = new StringBuilder();
        if (remoteInet == null || remoteInet.length == 0) {
            log.append("connect to host failed: ").append(host).append(" did not resolve\n");
            finish(log);
            return false;
        }
        boolean all = true;
        for (InetAddress address : remoteInet) {
            long total = 0;
            int ok = 0;
            StringBuilder times = new StringBuilder();
            for (int i = 0; i < CONNECT_COUNT; i++) {
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
                    long used = System.currentTimeMillis() - start;
                    total += used;
                    ok++;
                    times.append(used).append("ms ");
                } catch (IOException e) {
                    times.append("failed ");
                }
            }
            String line = "connect to " + address.getHostAddress() + ":" + port + " " + times.toString().trim()
                    + (ok > 0 ? ", average " + (total / ok) + "ms" : "") + "\n";
            log.append(line);
            if (listener != null) {
                listener.OnNetSocketUpdated(line);
            }
            if (ok == 0) {
                all = false;
            }
        }
        finish(log);
        return all;
    }

    private void finish(StringBuilder log) {
        if (listener != null) {
            listener.OnNetSocketFinished(log.toString());
        }
    }

    /** Drops the shared instance; the next getInstance() makes a new one. */
    public void resetInstance() {
        synchronized (LDNetSocket.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
