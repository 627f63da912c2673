/*
 * Result callback for scale SDK calls whose completion handler does nothing.
 */
package com.belnovia.belnovia.business.smartscale;

import com.qn.device.listener.QNResultCallback;

class SmartScaleActivity$11 implements QNResultCallback {
    @Override
    public final void onComplete() {
    }
}
