/*
 * Lets a Boolean listener receive an Object-typed result. Cancel and error pass straight through,
 * and any result, whatever its value, is reported as true.
 */
package com.iflytek.voiceplatform.impl;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 使用适配器模式，将Object转换为Boolean
 */
class ResultListenerAdapter implements IActionResultListener<Object> {
    /**
     * May be null; each callback then does nothing, which is how deleteVoice drops callbacks when
     * it gets a null listener.
     */
    private IActionResultListener<Boolean> delegate;

    public ResultListenerAdapter(IActionResultListener<Boolean> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancel() {
        if(delegate != null) {
            delegate.onCancel();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        if(delegate != null) {
            delegate.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onResult(Object result) {
        if(delegate != null) {
            delegate.onResult(true);
        }
    }
}
