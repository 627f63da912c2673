/*
 * Implements the three Tencent UI callbacks as no-ops, so any outcome passed to it is discarded.
 */
package com.syverio.sharelib.sns.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 回调的空实现
 */
class QqUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
