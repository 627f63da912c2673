/*
 * Static method a takes an illuminance max-value callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b6 {

  public static void a(
    ChipClusters.IlluminanceMeasurementCluster.MaxMeasuredValueAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}
