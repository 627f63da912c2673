/*
 * Static method a takes a PressureMeasurementCluster max-scaled-value callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class ka {
  public static void a(ChipClusters.PressureMeasurementCluster.MaxScaledValueAttributeCallback callback, long value) {}
}
