/*
 * Forwards a cluster command call to one of twenty-nine static ClusterInfoMapping methods, chosen
 * by a fixed integer held in each instance. Thirty shared instances, c through F, are built during
 * class initialization with indexes 0 through 29, so callers can pass one of them wherever an
 * InteractionInfo.ClusterCommandFunction is expected. When invokeCommand runs, the index picks the
 * target, and the cluster, timed interaction info and argument map are passed on unchanged.
 * Instances carry no state except that final index, so one instance serves every call that needs
 * the same target.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ai implements InteractionInfo.ClusterCommandFunction {

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object timedInteractionInfo,
      Map<String, Object> args) {
    // The switch reads only the index fixed at construction, and cases 0 to 28 each name a
    // different target; for example, instance k holds 8, so its calls go to N2.
    switch (b) {
      case 0: ClusterInfoMapping.l4(cluster, timedInteractionInfo, args);
        break;
      case 1: ClusterInfoMapping.D3(cluster, timedInteractionInfo, args);
        break;
      case 2: ClusterInfoMapping.z4(cluster, timedInteractionInfo, args);
        break;
      case 3: ClusterInfoMapping.E3(cluster, timedInteractionInfo, args);
        break;
      case 4: ClusterInfoMapping.r4(cluster, timedInteractionInfo, args);
        break;
      case 5: ClusterInfoMapping.D0(cluster, timedInteractionInfo, args);
        break;
      case 6: ClusterInfoMapping.d2(cluster, timedInteractionInfo, args);
        break;
      case 7: ClusterInfoMapping.i2(cluster, timedInteractionInfo, args);
        break;
      case 8: ClusterInfoMapping.N2(cluster, timedInteractionInfo, args);
        break;
      case 9: ClusterInfoMapping.R3(cluster, timedInteractionInfo, args);
        break;
      case 10: ClusterInfoMapping.e1(cluster, timedInteractionInfo, args);
        break;
      case 11: ClusterInfoMapping.g1(cluster, timedInteractionInfo, args);
        break;
      case 12: ClusterInfoMapping.j(cluster, timedInteractionInfo, args);
        break;
      case 13: ClusterInfoMapping.B1(cluster, timedInteractionInfo, args);
        break;
      case 14: ClusterInfoMapping.n(cluster, timedInteractionInfo, args);
        break;
      case 15: ClusterInfoMapping.Z3(cluster, timedInteractionInfo, args);
        break;
      case 16: ClusterInfoMapping.b0(cluster, timedInteractionInfo, args);
        break;
      case 17: ClusterInfoMapping.Z1(cluster, timedInteractionInfo, args);
        break;
      case 18: ClusterInfoMapping.F3(cluster, timedInteractionInfo, args);
        break;
      case 19: ClusterInfoMapping.R0(cluster, timedInteractionInfo, args);
        break;
      case 20: ClusterInfoMapping.m1(cluster, timedInteractionInfo, args);
        break;
      case 21: ClusterInfoMapping.z0(cluster, timedInteractionInfo, args);
        break;
      case 22: ClusterInfoMapping.M3(cluster, timedInteractionInfo, args);
        break;
      case 23: ClusterInfoMapping.q(cluster, timedInteractionInfo, args);
        break;
      case 24: ClusterInfoMapping.r2(cluster, timedInteractionInfo, args);
        break;
      case 25: ClusterInfoMapping.j0(cluster, timedInteractionInfo, args);
        break;
      case 26: ClusterInfoMapping.F(cluster, timedInteractionInfo, args);
        break;
      case 27: ClusterInfoMapping.h0(cluster, timedInteractionInfo, args);
        break;
      case 28: ClusterInfoMapping.B(cluster, timedInteractionInfo, args);
        break;
      // Every index outside 0 to 28 ends up here, which covers instance F with 29 and also any
      // negative or larger value passed to the public constructor, so no index is left unhandled
      // by the switch.
      default: ClusterInfoMapping.p(cluster, timedInteractionInfo, args);
    };
  }

  /**
   * Public, so callers may create further instances with any int; two instances with the same
   * index behave identically because nothing else is stored.
   */
  public ai(int index) {
    b = index;
  }
  /**
   * Assigned once in the constructor and never changed afterward; it is the sole input to the
   * dispatch choice.
   */
  public final int b;

  /**
   * The letter names follow the index order: c is 0, d is 1, and so on to z at 23, then A at 24
   * through F at 29.
   */
  public static final ai c = new ai(0);
  public static final ai d = new ai(1);
  public static final ai e = new ai(2);
  public static final ai f = new ai(3);
  public static final ai g = new ai(4);
  public static final ai h = new ai(5);
  public static final ai i = new ai(6);
  public static final ai j = new ai(7);
  public static final ai k = new ai(8);
  public static final ai l = new ai(9);
  public static final ai m = new ai(10);
  public static final ai n = new ai(11);
  public static final ai o = new ai(12);
  public static final ai p = new ai(13);
  public static final ai q = new ai(14);
  public static final ai r = new ai(15);
  public static final ai s = new ai(16);
  public static final ai t = new ai(17);
  public static final ai u = new ai(18);
  public static final ai v = new ai(19);
  public static final ai w = new ai(20);
  public static final ai x = new ai(21);
  public static final ai y = new ai(22);
  public static final ai z = new ai(23);
  public static final ai A = new ai(24);
  public static final ai B = new ai(25);
  public static final ai C = new ai(26);
  public static final ai D = new ai(27);
  public static final ai E = new ai(28);
  public static final ai F = new ai(29);
}
