/*
 * Its one static method ignores both arguments, so calling it has no effect.
 */
package chip.devicecontroller;

public final class j {
  public static void a(
      ChipClusters.AccountLoginCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}
