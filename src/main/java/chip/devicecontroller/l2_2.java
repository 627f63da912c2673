/*
 * Static method a takes a ColorControl generated-command-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class l2_2 {
  public static void a(ChipClusters.ColorControlCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
