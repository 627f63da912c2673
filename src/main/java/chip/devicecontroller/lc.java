/*
 * Static method a takes a TemperatureMeasurement accepted-command-list callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class lc {
  public static void a(ChipClusters.TemperatureMeasurementCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
