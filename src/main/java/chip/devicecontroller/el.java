/*
 * Bundles thirty ClusterWriteMapping entry points into one class implementing
 * InteractionInfo.ClusterCommandFunction, so each can be passed around as a command-function
 * object. The public constants are instances built with indices 0 through 29, and that index is
 * the only state an instance holds. invokeCommand switches on the index and forwards the cluster,
 * callback and value map, untouched, to one static ClusterWriteMapping method, returning nothing
 * of its own. The index alone decides the target, so changing a constant's index or reordering the
 * cases changes which method it runs.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class el implements InteractionInfo.ClusterCommandFunction {
  /**
   * Thirty shared instances, c through F, receive indices 0 to 29 in declaration order; h holds 5,
   * so invoking it calls ClusterWriteMapping.x1.
   */
  public static final el c = new el(0);

  public static final el d = new el(1);

  public static final el e = new el(2);

  public static final el f = new el(3);

  public static final el g = new el(4);

  public static final el h = new el(5);

  public static final el i = new el(6);

  public static final el j = new el(7);

  public static final el k = new el(8);

  public static final el l = new el(9);

  public static final el m = new el(10);

  public static final el n = new el(11);

  public static final el o = new el(12);

  public static final el p = new el(13);

  public static final el q = new el(14);

  public static final el r = new el(15);

  public static final el s = new el(16);

  public static final el t = new el(17);

  public static final el u = new el(18);

  public static final el v = new el(19);

  public static final el w = new el(20);

  public static final el x = new el(21);

  public static final el y = new el(22);

  public static final el z = new el(23);

  public static final el A = new el(24);

  public static final el B = new el(25);

  public static final el C = new el(26);

  public static final el D = new el(27);

  public static final el E = new el(28);

  public static final el F = new el(29);

  /**
   * Assigned once in the constructor and used only to pick a switch branch, so instances with the
   * same value act identically.
   */
  public final int b;

  /**
   * Nothing bounds the index here, so values outside 0 to 28, such as 29 or -5, go to the default
   * branch.
   */
  public el(int idx) {
    b = idx;
  }

  /**
   * Runs on the calling thread; the arguments are passed through without checks, and whatever the
   * chosen method throws propagates to the caller.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    switch (b) {
      case 0:
        ClusterWriteMapping.G1(cluster, callback, values);
        break;
      case 1:
        ClusterWriteMapping.I(cluster, callback, values);
        break;
      case 2:
        ClusterWriteMapping.k0(cluster, callback, values);
        break;
      case 3:
        ClusterWriteMapping.c2(cluster, callback, values);
        break;
      case 4:
        ClusterWriteMapping.a(cluster, callback, values);
        break;
      case 5:
        ClusterWriteMapping.x1(cluster, callback, values);
        break;
      case 6:
        ClusterWriteMapping.W1(cluster, callback, values);
        break;
      case 7:
        ClusterWriteMapping.F0(cluster, callback, values);
        break;
      case 8:
        ClusterWriteMapping.l1(cluster, callback, values);
        break;
      case 9:
        ClusterWriteMapping.s0(cluster, callback, values);
        break;
      case 10:
        ClusterWriteMapping.X0(cluster, callback, values);
        break;
      case 11:
        ClusterWriteMapping.G2(cluster, callback, values);
        break;
      case 12:
        ClusterWriteMapping.i(cluster, callback, values);
        break;
      case 13:
        ClusterWriteMapping.c3(cluster, callback, values);
        break;
      case 14:
        ClusterWriteMapping.p2(cluster, callback, values);
        break;
      case 15:
        ClusterWriteMapping.v2(cluster, callback, values);
        break;
      case 16:
        ClusterWriteMapping.S0(cluster, callback, values);
        break;
      case 17:
        ClusterWriteMapping.K(cluster, callback, values);
        break;
      case 18:
        ClusterWriteMapping.B1(cluster, callback, values);
        break;
      case 19:
        ClusterWriteMapping.k2(cluster, callback, values);
        break;
      case 20:
        ClusterWriteMapping.J1(cluster, callback, values);
        break;
      case 21:
        ClusterWriteMapping.z1(cluster, callback, values);
        break;
      case 22:
        ClusterWriteMapping.Y(cluster, callback, values);
        break;
      case 23:
        ClusterWriteMapping.n(cluster, callback, values);
        break;
      case 24:
        ClusterWriteMapping.q2(cluster, callback, values);
        break;
      case 25:
        ClusterWriteMapping.z2(cluster, callback, values);
        break;
      case 26:
        ClusterWriteMapping.N0(cluster, callback, values);
        break;
      case 27:
        ClusterWriteMapping.m(cluster, callback, values);
        break;
      case 28:
        ClusterWriteMapping.u(cluster, callback, values);
        break;
      // Takes index 29, held by F, and every other value that cases 0 to 28 do not match.
      default:
        ClusterWriteMapping.L(cluster, callback, values);
        break;
    }
  }
}
