// Stand-in for iFlytek's SDK (not served): the voice platform's training: the user's training rights and
//   tasks, and the training page.
package com.iflytek.voiceplatform.interfaces;

import android.webkit.WebView;

import com.iflytek.voiceplatform.entities.TrainAuthority;
import com.iflytek.voiceplatform.entities.TrainMode;
import com.iflytek.voiceplatform.entities.UserVoice;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

public interface IVoiceTrainer {
    void queryTrainAuth(String userId, String sign, IActionResultListener<TrainAuthority> listener);

    void queryTrainStates(String userId, String token, List<String> trainIds, IActionResultListener<List<UserVoice>> listener);

    void startTrain(WebView webView, String userId, String token, TrainMode trainMode, ITrainListener listener);

    void stopTrain();
}
