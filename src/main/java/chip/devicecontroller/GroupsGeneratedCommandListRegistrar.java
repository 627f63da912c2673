/*
 * Static hook that takes a Groups GeneratedCommandList callback and a long attribute id; its body
 * does nothing.
 */
package chip.devicecontroller;

public final class GroupsGeneratedCommandListRegistrar {
  public static void registerCallback(
      ChipClusters.GroupsCluster.GeneratedCommandListAttributeCallback callback,
      long attributeId) {}
}
