/*
 * Static method a takes a PumpConfigurationAndControlCluster speed callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class kb {
  public static void a(ChipClusters.PumpConfigurationAndControlCluster.SpeedAttributeCallback callback, long value) {}
}
