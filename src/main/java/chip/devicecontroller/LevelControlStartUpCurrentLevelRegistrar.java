/*
 * Static hook that takes a StartUpCurrentLevel attribute callback and a long attribute id; its
 * body does nothing.
 */
package chip.devicecontroller;

public final class LevelControlStartUpCurrentLevelRegistrar {
  public static void registerCallback(
      ChipClusters.LevelControlCluster.StartUpCurrentLevelAttributeCallback callback,
      long attributeId) {}
}
