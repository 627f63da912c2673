/*
 * Static hook that takes a BatPercentRemaining attribute callback and a long attribute id; the
 * body is empty.
 */
package chip.devicecontroller;

public final class PowerSourceBatPercentRemainingRegistrar {
  public static void registerCallback(
      ChipClusters.PowerSourceCluster.BatPercentRemainingAttributeCallback callback,
      long attributeId) {}
}
