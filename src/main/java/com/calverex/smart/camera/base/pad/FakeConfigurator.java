package com.calverex.smart.camera.base.pad;

/** A camera page that lays itself out for landscape or portrait without a real configuration change (on pads). */
public interface FakeConfigurator {
    void fakeConfigurationChanged(boolean isLandscape);
}
