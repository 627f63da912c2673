/*
 * Static hook taking a setpoint-hold-duration callback and a long; both are ignored.
 */
package chip.devicecontroller;

public final class dd {
  public static void a(ChipClusters.ThermostatCluster.TemperatureSetpointHoldDurationAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
