/*
 * Passes a cluster command call to one of twenty-nine static ClusterInfoMapping methods, selected
 * by an integer that each instance stores at construction. The thirty shared instances c through F
 * are created during class initialization with indexes 0 through 29, ready to be handed over as an
 * InteractionInfo.ClusterCommandFunction. invokeCommand only selects a target and forwards the
 * cluster, the timed interaction info and the argument map unchanged, so all the real work happens
 * in the called method. Since the index is the only stored value, the same shared instance serves
 * every call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class bi implements InteractionInfo.ClusterCommandFunction {

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object timedInteractionInfo,
      Map<String, Object> args) {
    // Each case from 0 to 28 names a different target; for example, instance q holds 14 and so
    // calls B4, while instance d holds 1 and calls o2.
    switch (b) {
      case 0: ClusterInfoMapping.M(cluster, timedInteractionInfo, args);
        break;
      case 1: ClusterInfoMapping.o2(cluster, timedInteractionInfo, args);
        break;
      case 2: ClusterInfoMapping.Q0(cluster, timedInteractionInfo, args);
        break;
      case 3: ClusterInfoMapping.J(cluster, timedInteractionInfo, args);
        break;
      case 4: ClusterInfoMapping.r0(cluster, timedInteractionInfo, args);
        break;
      case 5: ClusterInfoMapping.C1(cluster, timedInteractionInfo, args);
        break;
      case 6: ClusterInfoMapping.d1(cluster, timedInteractionInfo, args);
        break;
      case 7: ClusterInfoMapping.B3(cluster, timedInteractionInfo, args);
        break;
      case 8: ClusterInfoMapping.m(cluster, timedInteractionInfo, args);
        break;
      case 9: ClusterInfoMapping.t1(cluster, timedInteractionInfo, args);
        break;
      case 10: ClusterInfoMapping.x4(cluster, timedInteractionInfo, args);
        break;
      case 11: ClusterInfoMapping.u(cluster, timedInteractionInfo, args);
        break;
      case 12: ClusterInfoMapping.G3(cluster, timedInteractionInfo, args);
        break;
      case 13: ClusterInfoMapping.l3(cluster, timedInteractionInfo, args);
        break;
      case 14: ClusterInfoMapping.B4(cluster, timedInteractionInfo, args);
        break;
      case 15: ClusterInfoMapping.p1(cluster, timedInteractionInfo, args);
        break;
      case 16: ClusterInfoMapping.B0(cluster, timedInteractionInfo, args);
        break;
      case 17: ClusterInfoMapping.z(cluster, timedInteractionInfo, args);
        break;
      case 18: ClusterInfoMapping.i0(cluster, timedInteractionInfo, args);
        break;
      case 19: ClusterInfoMapping.y(cluster, timedInteractionInfo, args);
        break;
      case 20: ClusterInfoMapping.c0(cluster, timedInteractionInfo, args);
        break;
      case 21: ClusterInfoMapping.Q3(cluster, timedInteractionInfo, args);
        break;
      case 22: ClusterInfoMapping.a3(cluster, timedInteractionInfo, args);
        break;
      case 23: ClusterInfoMapping.n1(cluster, timedInteractionInfo, args);
        break;
      case 24: ClusterInfoMapping.e2(cluster, timedInteractionInfo, args);
        break;
      case 25: ClusterInfoMapping.w2(cluster, timedInteractionInfo, args);
        break;
      case 26: ClusterInfoMapping.D2(cluster, timedInteractionInfo, args);
        break;
      case 27: ClusterInfoMapping.D4(cluster, timedInteractionInfo, args);
        break;
      case 28: ClusterInfoMapping.Y0(cluster, timedInteractionInfo, args);
        break;
      // Taken by index 29 (instance F) and by any other int the public constructor receives, such
      // as a negative number, so every index leads to exactly one call.
      default: ClusterInfoMapping.C3(cluster, timedInteractionInfo, args);
    };
  }

  /**
   * Performs no range check, so an out-of-range index is valid here and simply selects the default
   * target, C3.
   */
  public bi(int index) {
    b = index;
  }
  /**
   * Final and written only here, so the choice of target is settled for the whole life of the
   * instance.
   */
  public final int b;

  /**
   * Named in index order: c through z hold 0 through 23, and A through F hold 24 through 29.
   */
  public static final bi c = new bi(0);
  public static final bi d = new bi(1);
  public static final bi e = new bi(2);
  public static final bi f = new bi(3);
  public static final bi g = new bi(4);
  public static final bi h = new bi(5);
  public static final bi i = new bi(6);
  public static final bi j = new bi(7);
  public static final bi k = new bi(8);
  public static final bi l = new bi(9);
  public static final bi m = new bi(10);
  public static final bi n = new bi(11);
  public static final bi o = new bi(12);
  public static final bi p = new bi(13);
  public static final bi q = new bi(14);
  public static final bi r = new bi(15);
  public static final bi s = new bi(16);
  public static final bi t = new bi(17);
  public static final bi u = new bi(18);
  public static final bi v = new bi(19);
  public static final bi w = new bi(20);
  public static final bi x = new bi(21);
  public static final bi y = new bi(22);
  public static final bi z = new bi(23);
  public static final bi A = new bi(24);
  public static final bi B = new bi(25);
  public static final bi C = new bi(26);
  public static final bi D = new bi(27);
  public static final bi E = new bi(28);
  public static final bi F = new bi(29);
}
