// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the video customer-service flow:
//   evaluation and privacy protocol first, then the call. There is no video service here, so the call itself ends
//   in an error told to the listener.
package com.qiyukf;

import android.content.Context;

import com.qiyukf.unicorn.widget.dialog.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class VideoServiceManager {
    public interface VideoListener {
        void onVideoError(String sessionId, String message);
    }

    private final Context context;
    private final VideoListener listener;
    private final Map<String, ProgressDialog> loading = new HashMap<>();

    public VideoServiceManager(Context context, VideoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Context getContext(VideoServiceManager manager) {
        return manager.context;
    }

    public static VideoListener getVideoListener(VideoServiceManager manager) {
        return manager.listener;
    }

    public void dismissLoading(String sessionId) {
        ProgressDialog dialog = loading.remove(sessionId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The evaluation step is over for the session. */
    public static void onEvaluationDone(VideoServiceManager manager, String sessionId) {
        manager.dismissLoading(sessionId);
    }

    public static void continueRequest(VideoServiceManager manager, VideoRequest request) {
        startVideo(manager, request);
    }

    public static void startVideo(VideoServiceManager manager, VideoRequest request) {
        manager.dismissLoading(request.getSessionId());
        if (manager.listener != null) {
            manager.listener.onVideoError(request.getSessionId(), "视频客服暂不可用");
        }
    }
}
