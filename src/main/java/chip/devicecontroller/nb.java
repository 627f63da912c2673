/*
 * Static hook taking a RelativeHumidityMeasurementCluster EventListAttributeCallback and attribute
 * id; it does nothing.
 */
package chip.devicecontroller;

public final class nb {
  public static void registerAttributeCallback(
      ChipClusters.RelativeHumidityMeasurementCluster.EventListAttributeCallback attributeCallback,
      long attributeId) {}
}
