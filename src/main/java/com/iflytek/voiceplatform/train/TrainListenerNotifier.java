/*
 * Null-safe helpers that forward page-finish, training-error and training-finish events to an
 * ITrainListener. When the listener is null each call does nothing, so callers such as startTrain
 * can report errors without checking first.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.entities.TrainTask;
import com.iflytek.voiceplatform.interfaces.ITrainListener;

import java.util.List;

class TrainListenerNotifier {
    public static void notifyPageFinish(ITrainListener listener) {
        if (listener != null) {
            listener.onPageFinish();
        }
    }

    public static void notifyTrainError(ITrainListener listener, String errorCode, String msg) {
        if (listener != null) {
            listener.onTrainError(errorCode, msg);
        }
    }

    public static void notifyTrainFinish(ITrainListener listener, List<TrainTask> tasks) {
        if (listener != null) {
            listener.onTrainFinish(tasks);
        }
    }
}
