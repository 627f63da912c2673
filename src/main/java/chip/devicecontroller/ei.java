/*
 * Packs thirty ClusterInfoMapping entry points into one class that implements
 * InteractionInfo.ClusterCommandFunction, so each one can be handed around as a command-function
 * object. The public constants hold instances built with indices 0 through 29, and that index is
 * the only state an instance carries. When invokeCommand is called, it switches on the index and
 * passes the cluster, callback and value map unchanged to one static ClusterInfoMapping method,
 * returning nothing of its own. Each constant's index must stay in step with the switch cases,
 * because the index alone decides which method runs.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ei implements InteractionInfo.ClusterCommandFunction {
  /**
   * Thirty shared instances, c through F, take indices 0 to 29 in declaration order; for example h
   * holds 5, so invoking it reaches ClusterInfoMapping.L2.
   */
  public static final ei c = new ei(0);

  public static final ei d = new ei(1);

  public static final ei e = new ei(2);

  public static final ei f = new ei(3);

  public static final ei g = new ei(4);

  public static final ei h = new ei(5);

  public static final ei i = new ei(6);

  public static final ei j = new ei(7);

  public static final ei k = new ei(8);

  public static final ei l = new ei(9);

  public static final ei m = new ei(10);

  public static final ei n = new ei(11);

  public static final ei o = new ei(12);

  public static final ei p = new ei(13);

  public static final ei q = new ei(14);

  public static final ei r = new ei(15);

  public static final ei s = new ei(16);

  public static final ei t = new ei(17);

  public static final ei u = new ei(18);

  public static final ei v = new ei(19);

  public static final ei w = new ei(20);

  public static final ei x = new ei(21);

  public static final ei y = new ei(22);

  public static final ei z = new ei(23);

  public static final ei A = new ei(24);

  public static final ei B = new ei(25);

  public static final ei C = new ei(26);

  public static final ei D = new ei(27);

  public static final ei E = new ei(28);

  public static final ei F = new ei(29);

  /**
   * Fixed at construction and read only by invokeCommand; it selects the switch branch, so two
   * instances with the same value behave alike.
   */
  public final int b;

  /**
   * The constructor is public and checks nothing, so an index outside 0 to 28, such as 29 or -1,
   * falls through to the default branch.
   */
  public ei(int idx) {
    b = idx;
  }

  /**
   * Runs on the calling thread; the three arguments pass straight through without checks, and
   * anything the chosen method throws propagates to the caller.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    switch (b) {
      case 0:
        ClusterInfoMapping.Y(cluster, callback, values);
        break;
      case 1:
        ClusterInfoMapping.X(cluster, callback, values);
        break;
      case 2:
        ClusterInfoMapping.q4(cluster, callback, values);
        break;
      case 3:
        ClusterInfoMapping.G(cluster, callback, values);
        break;
      case 4:
        ClusterInfoMapping.A0(cluster, callback, values);
        break;
      case 5:
        ClusterInfoMapping.L2(cluster, callback, values);
        break;
      case 6:
        ClusterInfoMapping.A2(cluster, callback, values);
        break;
      case 7:
        ClusterInfoMapping.g3(cluster, callback, values);
        break;
      case 8:
        ClusterInfoMapping.V(cluster, callback, values);
        break;
      case 9:
        ClusterInfoMapping.M2(cluster, callback, values);
        break;
      case 10:
        ClusterInfoMapping.v2(cluster, callback, values);
        break;
      case 11:
        ClusterInfoMapping.n2(cluster, callback, values);
        break;
      case 12:
        ClusterInfoMapping.s2(cluster, callback, values);
        break;
      case 13:
        ClusterInfoMapping.b4(cluster, callback, values);
        break;
      case 14:
        ClusterInfoMapping.L0(cluster, callback, values);
        break;
      case 15:
        ClusterInfoMapping.K(cluster, callback, values);
        break;
      case 16:
        ClusterInfoMapping.h4(cluster, callback, values);
        break;
      case 17:
        ClusterInfoMapping.I2(cluster, callback, values);
        break;
      case 18:
        ClusterInfoMapping.o1(cluster, callback, values);
        break;
      case 19:
        ClusterInfoMapping.p0(cluster, callback, values);
        break;
      case 20:
        ClusterInfoMapping.U(cluster, callback, values);
        break;
      case 21:
        ClusterInfoMapping.w1(cluster, callback, values);
        break;
      case 22:
        ClusterInfoMapping.Y2(cluster, callback, values);
        break;
      case 23:
        ClusterInfoMapping.t2(cluster, callback, values);
        break;
      case 24:
        ClusterInfoMapping.P2(cluster, callback, values);
        break;
      case 25:
        ClusterInfoMapping.v(cluster, callback, values);
        break;
      case 26:
        ClusterInfoMapping.U1(cluster, callback, values);
        break;
      case 27:
        ClusterInfoMapping.G2(cluster, callback, values);
        break;
      case 28:
        ClusterInfoMapping.k4(cluster, callback, values);
        break;
      // Covers index 29, held by F, and every value not matched by cases 0 to 28.
      default:
        ClusterInfoMapping.T1(cluster, callback, values);
        break;
    }
  }
}
