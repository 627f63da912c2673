/*
 * Static hook that takes a LampBurnHoursTripPoint attribute callback and a long attribute id; its
 * body does nothing.
 */
package chip.devicecontroller;

public final class BallastLampBurnHoursTripPointRegistrar {
  public static void registerCallback(
      ChipClusters.BallastConfigurationCluster.LampBurnHoursTripPointAttributeCallback callback,
      long attributeId) {}
}
