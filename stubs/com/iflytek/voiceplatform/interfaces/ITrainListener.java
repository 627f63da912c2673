// Stand-in for iFlytek's SDK (not served): told how a voice training on its page ends.
package com.iflytek.voiceplatform.interfaces;

import com.iflytek.voiceplatform.entities.TrainTask;

import java.util.List;

public interface ITrainListener {
    void onPageFinish();

    void onTrainError(String errorCode, String message);

    void onTrainFinish(List<TrainTask> tasks);
}
