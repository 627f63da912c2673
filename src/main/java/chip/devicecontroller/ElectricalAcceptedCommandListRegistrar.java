/*
 * Static hook that takes an electrical-measurement AcceptedCommandList callback and a long
 * attribute id; the body does nothing.
 */
package chip.devicecontroller;

public final class ElectricalAcceptedCommandListRegistrar {
  public static void registerCallback(
      ChipClusters.ElectricalMeasurementCluster.AcceptedCommandListAttributeCallback callback,
      long attributeId) {}
}
