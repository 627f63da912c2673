// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a request's failure and expiry
//   listeners, and whether it was handled or cancelled.
package com.qiyukf;

public class FailureCallback {
    public interface FailListener {
        void onFail(FailureCallback callback, String detail);
    }

    public interface ExpireListener {
        void onExpire(FailureCallback callback, String tag);
    }

    private volatile boolean handled;
    private volatile boolean canceled;
    private final FailListener listener;
    private final ExpireListener expireListener;

    public FailureCallback(FailListener listener, ExpireListener expireListener) {
        this.listener = listener;
        this.expireListener = expireListener;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public FailListener getListener() {
        return listener;
    }

    public ExpireListener getExpireListener() {
        return expireListener;
    }
}
