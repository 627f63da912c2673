/*
 * Static hook taking a TemperatureMeasurementCluster EventListAttributeCallback and attribute id;
 * it does nothing.
 */
package chip.devicecontroller;

public final class nc {
  public static void registerAttributeCallback(
      ChipClusters.TemperatureMeasurementCluster.EventListAttributeCallback attributeCallback, long attributeId) {}
}
