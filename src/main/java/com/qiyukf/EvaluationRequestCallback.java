/*
 * Handles the answer to whether a session needs evaluation before a video request proceeds: each
 * outcome is posted to the UI handler, which then either shows an evaluation dialog or continues
 * the request at once.
 */
package com.qiyukf;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * 请求评价回调
 */

class EvaluationRequestCallback implements RequestCallback<EvaluationResult> {

    EvaluationRequestCallback(VideoServiceManager outer, VideoRequest target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public void onSuccess(EvaluationResult evaluation) {
        UiHandler.get().post(() -> showEvaluation(evaluation, target));
    }

    @Override
    public void onFailed(int code) {
        UiHandler.get().post(() -> finish(target));
    }

    @Override
    public void onException(Throwable exception) {
        UiHandler.get().post(() -> notifyFinished(target));
    }

    private void finish(VideoRequest target) {
        VideoServiceManager.continueRequest(outer, target);
    }

    private void notifyFinished(VideoRequest target) {
        VideoServiceManager.continueRequest(outer, target);
    }

    /**
     * The dialog is shown only when evaluation is needed, its data and options are non-null and
     * the context is an Activity; otherwise the request continues immediately. Loading is
     * dismissed before the dialog, whose callback later resumes the request.
     */
    private void showEvaluation(EvaluationResult evaluation, VideoRequest target) {
        if (evaluation.needEvaluation()
                && evaluation.getData() != null
                && evaluation.getData().getOptions() != null
                && VideoServiceManager.getContext(outer) instanceof Activity) {
            outer.dismissLoading(target.getSessionId());
            new EvaluationDialog(VideoServiceManager.getContext(outer), target.getSessionId(),
                    evaluation, new EvaluationDialogCallback(this, target)).show();
        } else {
            finish(target);
        }
    }

    /**
     * Package-visible because the dialog callback reads it to reach the manager.
     */
    final VideoServiceManager outer;
    private final VideoRequest target;
}
