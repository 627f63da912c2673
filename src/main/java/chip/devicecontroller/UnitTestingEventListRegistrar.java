/*
 * Static hook that takes a UnitTesting EventList callback and an attribute id; its body does
 * nothing.
 */
package chip.devicecontroller;

public final class UnitTestingEventListRegistrar {
  public static void registerCallback(
      ChipClusters.UnitTestingCluster.EventListAttributeCallback callback, long attributeId) {}
}
