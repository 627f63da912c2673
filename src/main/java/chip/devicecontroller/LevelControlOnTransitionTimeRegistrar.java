/*
 * Static hook that takes an OnTransitionTime attribute callback and a long attribute id; the body
 * is empty.
 */
package chip.devicecontroller;

public final class LevelControlOnTransitionTimeRegistrar {
  public static void registerCallback(
      ChipClusters.LevelControlCluster.OnTransitionTimeAttributeCallback callback,
      long attributeId) {}
}
