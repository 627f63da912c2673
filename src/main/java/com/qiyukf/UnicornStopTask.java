/*
 * Runnable that stops the UnicornConfigManager singleton each time it runs.
 */
package com.qiyukf;

import com.qiyukf.unicorn.UnicornConfigManager;

class UnicornStopTask implements Runnable {

    @Override
    public void run() {
        UnicornConfigManager.getInstance().stop();
    }

    public UnicornStopTask(StopTaskOwner owner) {}
}
