/*
 * One ClusterCommandFunction type stands in for thirty separate static ClusterReadMapping handlers
 * by tagging each instance with an int index. The thirty shared constants are built when the class
 * loads. Each holds only its final index, so the same constant can be handed out wherever a
 * command function is needed. When invokeCommand is called, it switches on that index and forwards
 * the cluster, the object and the map to the matching handler. Indices 0 to 28 each reach their
 * own handler, and everything else reaches Wb.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ki implements InteractionInfo.ClusterCommandFunction {
  /**
   * Constants c through F carry indices 0 to 29 in declaration order, so ki.c is 0, ki.n is 11 and
   * ki.F is 29; each is created once and never changes.
   */
  public static final ki c = new ki(0);
  public static final ki d = new ki(1);
  public static final ki e = new ki(2);
  public static final ki f = new ki(3);
  public static final ki g = new ki(4);
  public static final ki h = new ki(5);
  public static final ki i = new ki(6);
  public static final ki j = new ki(7);
  public static final ki k = new ki(8);
  public static final ki l = new ki(9);
  public static final ki m = new ki(10);
  public static final ki n = new ki(11);
  public static final ki o = new ki(12);
  public static final ki p = new ki(13);
  public static final ki q = new ki(14);
  public static final ki r = new ki(15);
  public static final ki s = new ki(16);
  public static final ki t = new ki(17);
  public static final ki u = new ki(18);
  public static final ki v = new ki(19);
  public static final ki w = new ki(20);
  public static final ki x = new ki(21);
  public static final ki y = new ki(22);
  public static final ki z = new ki(23);
  public static final ki A = new ki(24);
  public static final ki B = new ki(25);
  public static final ki C = new ki(26);
  public static final ki D = new ki(27);
  public static final ki E = new ki(28);
  public static final ki F = new ki(29);
  /**
   * Picks the ClusterReadMapping handler; final, so an instance always dispatches to the same one.
   */
  public final int b;

  /**
   * The constructor is public, so an index outside 0 to 29 can also be created; such an instance
   * still works and takes the default branch.
   */
  public ki(int index) {
    this.b = index;
  }

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object o, Map map) {
    switch(this.b) {
    case 0:
      ClusterReadMapping.ni(cluster, o, map);
      return;
    case 1:
      ClusterReadMapping.Ed(cluster, o, map);
      return;
    case 2:
      ClusterReadMapping.b5(cluster, o, map);
      return;
    case 3:
      ClusterReadMapping.g8(cluster, o, map);
      return;
    case 4:
      ClusterReadMapping.Zo(cluster, o, map);
      return;
    case 5:
      ClusterReadMapping.r5(cluster, o, map);
      return;
    case 6:
      ClusterReadMapping.N(cluster, o, map);
      return;
    case 7:
      ClusterReadMapping.Z4(cluster, o, map);
      return;
    case 8:
      ClusterReadMapping.Y2(cluster, o, map);
      return;
    case 9:
      ClusterReadMapping.Zi(cluster, o, map);
      return;
    case 10:
      ClusterReadMapping.S3(cluster, o, map);
      return;
    case 11:
      ClusterReadMapping.Rf(cluster, o, map);
      return;
    case 12:
      ClusterReadMapping.k0(cluster, o, map);
      return;
    case 13:
      ClusterReadMapping.zo(cluster, o, map);
      return;
    case 14:
      ClusterReadMapping.gr(cluster, o, map);
      return;
    case 15:
      ClusterReadMapping.w2(cluster, o, map);
      return;
    case 16:
      ClusterReadMapping.Ap(cluster, o, map);
      return;
    case 17:
      ClusterReadMapping.se(cluster, o, map);
      return;
    case 18:
      ClusterReadMapping.wl(cluster, o, map);
      return;
    case 19:
      ClusterReadMapping.fg(cluster, o, map);
      return;
    case 20:
      ClusterReadMapping.bc(cluster, o, map);
      return;
    case 21:
      ClusterReadMapping.r2(cluster, o, map);
      return;
    case 22:
      ClusterReadMapping.pq(cluster, o, map);
      return;
    case 23:
      ClusterReadMapping.m3(cluster, o, map);
      return;
    case 24:
      ClusterReadMapping.it(cluster, o, map);
      return;
    case 25:
      ClusterReadMapping.Ah(cluster, o, map);
      return;
    case 26:
      ClusterReadMapping.ul(cluster, o, map);
      return;
    case 27:
      ClusterReadMapping.lu(cluster, o, map);
      return;
    case 28:
      ClusterReadMapping.hb(cluster, o, map);
      return;
    // Index 29 (constant F) lands here, as does any unlisted value such as new ki(-1) or new
    // ki(30), so Wb is the fallback handler.
    default:
      ClusterReadMapping.Wb(cluster, o, map);
    }
  }
}
