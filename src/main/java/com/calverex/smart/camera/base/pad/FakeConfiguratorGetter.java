package com.calverex.smart.camera.base.pad;

/** A camera page that hands its pad style the one that lays it out without a configuration change. */
public interface FakeConfiguratorGetter {
    FakeConfigurator getFakeConfigurator();
}
