/*
 * Carries a download outcome to the file callback: once posted to a handler, it reports an error
 * message through onError or a finished file through onSuccess, chosen by an integer type.
 */
package com.belnovia.belnovia.upgrade;

import com.syverio.upgrade.HttpManager;

import java.io.File;
import java.io.IOException;

public final class CallbackRunnable implements Runnable {
    public final HttpManager.FileCallback callback;
    public final Object payload;
    public final int type;

    public CallbackRunnable(HttpManager.FileCallback callback, Object payload,int type) {
        this.type = type;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Type 0 casts the payload to IOException, 1 to File, and any other value to Exception.
        switch (type){
            case 0:
                callback.onError(((IOException)payload).getMessage());
                break;
            case 1:
                callback.onSuccess((File)payload);
                break;
            default:
                callback.onError(((Exception)payload).getMessage());
                break;
        }
    }
}
