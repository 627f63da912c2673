/*
 * Static method a takes a thermostat outdoor-temperature callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class bd {

  public static void a(
    ChipClusters.ThermostatCluster.OutdoorTemperatureAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
