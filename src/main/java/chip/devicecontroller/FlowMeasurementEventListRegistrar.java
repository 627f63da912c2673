/*
 * Static hook that takes a flow-measurement EventList callback and an attribute id; the body is
 * empty.
 */
package chip.devicecontroller;

public final class FlowMeasurementEventListRegistrar {
  public static void registerCallback(
      ChipClusters.FlowMeasurementCluster.EventListAttributeCallback callback, long attributeId) {}
}
