/*
 * Gives a static read method that returns at once, never invoking the supplied callback or using
 * the timeout.
 */
package chip.devicecontroller;

public final class ColorPointBIntensityHandler {
  public static void readAttribute(
      ChipClusters.ColorControlCluster.ColorPointBIntensityAttributeCallback
          colorPointBIntensityAttributeCallback,
      long timeout) {}
}
