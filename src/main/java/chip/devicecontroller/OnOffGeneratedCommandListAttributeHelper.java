/*
 * Static register method taking an OnOff GeneratedCommandList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class OnOffGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.OnOffCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
