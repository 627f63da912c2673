/*
 * Static method a takes a DoorLock accepted-command-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l3_2 {
  public static void a(ChipClusters.DoorLockCluster.AcceptedCommandListAttributeCallback callback, long value) {}
}
