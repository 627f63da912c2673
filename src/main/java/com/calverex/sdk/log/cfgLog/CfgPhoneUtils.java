/*
 * Static helpers that read device state: memory figures parsed from /proc/meminfo, internal
 * storage sizes from StatFs on the data directory, battery level from BatteryManager, a root check
 * for su binaries, and a random hex identifier. getDiskUsage and getMemoryUsage turn raw figures
 * into "Available:x/Total:y" strings in gigabytes, which CfgPhoneInfo places into its info map.
 * The class has no fields, so calls share no state.
 */
package com.calverex.sdk.log.cfgLog;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CfgPhoneUtils {


    public static String getCpuUsege() {
        String usage = "";
        File file = new File("proc/stat");
        List<String> params = new ArrayList<>();
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("cpu")) {
                    String param = line.substring(line.indexOf("u") + 1);
                    String[] paramEs = param.split(" ");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return usage;
    }

    /**
     * Returns the remaining battery charge as an integer percentage; context must be non-null
     * because getSystemService is called on it directly.
     */
    public static int getBatterManager(Context context) {
        int capacity = 0;
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        capacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return capacity;
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes are blocks times block size, and dividing by 1024 gives kilobytes, e.g.
        // 1,000,000 available blocks of 4096 bytes give 4,000,000 KB.
        return availableBlocks * blockSize / 1024;
    }

    /**
     * Same calculation over the total block count, so the result is also in kilobytes.
     */
    public static long getTotalInternaltorageSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize / 1024;
    }

    public static String getDiskUsage() {
        // Both sizes arrive in KB, and two more divisions by 1024 turn them into GB, e.g.
        // 4,000,000 KB becomes about 3.81.
        return new StringBuilder("Available:").append(getAvailableInternalMemorySize() / 1024f / 1024f).append("/Total:")
                .append(getTotalInternaltorageSize() / 1024f / 1024f).append(" GB").toString();
    }

    /**
     * Reads MemTotal and MemAvailable from /proc/meminfo, keeping the raw text after the colon,
     * such as "   3844552 kB", and starts both at "0" in case a line is missing.
     */
    public static String getMemoryUsage() {
        File file = new File("/proc/meminfo");
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String total = "0";
        String availabel = "0";
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("MemTotal:")) {
                    total = line.substring(line.indexOf(":") + 1);
                }
                if (line.contains("MemAvailable:")) {
                    availabel = line.substring(line.indexOf(":") + 1);
                    // The break ends the scan at MemAvailable, so MemTotal is only captured if it
                    // appears earlier in the file; without a MemAvailable line the loop reads to
                    // the end.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String returnValue = "";
        try {
            // Spaces and the kb suffix are stripped before parsing, so " 3844552 kB" becomes
            // 3844552, which divided by 1024 twice gives about 3.67; any parse failure leaves the
            // result as an empty string.
            returnValue = "Available:" + Float.parseFloat(availabel.replace(" ", "").toLowerCase().replace("kb", "")) / 1024f / 1024f + "/Total:" +
                    Float.parseFloat(total.replace(" ", "").toLowerCase().replace("kb", "")) / 1024f / 1024f + "GB";
        } catch (Exception e) {
        }
        return returnValue;
    }

    /**
     * Reports root when an su binary exists in /system/bin or /system/xbin; an exception during
     * the check yields false.
     */
    public static boolean isRoot() {
        boolean root = false;
        try {
            if (!(new File("/system/bin/su").exists()) && !(new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {

        }
        return root;
    }


    public static String createUUID() {
        // A random UUID with its hyphens removed, which leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return uuid;
    }
}
