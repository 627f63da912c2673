/*
 * Static hook that takes a BatTimeRemaining attribute callback and a long attribute id; its body
 * does nothing.
 */
package chip.devicecontroller;

public final class PowerSourceBatTimeRemainingRegistrar {
  public static void registerCallback(
      ChipClusters.PowerSourceCluster.BatTimeRemainingAttributeCallback callback, long attributeId) {}
}
