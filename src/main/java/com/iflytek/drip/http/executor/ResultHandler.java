/*
 * Runs on the main looper and hands posted TaskMessages back to their RequestTask: what 1 passes
 * the first data value as the final result, what 2 passes the whole array as progress values;
 * other codes are ignored.
 */
package com.iflytek.drip.http.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {

    public ResultHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
        TaskMessage taskMessage = (TaskMessage) message.obj;
        int what = message.what;
        switch (what) {
            case 1:
                RequestTask.dispatchResult(taskMessage.task, taskMessage.data[0]);
                break;
            case 2:
                Integer[] data = (Integer[]) taskMessage.data;
                RequestTask.dispatchProgress(taskMessage.task, data);
                break;
        }
    }
}
