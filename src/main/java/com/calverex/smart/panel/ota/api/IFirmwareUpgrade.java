package com.calverex.smart.panel.ota.api;

/** A firmware upgrade page's presenter, let go with its page. */
public interface IFirmwareUpgrade {
    void onDestroy();
}
