/*
 * Static report entry for GeneralCommissioningCluster AttributeListAttributeCallback instances;
 * calling it has no observable effect.
 */
package chip.devicecontroller;

public final class GeneralCommissioningAttributeListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.GeneralCommissioningCluster.AttributeListAttributeCallback callback, long path) {}
}
