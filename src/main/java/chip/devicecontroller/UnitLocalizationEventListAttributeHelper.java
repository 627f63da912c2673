/*
 * Static register method taking a UnitLocalization EventList attribute callback and an update
 * interval.
 */
package chip.devicecontroller;

public final class UnitLocalizationEventListAttributeHelper {
    public static void register(ChipClusters.UnitLocalizationCluster.EventListAttributeCallback callback, long updateInterval) {
    }
}
