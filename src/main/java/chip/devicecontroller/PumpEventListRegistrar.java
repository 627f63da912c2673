/*
 * Static hook that takes a pump EventList callback and a long attribute id; its body does nothing.
 */
package chip.devicecontroller;

public final class PumpEventListRegistrar {
  public static void registerCallback(
      ChipClusters.PumpConfigurationAndControlCluster.EventListAttributeCallback callback,
      long attributeId) {}
}
