/*
 * Adapts static ClusterWriteMapping methods to the InteractionInfo.ClusterCommandFunction
 * interface, one shared instance per target method. Thirty preset constants hold indices 0 through
 * 29, and invokeCommand chooses its target by switching on that index. The cluster, callback and
 * argument map pass through untouched. Since the index is final and is the sole state, an instance
 * always calls the same write method.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

// Each instance forwards to the ClusterWriteMapping function selected by its index.
public final class jl implements InteractionInfo.ClusterCommandFunction {
  /**
   * Preset instances with consecutive indices, from c at 0 to F at 29. For example, f holds 3, so
   * f.invokeCommand calls ClusterWriteMapping.L2. They can be reused anywhere, because each
   * carries only its index.
   */
  public static final jl c = new jl(0);
  public static final jl d = new jl(1);
  public static final jl e = new jl(2);
  public static final jl f = new jl(3);
  public static final jl g = new jl(4);
  public static final jl h = new jl(5);
  public static final jl i = new jl(6);
  public static final jl j = new jl(7);
  public static final jl k = new jl(8);
  public static final jl l = new jl(9);
  public static final jl m = new jl(10);
  public static final jl n = new jl(11);
  public static final jl o = new jl(12);
  public static final jl p = new jl(13);
  public static final jl q = new jl(14);
  public static final jl r = new jl(15);
  public static final jl s = new jl(16);
  public static final jl t = new jl(17);
  public static final jl u = new jl(18);
  public static final jl v = new jl(19);
  public static final jl w = new jl(20);
  public static final jl x = new jl(21);
  public static final jl y = new jl(22);
  public static final jl z = new jl(23);
  public static final jl A = new jl(24);
  public static final jl B = new jl(25);
  public static final jl C = new jl(26);
  public static final jl D = new jl(27);
  public static final jl E = new jl(28);
  public static final jl F = new jl(29);

  /**
   * Determines the dispatch target. Declared final, it cannot be reassigned, so the
   * instance-to-method pairing never changes.
   */
  public final int b;

  /**
   * Accepts any int with no validation, and every value outside 0..28 reaches the default branch.
   */
  public jl(int index) {
    this.b = index;
  }

  /**
   * Returns no value. The effect comes entirely from the selected method and the callback it is
   * given, and any exception it throws propagates because nothing here catches it.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Each case calls exactly one method and returns, so execution never falls into a following
    // case.
    switch (b) {
      case 0:
        ClusterWriteMapping.R(cluster, callback, commandArguments);
        return;
      case 1:
        ClusterWriteMapping.P1(cluster, callback, commandArguments);
        return;
      case 2:
        ClusterWriteMapping.X(cluster, callback, commandArguments);
        return;
      case 3:
        ClusterWriteMapping.L2(cluster, callback, commandArguments);
        return;
      case 4:
        ClusterWriteMapping.K2(cluster, callback, commandArguments);
        return;
      case 5:
        ClusterWriteMapping.g(cluster, callback, commandArguments);
        return;
      case 6:
        ClusterWriteMapping.C0(cluster, callback, commandArguments);
        return;
      case 7:
        ClusterWriteMapping.x2(cluster, callback, commandArguments);
        return;
      case 8:
        ClusterWriteMapping.D1(cluster, callback, commandArguments);
        return;
      case 9:
        ClusterWriteMapping.X1(cluster, callback, commandArguments);
        return;
      case 10:
        ClusterWriteMapping.l(cluster, callback, commandArguments);
        return;
      case 11:
        ClusterWriteMapping.y(cluster, callback, commandArguments);
        return;
      case 12:
        ClusterWriteMapping.x0(cluster, callback, commandArguments);
        return;
      case 13:
        ClusterWriteMapping.b0(cluster, callback, commandArguments);
        return;
      case 14:
        ClusterWriteMapping.r1(cluster, callback, commandArguments);
        return;
      case 15:
        ClusterWriteMapping.w(cluster, callback, commandArguments);
        return;
      case 16:
        ClusterWriteMapping.m0(cluster, callback, commandArguments);
        return;
      case 17:
        ClusterWriteMapping.D0(cluster, callback, commandArguments);
        return;
      case 18:
        ClusterWriteMapping.y2(cluster, callback, commandArguments);
        return;
      case 19:
        ClusterWriteMapping.H(cluster, callback, commandArguments);
        return;
      case 20:
        ClusterWriteMapping.t2(cluster, callback, commandArguments);
        return;
      case 21:
        ClusterWriteMapping.Z(cluster, callback, commandArguments);
        return;
      case 22:
        ClusterWriteMapping.g1(cluster, callback, commandArguments);
        return;
      case 23:
        ClusterWriteMapping.h(cluster, callback, commandArguments);
        return;
      case 24:
        ClusterWriteMapping.D(cluster, callback, commandArguments);
        return;
      case 25:
        ClusterWriteMapping.Y1(cluster, callback, commandArguments);
        return;
      case 26:
        ClusterWriteMapping.M2(cluster, callback, commandArguments);
        return;
      case 27:
        ClusterWriteMapping.E1(cluster, callback, commandArguments);
        return;
      case 28:
        ClusterWriteMapping.Q2(cluster, callback, commandArguments);
        return;
      // Taken for index 29 (constant F) and for any index below 0 or above 29. So new jl(30) calls
      // p, just as F does.
      default:
        ClusterWriteMapping.p(cluster, callback, commandArguments);
        return;
    }
  }
}
