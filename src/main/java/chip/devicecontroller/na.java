/*
 * Static hook whose empty body discards the given MinScaledValueAttributeCallback and attribute
 * id.
 */
package chip.devicecontroller;

public final class na {
  public static void registerAttributeCallback(
      ChipClusters.PressureMeasurementCluster.MinScaledValueAttributeCallback attributeCallback,
      long attributeId) {}
}
