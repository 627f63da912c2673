/*
 * Static hook that takes a relative-humidity MinMeasuredValue attribute callback and a long
 * attribute id; the body is empty.
 */
package chip.devicecontroller;

public final class RelativeHumidityMinMeasuredRegistrar {
  public static void registerCallback(
      ChipClusters.RelativeHumidityMeasurementCluster.MinMeasuredValueAttributeCallback callback,
      long attributeId) {}
}
