/*
 * Static hook that takes a flow-measurement GeneratedCommandList callback and a long attribute id;
 * its body is empty.
 */
package chip.devicecontroller;

public final class FlowGeneratedCommandListRegistrar {
  public static void registerCallback(
      ChipClusters.FlowMeasurementCluster.GeneratedCommandListAttributeCallback callback,
      long attributeId) {}
}
