/*
 * Static hook that takes a temperature MinMeasuredValue callback and a long attribute id; the body
 * does nothing.
 */
package chip.devicecontroller;

public final class TemperatureMinMeasuredRegistrar {
  public static void registerCallback(
      ChipClusters.TemperatureMeasurementCluster.MinMeasuredValueAttributeCallback callback,
      long attributeId) {}
}
