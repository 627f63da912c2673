/*
 * Static hook taking a min-measured-value callback and a long, ignoring both.
 */
package chip.devicecontroller;

public final class d6 {
  public static void a(ChipClusters.IlluminanceMeasurementCluster.MinMeasuredValueAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}
