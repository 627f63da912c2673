/*
 * Timer task whose run method raises a NullPointerException, since throw null does that, each time
 * a timer runs it.
 */
package com.belnovia.belnovia.business.smartscale;

import java.util.TimerTask;

class SmartScaleActivity$6 extends TimerTask {
    @Override
    public final void run() {
        throw null;
    }
}
