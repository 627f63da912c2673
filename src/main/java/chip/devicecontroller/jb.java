/*
 * Its one static method has an empty body, so each call has no effect.
 */
package chip.devicecontroller;

public final class jb {
  public static void a(
      ChipClusters.PumpConfigurationAndControlCluster.PowerAttributeCallback callback,
      long value) {}
}
