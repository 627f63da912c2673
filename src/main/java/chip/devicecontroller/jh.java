/*
 * The static method here ignores both parameters, so each call has no effect.
 */
package chip.devicecontroller;

public final class jh {
  public static void a(
      ChipClusters.WindowCoveringCluster.CurrentPositionLiftPercent100thsAttributeCallback callback,
      long value) {}
}
