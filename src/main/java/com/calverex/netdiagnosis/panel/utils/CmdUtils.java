package com.calverex.netdiagnosis.panel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** What the system tells of a process. */
public class CmdUtils {

    /**
     * The package (process) name of a pid, from its command line (/proc/pid/cmdline), or null when
     * it can't be read.
     */
    public static String getPackage(String pid) {
        File cmdline = new File("/proc/" + pid + "/cmdline");
        try (InputStream in = new FileInputStream(cmdline)) {
            byte[] buffer = new byte[256];
            int read = in.read(buffer);
            if (read <= 0) {
                return null;
            }
            int end = 0;
            while (end < read && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
