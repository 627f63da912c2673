package com.tencent.ai.tvs.base.wup;

import android.os.Handler;
import android.os.Looper;

import qrom.component.wup.base.IWorkRunner;

/**
 * Work runner of the speaker-cloud WUP requests (the merged class the request options name): runs
 * each result on the main thread, where the SDK's callbacks touch the UI.
 */
public class AfterMarketClickListener implements IWorkRunner {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable task) {
        mainHandler.post(task);
    }
}
