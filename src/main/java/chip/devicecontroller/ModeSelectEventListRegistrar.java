/*
 * Static hook that takes a ModeSelect EventList callback and an attribute id; the body does
 * nothing.
 */
package chip.devicecontroller;

public final class ModeSelectEventListRegistrar {
  public static void registerCallback(
      ChipClusters.ModeSelectCluster.EventListAttributeCallback callback, long attributeId) {}
}
