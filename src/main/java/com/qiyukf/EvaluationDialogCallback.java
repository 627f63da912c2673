/*
 * Completion handler for the evaluation dialog: it records that evaluation finished for the
 * session and resumes the pending video request.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.api.event.EventService;

/**
 * 评价弹窗callback
 */

class EvaluationDialogCallback extends RequestCallbackWrapper {

    EvaluationDialogCallback(EvaluationRequestCallback requestCallback, VideoRequest target) {
        this.requestCallback = requestCallback;
        this.target = target;
    }

    @Override
    public void onResult(int code, Object result, Throwable exception) {
        // Code 400 additionally cancels the evaluation event; every code then marks evaluation
        // done and continues the request, in that order.
        if (code == 400) {
            EventService.cancelEvaluation(target.getSessionId());
        }
        VideoServiceManager.onEvaluationDone(requestCallback.outer, target.getSessionId());
        VideoServiceManager.continueRequest(requestCallback.outer, target);
    }


    private final EvaluationRequestCallback requestCallback;
    private final VideoRequest target;

}
