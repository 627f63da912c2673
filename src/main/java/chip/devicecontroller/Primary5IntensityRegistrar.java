/*
 * Static hook that takes a Primary5Intensity callback and an attribute id; the body is empty.
 */
package chip.devicecontroller;

public final class Primary5IntensityRegistrar {
  public static void registerCallback(
      ChipClusters.ColorControlCluster.Primary5IntensityAttributeCallback callback,
      long attributeId) {}
}
