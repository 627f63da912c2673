/*
 * Static method a takes a RelativeHumidity accepted-command-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class lb {
  public static void a(ChipClusters.RelativeHumidityMeasurementCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
