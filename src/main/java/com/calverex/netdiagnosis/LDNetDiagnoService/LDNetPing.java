package com.calverex.netdiagnosis.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Pings a host with the system ping command, sendCount packets, and hands the command's output
 * to the listener.
 */
public class LDNetPing {

    public interface LDNetPingListener {
        void OnNetPingFinished(String log);
    }

    private final int sendCount;
    private final LDNetPingListener listener;

    public LDNetPing(int sendCount, LDNetPingListener listener) {
        this.sendCount = sendCount;
        this.listener = listener;
    }

    /**
     * Pings host; alias names it in the log. isNeedL pings once instead of sendCount times.
     * True when at least one reply came back.
     */
    public boolean exec(String host, String alias, boolean isNeedL) {
        int count = isNeedL ? 1 : sendCount;
        StringBuilder log = new StringBuilder("PING ").append(alias).append('\n');
        boolean reached = false;
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", "2", host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("time=")) {
                    reached = true;
                }
                log.append(line.replace(host, alias)).append('\n');
            }
            process.waitFor();
        } catch (IOException e) {
            log.append("ping failed: ").append(e.getMessage()).append('\n');
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            log.append("ping interrupted\n");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (listener != null) {
            listener.OnNetPingFinished(log.toString());
        }
        return reached;
    }
}
