/*
 * Handles the protocol-signing step before a video service session starts. A non-empty protocol
 * text is shown in a dialog the user must answer, and agreeing, or an empty protocol, starts the
 * video. Failures dismiss loading and report an error to the video listener.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.video.VideoSignProtocolDialog;

/**
 * 视频客服签署协议
 */

class VideoSignCallback implements RequestCallback<String> {

    VideoSignCallback(VideoServiceManager outer, VideoRequest target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public void onSuccess(String protocol) {
        UiHandler.get().post(() -> showSignProtocol(protocol, target));
    }

    @Override
    public void onFailed(int code) {
        // Loading is dismissed on the calling thread, before the error report is posted to the UI
        // handler.
        outer.dismissLoading(target.getSessionId());
        UiHandler.get().post(() -> reportServiceError(target));
    }

    @Override
    public void onException(Throwable exception) {
        outer.dismissLoading(target.getSessionId());
        UiHandler.get().post(() -> reportRequestError(target));
    }

    private void showSignProtocol(String protocol, VideoRequest target) {
        // An empty or null protocol skips the dialog and starts the video right away, without
        // dismissing loading here.
        if (TextUtils.isEmpty(protocol)) {
            VideoServiceManager.startVideo(outer, target);
            return;
        }
        outer.dismissLoading(target.getSessionId());
        VideoSignProtocolDialog dialog = new VideoSignProtocolDialog(VideoServiceManager.getContext(outer), protocol);
        // Not cancelable, so the dialog ends only through the choice callback.
        dialog.setCancelable(false);
        dialog.setOnClickListener(hasAgree -> onProtocolChoice(target,dialog,hasAgree));
        dialog.show();
    }

    private void reportServiceError(VideoRequest target) {
        // The listener is looked up and null-checked on each report, so with no listener the error
        // goes nowhere.
        if (VideoServiceManager.getVideoListener(outer) != null) {
            VideoServiceManager.getVideoListener(outer).onVideoError(target.getSessionId(), "请求视频客服失败,请稍候重试");
        }
    }

    private void reportRequestError(VideoRequest target) {
        if (VideoServiceManager.getVideoListener(outer) != null) {
            VideoServiceManager.getVideoListener(outer).onVideoError(target.getSessionId(), "请求视频客服错误,请稍候重试");
        }
    }

    private void onProtocolChoice(VideoRequest target, VideoSignProtocolDialog dialog, int hasAgree) {
        // 0 means declined and reports an error, while any other value starts the video; the
        // dialog is dismissed either way.
        if (hasAgree == 0) {
            if (VideoServiceManager.getVideoListener(outer) != null) {
                VideoServiceManager.getVideoListener(outer).onVideoError(target.getSessionId(), "未同意隐私权限,发起视频客服失败");
            }
        } else {
            VideoServiceManager.startVideo(outer, target);
        }
        dialog.dismiss();
    }

    private final VideoServiceManager outer;
    private final VideoRequest target;
}
