/*
 * Forwards a cluster command call to one of twenty-nine static ClusterReadMapping methods, chosen
 * by an integer that each instance fixes when it is built. Class initialization creates thirty
 * shared instances, c through F, holding 0 through 29, so callers can pick one as an
 * InteractionInfo.ClusterCommandFunction without constructing anything. invokeCommand passes the
 * cluster, the timed interaction info and the argument map straight to the selected method and
 * returns nothing of its own. The only per-instance data is the final index, so any two instances
 * with equal indexes can replace each other.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class aj implements InteractionInfo.ClusterCommandFunction {

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object timedInteractionInfo,
      Map<String, Object> args) {
    // Cases 0 to 28 each call a different ClusterReadMapping method; for example, instance l holds
    // 9 and so reaches Ys, while instance c holds 0 and reaches Vg.
    switch (b) {
      case 0: ClusterReadMapping.Vg(cluster, timedInteractionInfo, args);
        break;
      case 1: ClusterReadMapping.M0(cluster, timedInteractionInfo, args);
        break;
      case 2: ClusterReadMapping.l4(cluster, timedInteractionInfo, args);
        break;
      case 3: ClusterReadMapping.rm(cluster, timedInteractionInfo, args);
        break;
      case 4: ClusterReadMapping.Fe(cluster, timedInteractionInfo, args);
        break;
      case 5: ClusterReadMapping.Od(cluster, timedInteractionInfo, args);
        break;
      case 6: ClusterReadMapping.Nq(cluster, timedInteractionInfo, args);
        break;
      case 7: ClusterReadMapping.Tq(cluster, timedInteractionInfo, args);
        break;
      case 8: ClusterReadMapping.V8(cluster, timedInteractionInfo, args);
        break;
      case 9: ClusterReadMapping.Ys(cluster, timedInteractionInfo, args);
        break;
      case 10: ClusterReadMapping.ih(cluster, timedInteractionInfo, args);
        break;
      case 11: ClusterReadMapping.Nj(cluster, timedInteractionInfo, args);
        break;
      case 12: ClusterReadMapping.dg(cluster, timedInteractionInfo, args);
        break;
      case 13: ClusterReadMapping.oo(cluster, timedInteractionInfo, args);
        break;
      case 14: ClusterReadMapping.uo(cluster, timedInteractionInfo, args);
        break;
      case 15: ClusterReadMapping.Uj(cluster, timedInteractionInfo, args);
        break;
      case 16: ClusterReadMapping.z0(cluster, timedInteractionInfo, args);
        break;
      case 17: ClusterReadMapping.Uc(cluster, timedInteractionInfo, args);
        break;
      case 18: ClusterReadMapping.da(cluster, timedInteractionInfo, args);
        break;
      case 19: ClusterReadMapping.w1(cluster, timedInteractionInfo, args);
        break;
      case 20: ClusterReadMapping.t6(cluster, timedInteractionInfo, args);
        break;
      case 21: ClusterReadMapping.Ko(cluster, timedInteractionInfo, args);
        break;
      case 22: ClusterReadMapping.Ts(cluster, timedInteractionInfo, args);
        break;
      case 23: ClusterReadMapping.zh(cluster, timedInteractionInfo, args);
        break;
      case 24: ClusterReadMapping.g9(cluster, timedInteractionInfo, args);
        break;
      case 25: ClusterReadMapping.zm(cluster, timedInteractionInfo, args);
        break;
      case 26: ClusterReadMapping.Sd(cluster, timedInteractionInfo, args);
        break;
      case 27: ClusterReadMapping.Uq(cluster, timedInteractionInfo, args);
        break;
      case 28: ClusterReadMapping.Bn(cluster, timedInteractionInfo, args);
        break;
      // Catches index 29, used by instance F, and any value outside 0 to 28 that the public
      // constructor might receive, so the switch never falls through without making a call.
      default: ClusterReadMapping.pb(cluster, timedInteractionInfo, args);
    };
  }

  /**
   * Any int is accepted without checks; an index that no case lists simply goes to the default
   * branch and reaches pb.
   */
  public aj(int index) {
    b = index;
  }
  /**
   * Final and set only by the constructor, so an instance's target never changes after the object
   * is built.
   */
  public final int b;

  /**
   * Named in index order: c through z hold 0 through 23, and A through F hold 24 through 29.
   */
  public static final aj c = new aj(0);
  public static final aj d = new aj(1);
  public static final aj e = new aj(2);
  public static final aj f = new aj(3);
  public static final aj g = new aj(4);
  public static final aj h = new aj(5);
  public static final aj i = new aj(6);
  public static final aj j = new aj(7);
  public static final aj k = new aj(8);
  public static final aj l = new aj(9);
  public static final aj m = new aj(10);
  public static final aj n = new aj(11);
  public static final aj o = new aj(12);
  public static final aj p = new aj(13);
  public static final aj q = new aj(14);
  public static final aj r = new aj(15);
  public static final aj s = new aj(16);
  public static final aj t = new aj(17);
  public static final aj u = new aj(18);
  public static final aj v = new aj(19);
  public static final aj w = new aj(20);
  public static final aj x = new aj(21);
  public static final aj y = new aj(22);
  public static final aj z = new aj(23);
  public static final aj A = new aj(24);
  public static final aj B = new aj(25);
  public static final aj C = new aj(26);
  public static final aj D = new aj(27);
  public static final aj E = new aj(28);
  public static final aj F = new aj(29);
}
