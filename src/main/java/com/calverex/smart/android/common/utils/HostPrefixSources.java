package com.calverex.smart.android.common.utils;

import com.belnovia.belnovia.R;
import com.calverex.smart.api.MicroContext;

import java.util.Arrays;
import java.util.List;

/**
 * The hotspot names this build knows as its devices' own in AP pairing (name prefixes such as
 * "SmartLife-"), from the build's resources.
 */
public class HostPrefixSources {

    public static List<String> getBuildHotspots() {
        return Arrays.asList(MicroContext.getApplication().getResources().getStringArray(R.array.activator_build_hotspots));
    }
}
