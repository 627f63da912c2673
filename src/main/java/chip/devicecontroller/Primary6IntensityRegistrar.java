/*
 * Static hook that takes a Primary6Intensity callback and an attribute id; its body does nothing.
 */
package chip.devicecontroller;

public final class Primary6IntensityRegistrar {
  public static void registerCallback(
      ChipClusters.ColorControlCluster.Primary6IntensityAttributeCallback callback,
      long attributeId) {}
}
