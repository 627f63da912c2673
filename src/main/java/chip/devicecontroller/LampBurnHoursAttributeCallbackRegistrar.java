/*
 * Static hook that takes a LampBurnHours attribute callback and a long attribute id; its body does
 * nothing.
 */
package chip.devicecontroller;

public final class LampBurnHoursAttributeCallbackRegistrar {
  public static void registerCallback(
      ChipClusters.BallastConfigurationCluster.LampBurnHoursAttributeCallback callback,
      long attributeId) {}
}
