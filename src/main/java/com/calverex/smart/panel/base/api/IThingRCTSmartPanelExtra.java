package com.calverex.smart.panel.base.api;

/** A screen hosting a device panel that can tell which panel UI (bundle) it shows. */
public interface IThingRCTSmartPanelExtra {
    String getUi();
}
