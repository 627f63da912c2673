/*
 * Static hook that takes an ACCoilTemperature attribute callback and a long attribute id; its body
 * is empty.
 */
package chip.devicecontroller;

public final class ThermostatACCoilTemperatureRegistrar {
  public static void registerCallback(
      ChipClusters.ThermostatCluster.ACCoilTemperatureAttributeCallback callback,
      long attributeId) {}
}
