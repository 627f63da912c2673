/*
 * Adapts static ClusterWriteMapping methods to the InteractionInfo.ClusterCommandFunction
 * interface, with one shared instance per target method. Thirty preset constants hold indices 0
 * through 29, and invokeCommand chooses its target by switching on that index. The cluster,
 * callback and argument map are passed straight through. The index is fixed at construction, so an
 * instance calls the same method every time and holds no other state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

// Each instance forwards to the ClusterWriteMapping function selected by its index.
public final class il implements InteractionInfo.ClusterCommandFunction {
  /**
   * Preset instances with consecutive indices, from c at 0 to F at 29. For example, f holds 3, so
   * f.invokeCommand calls ClusterWriteMapping.v1. Callers can share these instead of constructing
   * new ones, because an instance carries nothing but its index.
   */
  public static final il c = new il(0);
  public static final il d = new il(1);
  public static final il e = new il(2);
  public static final il f = new il(3);
  public static final il g = new il(4);
  public static final il h = new il(5);
  public static final il i = new il(6);
  public static final il j = new il(7);
  public static final il k = new il(8);
  public static final il l = new il(9);
  public static final il m = new il(10);
  public static final il n = new il(11);
  public static final il o = new il(12);
  public static final il p = new il(13);
  public static final il q = new il(14);
  public static final il r = new il(15);
  public static final il s = new il(16);
  public static final il t = new il(17);
  public static final il u = new il(18);
  public static final il v = new il(19);
  public static final il w = new il(20);
  public static final il x = new il(21);
  public static final il y = new il(22);
  public static final il z = new il(23);
  public static final il A = new il(24);
  public static final il B = new il(25);
  public static final il C = new il(26);
  public static final il D = new il(27);
  public static final il E = new il(28);
  public static final il F = new il(29);

  /**
   * Selects the dispatch target. Because it is final, it cannot change after construction, so the
   * instance-to-method pairing stays stable for the instance's lifetime.
   */
  public final int b;

  /**
   * Accepts any int with no range check, and every value outside 0..28 reaches the default branch.
   */
  public il(int index) {
    this.b = index;
  }

  /**
   * Returns nothing itself. What the caller observes is whatever the selected method does with the
   * callback, and any exception it throws propagates unchanged because nothing here catches it.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // Each case makes exactly one call and then returns, so control never falls through into the
    // next target.
    switch (b) {
      case 0:
        ClusterWriteMapping.z0(cluster, callback, commandArguments);
        return;
      case 1:
        ClusterWriteMapping.O1(cluster, callback, commandArguments);
        return;
      case 2:
        ClusterWriteMapping.Q(cluster, callback, commandArguments);
        return;
      case 3:
        ClusterWriteMapping.v1(cluster, callback, commandArguments);
        return;
      case 4:
        ClusterWriteMapping.P2(cluster, callback, commandArguments);
        return;
      case 5:
        ClusterWriteMapping.S2(cluster, callback, commandArguments);
        return;
      case 6:
        ClusterWriteMapping.f2(cluster, callback, commandArguments);
        return;
      case 7:
        ClusterWriteMapping.h2(cluster, callback, commandArguments);
        return;
      case 8:
        ClusterWriteMapping.r(cluster, callback, commandArguments);
        return;
      case 9:
        ClusterWriteMapping.a1(cluster, callback, commandArguments);
        return;
      case 10:
        ClusterWriteMapping.M(cluster, callback, commandArguments);
        return;
      case 11:
        ClusterWriteMapping.e0(cluster, callback, commandArguments);
        return;
      case 12:
        ClusterWriteMapping.Q0(cluster, callback, commandArguments);
        return;
      case 13:
        ClusterWriteMapping.f0(cluster, callback, commandArguments);
        return;
      case 14:
        ClusterWriteMapping.V(cluster, callback, commandArguments);
        return;
      case 15:
        ClusterWriteMapping.w1(cluster, callback, commandArguments);
        return;
      case 16:
        ClusterWriteMapping.d2(cluster, callback, commandArguments);
        return;
      case 17:
        ClusterWriteMapping.b(cluster, callback, commandArguments);
        return;
      case 18:
        ClusterWriteMapping.k1(cluster, callback, commandArguments);
        return;
      case 19:
        ClusterWriteMapping.o0(cluster, callback, commandArguments);
        return;
      case 20:
        ClusterWriteMapping.t(cluster, callback, commandArguments);
        return;
      case 21:
        ClusterWriteMapping.H0(cluster, callback, commandArguments);
        return;
      case 22:
        ClusterWriteMapping.A0(cluster, callback, commandArguments);
        return;
      case 23:
        ClusterWriteMapping.F2(cluster, callback, commandArguments);
        return;
      case 24:
        ClusterWriteMapping.W(cluster, callback, commandArguments);
        return;
      case 25:
        ClusterWriteMapping.N2(cluster, callback, commandArguments);
        return;
      case 26:
        ClusterWriteMapping.b1(cluster, callback, commandArguments);
        return;
      case 27:
        ClusterWriteMapping.n1(cluster, callback, commandArguments);
        return;
      case 28:
        ClusterWriteMapping.e2(cluster, callback, commandArguments);
        return;
      // Reached for index 29 (constant F) and also for any index below 0 or above 29. So new
      // il(-1) and new il(500) both call H2, just as F does.
      default:
        ClusterWriteMapping.H2(cluster, callback, commandArguments);
        return;
    }
  }
}
