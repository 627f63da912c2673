/*
 * Null-safe dispatch to a RecordCallback2: each method does nothing when the callback is null.
 * That is the case after AudioRecorder2.releaseResources or when no callback was supplied, so
 * events sent then are silently lost.
 */
package com.iflytek.voiceplatform.train.audio;

class RecordCallbacks {
    public static void notifyStarted(RecordCallback2 callback, String id) {
        if (callback != null) {
            callback.onStarted(id);
        }
    }

    public static void notifyError(RecordCallback2 recordCallback, String id, String errorCode) {
        if (recordCallback != null) {
            recordCallback.onError(id, errorCode);
        }
    }

    public static void notifyReset(RecordCallback2 callback, String id) {
        if (callback != null) {
            callback.onReset(id);
        }
    }

    public static void notifyFinished(RecordCallback2 callback, String id, String path) {
        if (callback != null) {
            callback.onFinished(id, path);
        }
    }
}
