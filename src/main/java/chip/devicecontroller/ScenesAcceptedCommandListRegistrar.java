/*
 * Static hook that takes a Scenes AcceptedCommandList callback and an attribute id; its body is
 * empty.
 */
package chip.devicecontroller;

public final class ScenesAcceptedCommandListRegistrar {
  public static void registerCallback(
      ChipClusters.ScenesCluster.AcceptedCommandListAttributeCallback callback, long attributeId) {}
}
