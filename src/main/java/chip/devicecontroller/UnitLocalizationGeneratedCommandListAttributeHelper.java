/*
 * Static register method taking a UnitLocalization GeneratedCommandList attribute callback and an
 * update interval.
 */
package chip.devicecontroller;

public final class UnitLocalizationGeneratedCommandListAttributeHelper {
    public static void register(ChipClusters.UnitLocalizationCluster.GeneratedCommandListAttributeCallback callback, long updateInterval) {
    }
}
