package com.calverex.loguploader;

import android.content.Context;

import com.calverex.loguploader.api.LogUploaderService;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends log files to the cloud (API thing.m.app.log.upload): each file's name and text. The app's
 * own lines (customLog) are kept in filesDir/logUploader/custom.log and go along unless the call
 * asks for its files only. Crash logs that reached the cloud are deleted so that they go once.
 */
@ThingService("com.calverex.loguploader.api.LogUploaderService")
public class LogUploaderServiceImpl extends LogUploaderService {
    private static final String TAG = "LogUploaderService";
    static final String API_LOG_UPLOAD = "thing.m.app.log.upload";
    private final Business mBusiness = new Business();

    private static File customLog(Context context) {
        File dir = new File(context.getFilesDir(), "logUploader");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "custom.log");
    }

    private static void dropSentPart(File file, int sentLength) {
        synchronized (LogUploaderServiceImpl.class) {
            try {
                byte[] all = Files.readAllBytes(file.toPath());
                if (all.length <= sentLength) {
                    file.delete();
                } else {
                    Files.write(file.toPath(), Arrays.copyOfRange(all, sentLength, all.length));
                }
            } catch (IOException e) {
                L.w(TAG, "can't trim " + file + ": " + e.getMessage());
            }
        }
    }

    @Override
    public void customLog(Context context, String content) {
        synchronized (LogUploaderServiceImpl.class) {
            try (FileWriter writer = new FileWriter(customLog(context), true)) {
                writer.write(content);
                writer.write('\n');
            } catch (IOException e) {
                L.e(TAG, "customLog failed", e);
            }
        }
    }

    @Override
    public void uploadLog(Context context, Map<String, Serializable> businessParams, final IResultCallback callback) {
        Map<String, Serializable> params = businessParams == null ? new HashMap<>() : businessParams;
        final List<File> files = new ArrayList<>();
        Object extra = params.get("extraUploadFiles");
        if (extra instanceof List) {
            for (Object path : (List<?>) extra) files.add(new File(String.valueOf(path)));
        }
        final boolean onlyCustom = Boolean.TRUE.equals(params.get("extraOnlyCustom"));
        final boolean crashAutoReport = Boolean.TRUE.equals(params.get("crashAutoReport"));
        if (!onlyCustom && customLog(context).exists()) files.add(customLog(context));

        List<Map<String, String>> logs = new ArrayList<>();
        final List<File> sent = new ArrayList<>();
        final int[] customSent = {0};
        for (File file : files) {
            try {
                Map<String, String> log = new HashMap<>();
                log.put("name", file.getName());
                byte[] bytes;
                synchronized (LogUploaderServiceImpl.class) {
                    bytes = Files.readAllBytes(file.toPath());
                }
                if (file.equals(customLog(context))) customSent[0] = bytes.length;
                log.put("content", new String(bytes, StandardCharsets.UTF_8));
                logs.add(log);
                sent.add(file);
            } catch (IOException e) {
                L.w(TAG, "can't read " + file + ": " + e.getMessage());
            }
        }
        if (logs.isEmpty()) {
            if (callback != null) callback.onSuccess();
            return;
        }
        ThingApiParams apiParams = new ThingApiParams(API_LOG_UPLOAD, "1.0");
        apiParams.putPostData("logs", logs);
        apiParams.putPostData("crashAutoReport", crashAutoReport);
        mBusiness.asyncRequestBoolean(apiParams, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                for (File file : sent) {
                    if (file.equals(customLog(context))) dropSentPart(file, customSent[0]);
                    else if (crashAutoReport) file.delete();
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
