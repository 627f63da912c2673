/*
 * Static hook that takes a TargetPositionTiltPercent100ths attribute callback and a long attribute
 * id; the body is empty.
 */
package chip.devicecontroller;

public final class WindowCoveringTargetTiltRegistrar {
  public static void registerCallback(
      ChipClusters.WindowCoveringCluster.TargetPositionTiltPercent100thsAttributeCallback callback,
      long attributeId) {}
}
