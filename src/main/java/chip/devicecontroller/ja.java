/*
 * Method a takes a callback and a long value and does nothing with them.
 */
package chip.devicecontroller;

public final class ja {
  public static void a(
      ChipClusters.PressureMeasurementCluster.MaxMeasuredValueAttributeCallback callback,
      long value) {}
}
