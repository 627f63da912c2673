/*
 * Static hook that takes an Identify AcceptedCommandList callback and a long attribute id; the
 * body is empty.
 */
package chip.devicecontroller;

public final class IdentifyAcceptedCommandListRegistrar {
  public static void registerCallback(
      ChipClusters.IdentifyCluster.AcceptedCommandListAttributeCallback callback,
      long attributeId) {}
}
