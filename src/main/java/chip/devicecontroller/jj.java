/*
 * Dispatches a ClusterCommandFunction call to one of thirty static methods split across
 * ClusterReadMapping and ClusterWriteMapping. Thirty preset constants hold indices 0 through 29,
 * and invokeCommand switches on the stored index. The cluster, callback and argument map are
 * forwarded unchanged. Because the index is final and is the only state, each instance keeps one
 * fixed target.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

// Indices 0..14 forward to ClusterReadMapping, the rest to ClusterWriteMapping.
public final class jj implements InteractionInfo.ClusterCommandFunction {
  /**
   * Preset instances from c at 0 to F at 29. At the boundary, q holds 14 and reaches
   * ClusterReadMapping.Pa, while r holds 15 and reaches ClusterWriteMapping.C2. Renumbering a
   * constant can therefore switch it from the read side to the write side.
   */
  public static final jj c = new jj(0);
  public static final jj d = new jj(1);
  public static final jj e = new jj(2);
  public static final jj f = new jj(3);
  public static final jj g = new jj(4);
  public static final jj h = new jj(5);
  public static final jj i = new jj(6);
  public static final jj j = new jj(7);
  public static final jj k = new jj(8);
  public static final jj l = new jj(9);
  public static final jj m = new jj(10);
  public static final jj n = new jj(11);
  public static final jj o = new jj(12);
  public static final jj p = new jj(13);
  public static final jj q = new jj(14);
  public static final jj r = new jj(15);
  public static final jj s = new jj(16);
  public static final jj t = new jj(17);
  public static final jj u = new jj(18);
  public static final jj v = new jj(19);
  public static final jj w = new jj(20);
  public static final jj x = new jj(21);
  public static final jj y = new jj(22);
  public static final jj z = new jj(23);
  public static final jj A = new jj(24);
  public static final jj B = new jj(25);
  public static final jj C = new jj(26);
  public static final jj D = new jj(27);
  public static final jj E = new jj(28);
  public static final jj F = new jj(29);

  /**
   * Holds the index that picks both the mapping class and the method within it. It cannot change
   * once the instance is constructed.
   */
  public final int b;

  /**
   * Stores any int without validation, and anything outside 0..28 lands in the default branch.
   */
  public jj(int index) {
    this.b = index;
  }

  /**
   * Returns nothing itself. Any exception thrown by the selected read or write method propagates
   * to the caller, because nothing here catches it.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Each case performs a single call and returns, so no case falls through into its neighbour.
    switch (b) {
      case 0:
        ClusterReadMapping.Tc(cluster, callback, commandArguments);
        return;
      case 1:
        ClusterReadMapping.eh(cluster, callback, commandArguments);
        return;
      case 2:
        ClusterReadMapping.yn(cluster, callback, commandArguments);
        return;
      case 3:
        ClusterReadMapping.Aa(cluster, callback, commandArguments);
        return;
      case 4:
        ClusterReadMapping.jk(cluster, callback, commandArguments);
        return;
      case 5:
        ClusterReadMapping.uj(cluster, callback, commandArguments);
        return;
      case 6:
        ClusterReadMapping.ui(cluster, callback, commandArguments);
        return;
      case 7:
        ClusterReadMapping.k5(cluster, callback, commandArguments);
        return;
      case 8:
        ClusterReadMapping.Zj(cluster, callback, commandArguments);
        return;
      case 9:
        ClusterReadMapping.c7(cluster, callback, commandArguments);
        return;
      case 10:
        ClusterReadMapping.pk(cluster, callback, commandArguments);
        return;
      case 11:
        ClusterReadMapping.Xq(cluster, callback, commandArguments);
        return;
      case 12:
        ClusterReadMapping.i1(cluster, callback, commandArguments);
        return;
      case 13:
        ClusterReadMapping.zk(cluster, callback, commandArguments);
        return;
      case 14:
        ClusterReadMapping.Pa(cluster, callback, commandArguments);
        return;
      // Write-side targets begin at 15, so cases 15 through 28 and the default all call into
      // ClusterWriteMapping.
      case 15:
        ClusterWriteMapping.C2(cluster, callback, commandArguments);
        return;
      case 16:
        ClusterWriteMapping.E2(cluster, callback, commandArguments);
        return;
      case 17:
        ClusterWriteMapping.J2(cluster, callback, commandArguments);
        return;
      case 18:
        ClusterWriteMapping.J0(cluster, callback, commandArguments);
        return;
      case 19:
        ClusterWriteMapping.d(cluster, callback, commandArguments);
        return;
      case 20:
        ClusterWriteMapping.s(cluster, callback, commandArguments);
        return;
      case 21:
        ClusterWriteMapping.O0(cluster, callback, commandArguments);
        return;
      case 22:
        ClusterWriteMapping.i2(cluster, callback, commandArguments);
        return;
      case 23:
        ClusterWriteMapping.b3(cluster, callback, commandArguments);
        return;
      case 24:
        ClusterWriteMapping.a2(cluster, callback, commandArguments);
        return;
      case 25:
        ClusterWriteMapping.B2(cluster, callback, commandArguments);
        return;
      case 26:
        ClusterWriteMapping.A2(cluster, callback, commandArguments);
        return;
      case 27:
        ClusterWriteMapping.w0(cluster, callback, commandArguments);
        return;
      case 28:
        ClusterWriteMapping.R2(cluster, callback, commandArguments);
        return;
      // Catches index 29 (constant F) and every index below 0 or above 29. So an unexpected value
      // such as new jj(-1) reaches the write method q0, not a read method.
      default:
        ClusterWriteMapping.q0(cluster, callback, commandArguments);
        return;
    }
  }
}
