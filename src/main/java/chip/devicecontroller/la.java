/*
 * Static method a takes a PressureMeasurement measured-value callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class la {
  public static void a(ChipClusters.PressureMeasurementCluster.MeasuredValueAttributeCallback callback, long value) {}
}
