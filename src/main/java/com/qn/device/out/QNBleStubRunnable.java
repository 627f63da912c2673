/*
 * Runnable whose run method always throws a NullPointerException through throw null.
 */
package com.qn.device.out;

class QNBleStubRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
