// Stand-in for iFlytek's SDK (not served): a result listener that hands every outcome on to another.
package com.iflytek.ys.core.resultlistener;

public class BaseResultListener<T> implements IActionResultListener<T> {
    private final IActionResultListener<T> delegate;

    public BaseResultListener(IActionResultListener<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(T result) {
        delegate.onResult(result);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        delegate.onError(errorCode, errorDesc);
    }

    @Override
    public void onCancel() {
        delegate.onCancel();
    }
}
