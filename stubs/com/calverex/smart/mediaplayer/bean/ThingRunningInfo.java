// Stand-in for the SDK media player's running report: ulError carries the player's state.
package com.calverex.smart.mediaplayer.bean;

public class ThingRunningInfo {
    public int ulError;

    @Override
    public String toString() {
        return "ThingRunningInfo{ulError=" + ulError + "}";
    }
}
