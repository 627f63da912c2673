/*
 * Static method a accepts a PowerSourceConfigurationCluster callback and endpoint id and does
 * nothing with them.
 */
package chip.devicecontroller;

public final class ea {
  public static void a(
      ChipClusters.PowerSourceConfigurationCluster.SourcesAttributeCallback callback,
      long endpointId) {}
}
