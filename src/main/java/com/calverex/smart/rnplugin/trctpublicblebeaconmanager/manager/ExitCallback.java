package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager;

/** Hears that the phone left a beacon's fence, with the message shown for it. */
public interface ExitCallback {
    void onExit(String message);
}
