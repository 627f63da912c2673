/*
 * Dismiss listener with an empty callback, so closing a dialog that uses it triggers nothing.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import android.content.DialogInterface;

/**
 * Dialog关闭监听，不做处理
 */
class ResultDismissListener implements DialogInterface.OnDismissListener {

    public ResultDismissListener() {}

    @Override
    public void onDismiss(final DialogInterface dialog) {
    }
}
