package com.calverex.loguploader.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.api.IResultCallback;

import java.io.Serializable;
import java.util.Map;

/**
 * Uploads the app's logs to the cloud. businessParams: "extraUploadFiles" (list of file paths to
 * send along), "extraOnlyCustom" (send only those files, not the app's own log lines),
 * "crashAutoReport" (the files are crash logs reported on their own; they go once).
 */
public abstract class LogUploaderService extends MicroService {
    public abstract void uploadLog(Context context, Map<String, Serializable> businessParams, IResultCallback callback);

    /** Keeps a log line for the next upload. */
    public abstract void customLog(Context context, String content);
}
