/*
 * Static hook that takes a pump Capacity attribute callback and a long attribute id; the body is
 * empty.
 */
package chip.devicecontroller;

public final class PumpCapacityRegistrar {
  public static void registerCallback(
      ChipClusters.PumpConfigurationAndControlCluster.CapacityAttributeCallback callback,
      long attributeId) {}
}
