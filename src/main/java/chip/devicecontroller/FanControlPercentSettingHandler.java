/*
 * Supplies a static read method that returns at once without calling back or using the timeout.
 */
package chip.devicecontroller;

public final class FanControlPercentSettingHandler {
  public static void readAttribute(
      ChipClusters.FanControlCluster.PercentSettingAttributeCallback
          percentSettingAttributeCallback,
      long timeout) {}
}
