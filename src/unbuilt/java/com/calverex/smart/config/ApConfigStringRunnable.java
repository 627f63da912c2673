/*
 * A Runnable pairing a ThingAPConfig with a string (the constructor names it ssid) and sending
 * both to a static method chosen by mode. Mode 0 calls postStringTask and 1 calls
 * postStringUpdate; any other value calls postStringResult.
 */
package com.calverex.smart.config;

public final class ApConfigStringRunnable implements Runnable {
    public final int mode;
    public final ThingAPConfig config;
    public final String text;

    public ApConfigStringRunnable(ThingAPConfig configMode, String ssid, int id) {
        mode = id;
        this.config = configMode;
        this.text = ssid;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ThingAPConfig.postStringTask(config, text);
                return;
            case 1:
                ThingAPConfig.postStringUpdate(config, text);
                return;
            default:
                ThingAPConfig.postStringResult(config, text);
                return;
        }
    }
}
