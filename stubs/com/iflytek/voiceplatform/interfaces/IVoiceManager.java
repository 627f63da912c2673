// Stand-in for iFlytek's SDK (not served): the voice platform's trained voices of a user: listed and deleted.
package com.iflytek.voiceplatform.interfaces;

import com.iflytek.voiceplatform.entities.VoiceListResponse;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

public interface IVoiceManager {
    void deleteVoice(String userId, String token, String voiceId, IActionResultListener<Boolean> listener);

    void queryVoices(String userId, String token, int offset, int count, IActionResultListener<VoiceListResponse> listener);
}
