/*
 * Its single method ignores both parameters, so calling it has no effect.
 */
package chip.devicecontroller;

public final class j6 {
  public static void a(
      ChipClusters.LevelControlCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
