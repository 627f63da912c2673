/*
 * Static register method taking an OnOff StartUpOnOff attribute callback and an update interval.
 */
package chip.devicecontroller;

public final class OnOffStartUpOnOffAttributeHelper {
    public static void register(ChipClusters.OnOffCluster.StartUpOnOffAttributeCallback callback, long updateInterval) {
    }
}
