/*
 * Static hook that takes a ModeSelect AttributeList callback and an attribute id; its body is
 * empty.
 */
package chip.devicecontroller;

public final class ModeSelectAttributeListRegistrar {
  public static void registerCallback(
      ChipClusters.ModeSelectCluster.AttributeListAttributeCallback callback, long attributeId) {}
}
