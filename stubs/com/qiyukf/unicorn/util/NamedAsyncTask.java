// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a background task run on a thread of
//   the given name, its result handed to the main thread.
package com.qiyukf.unicorn.util;

import android.os.Handler;
import android.os.Looper;

public abstract class NamedAsyncTask<Params, Progress, Result> {
    private final String name;

    public NamedAsyncTask(String name) {
        this.name = name;
    }

    public abstract Result doInBackground(Params[] params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Result result = doInBackground(params);
            main.post(() -> onPostExecute(result));
        }, name).start();
    }
}
