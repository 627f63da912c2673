/*
 * Gathers thirty ClusterReadMapping entry points behind the InteractionInfo.ClusterCommandFunction
 * interface, so each can be stored and called as a command-function object. The public constants
 * are instances created with indices 0 through 29, and the index is all the state an instance
 * keeps. invokeCommand switches on that index and hands the cluster, callback and value map,
 * unchanged, to one static ClusterReadMapping method, returning nothing itself. Because the index
 * alone picks the target, a constant's index and its switch case must be kept matched.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ej implements InteractionInfo.ClusterCommandFunction {
  /**
   * Thirty shared instances, c through F, carry indices 0 to 29 in declaration order; h holds 5,
   * so invoking it calls ClusterReadMapping.je.
   */
  public static final ej c = new ej(0);

  public static final ej d = new ej(1);

  public static final ej e = new ej(2);

  public static final ej f = new ej(3);

  public static final ej g = new ej(4);

  public static final ej h = new ej(5);

  public static final ej i = new ej(6);

  public static final ej j = new ej(7);

  public static final ej k = new ej(8);

  public static final ej l = new ej(9);

  public static final ej m = new ej(10);

  public static final ej n = new ej(11);

  public static final ej o = new ej(12);

  public static final ej p = new ej(13);

  public static final ej q = new ej(14);

  public static final ej r = new ej(15);

  public static final ej s = new ej(16);

  public static final ej t = new ej(17);

  public static final ej u = new ej(18);

  public static final ej v = new ej(19);

  public static final ej w = new ej(20);

  public static final ej x = new ej(21);

  public static final ej y = new ej(22);

  public static final ej z = new ej(23);

  public static final ej A = new ej(24);

  public static final ej B = new ej(25);

  public static final ej C = new ej(26);

  public static final ej D = new ej(27);

  public static final ej E = new ej(28);

  public static final ej F = new ej(29);

  /**
   * Set once in the constructor and read only by invokeCommand to choose a branch, so instances
   * with equal values are equivalent.
   */
  public final int b;

  /**
   * No range check is made, so any index outside 0 to 28, for example 29 or 100, reaches the
   * default branch.
   */
  public ej(int idx) {
    b = idx;
  }

  /**
   * Executes on the caller's thread; the arguments are forwarded without inspection, and
   * exceptions from the chosen method reach the caller unchanged.
   */
  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    switch (b) {
      case 0:
        ClusterReadMapping.Ia(cluster, callback, values);
        break;
      case 1:
        ClusterReadMapping.H8(cluster, callback, values);
        break;
      case 2:
        ClusterReadMapping.He(cluster, callback, values);
        break;
      case 3:
        ClusterReadMapping.jh(cluster, callback, values);
        break;
      case 4:
        ClusterReadMapping.v0(cluster, callback, values);
        break;
      case 5:
        ClusterReadMapping.je(cluster, callback, values);
        break;
      case 6:
        ClusterReadMapping.tm(cluster, callback, values);
        break;
      case 7:
        ClusterReadMapping.R4(cluster, callback, values);
        break;
      case 8:
        ClusterReadMapping.Kj(cluster, callback, values);
        break;
      case 9:
        ClusterReadMapping.m2(cluster, callback, values);
        break;
      case 10:
        ClusterReadMapping.xb(cluster, callback, values);
        break;
      case 11:
        ClusterReadMapping.k2(cluster, callback, values);
        break;
      case 12:
        ClusterReadMapping.f5(cluster, callback, values);
        break;
      case 13:
        ClusterReadMapping.Ni(cluster, callback, values);
        break;
      case 14:
        ClusterReadMapping.N0(cluster, callback, values);
        break;
      case 15:
        ClusterReadMapping.km(cluster, callback, values);
        break;
      case 16:
        ClusterReadMapping.D2(cluster, callback, values);
        break;
      case 17:
        ClusterReadMapping.c5(cluster, callback, values);
        break;
      case 18:
        ClusterReadMapping.Yd(cluster, callback, values);
        break;
      case 19:
        ClusterReadMapping.D4(cluster, callback, values);
        break;
      case 20:
        ClusterReadMapping.Jo(cluster, callback, values);
        break;
      case 21:
        ClusterReadMapping.Mo(cluster, callback, values);
        break;
      case 22:
        ClusterReadMapping.P7(cluster, callback, values);
        break;
      case 23:
        ClusterReadMapping.H0(cluster, callback, values);
        break;
      case 24:
        ClusterReadMapping.e6(cluster, callback, values);
        break;
      case 25:
        ClusterReadMapping.k8(cluster, callback, values);
        break;
      case 26:
        ClusterReadMapping.Pf(cluster, callback, values);
        break;
      case 27:
        ClusterReadMapping.p1(cluster, callback, values);
        break;
      case 28:
        ClusterReadMapping.lq(cluster, callback, values);
        break;
      // Handles index 29, held by F, together with any value that no case from 0 to 28 matches.
      default:
        ClusterReadMapping.n5(cluster, callback, values);
        break;
    }
  }
}
