/*
 * Watches native crashes for ones that involve the V8 engine library and reports them as a
 * statistics event, together with device info recorded earlier. Creating the singleton registers
 * the crash callback, so getInstance must run before a crash for it to be caught. reportDevInfo
 * stores the map that reportRnNativeCrash sends; until it has run, that map is null.
 * writeCrashFile is separate: it appends text to a file under the app's external Downloads/Crash
 * folder.
 */
package com.calverex.smart.panel.react_native.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.calverex.smart.android.common.utils.FileUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.crashcaught.ICrashCallback;
import com.calverex.smart.crashcaught.ThingCrash;
import com.calverex.smart.statapi.StatService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NativeCrashManager {
    private Map<String, Object> mDevInfo;

    public static class Holder {
        /**
         * Built when getInstance first touches Holder, which is also when the crash callback gets
         * registered.
         */
        public static NativeCrashManager instance = new NativeCrashManager();
    }

    public static NativeCrashManager getInstance() {
        return Holder.instance;
    }

    private NativeCrashManager() {
        ThingCrash.registerNativeCrashCallback(new ICrashCallback() {
            @Override
            public void onResult(String crashPathName, String timestamp, String crashInfo) {
                // Every failure while reading the dump or reporting is swallowed, so the callback
                // itself never throws back into the crash handler.
                try {
                    File crashFile = new File(crashPathName);
                    if (crashFile.exists()) {
                        // Reads the whole dump from offset 0 in one call, with the file length
                        // cast to int.
                        byte[] bytes = FileUtil.readFile(crashFile, 0L, (int) crashFile.length());
                        // Bytes are decoded with the default charset and lowercased, so the
                        // libv8android match ignores case.
                        if (new String(bytes).toLowerCase().contains("libv8android")) {
                            NativeCrashManager.this.reportRnNativeCrash();
                        }
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    public void reportDevInfo(Activity activity, Bundle bundle) {
        try {
            // Replaces any earlier device info rather than merging, then adds the activity's hash
            // code under rnActivityHash.
            this.mDevInfo = convert(bundle);
            this.mDevInfo.put("rnActivityHash", String.valueOf(activity.hashCode()));
        } catch (Throwable th) {
        }
    }

    public void reportRnNativeCrash() {
        try {
            StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
            if (statService != null) {
                // Sends whatever reportDevInfo last stored, or null if it has not run; a missing
                // stat service means no report.
                statService.reportEventSync("ThingSmartRnNativeCrash", "Event", this.mDevInfo);
            }
        } catch (Throwable th) {
        }
    }

    public void writeCrashFile(Context context, String content) {
        String pathName = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Crash/";
        // The name is the context's hash code, a dash, then the time to the minute, so writes from
        // one context within the same minute go to the same file.
        File file = new File(pathName, new StringBuilder().append(context.hashCode()).append("-").append(formatDate(System.currentTimeMillis())).append(".txt").toString());
        // An existing file is appended to; otherwise the folders and the file are created first.
        if (file.exists()) {
            writeFile(file, content);
            return;
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            writeFile(file, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeFile(File file, String content) {
        FileOutputStream outputStream = null;
        try {
            // Append mode keeps earlier content; the text is encoded with the default charset.
            outputStream = new FileOutputStream(file, true);
            outputStream.write(content.getBytes());
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not the write succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Map<String, Object> convert(Bundle bundle) {
        Map<String, Object> result = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    // Values are kept as their toString text and null values are dropped; a null
                    // bundle gives an empty map.
                    result.put(key, value.toString());
                }
            }
        }
        return result;
    }

    private String formatDate(long time) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
        try {
            return format.format(new Date(time));
        } catch (Exception e) {
            return null;
        }
    }
}
