/*
 * Provides thirty preset command functions, each carrying a fixed index from 0 to 29 and stored in
 * a public static final field. Calling invokeCommand routes the cluster, callback and argument
 * map, unchanged, to the ClusterReadMapping static method selected by that index. The final index
 * is the only state, so an instance keeps one target for its whole life and can be shared freely
 * among callers. Because invokeCommand returns nothing, the callback is the only channel through
 * which a target can report back.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dj implements InteractionInfo.ClusterCommandFunction {
  /**
   * No validation is done on the index; an int outside 0 to 29 is kept as given and handled by the
   * default branch.
   */
  public dj(int index) {
    this.b = index;
  }

  /**
   * Letters c through F map to indices 0 through 29 in order, so e is 2 and A is 24; editing a
   * number changes which method that preset reaches.
   */
  public static final dj c =
      new dj(0);

  public static final dj d =
      new dj(1);

  public static final dj e =
      new dj(2);

  public static final dj f =
      new dj(3);

  public static final dj g =
      new dj(4);

  public static final dj h =
      new dj(5);

  public static final dj i =
      new dj(6);

  public static final dj j =
      new dj(7);

  public static final dj k =
      new dj(8);

  public static final dj l =
      new dj(9);

  public static final dj m =
      new dj(10);

  public static final dj n =
      new dj(11);

  public static final dj o =
      new dj(12);

  public static final dj p =
      new dj(13);

  public static final dj q =
      new dj(14);

  public static final dj r =
      new dj(15);

  public static final dj s =
      new dj(16);

  public static final dj t =
      new dj(17);

  public static final dj u =
      new dj(18);

  public static final dj v =
      new dj(19);

  public static final dj w =
      new dj(20);

  public static final dj x =
      new dj(21);

  public static final dj y =
      new dj(22);

  public static final dj z =
      new dj(23);

  public static final dj A =
      new dj(24);

  public static final dj B =
      new dj(25);

  public static final dj C =
      new dj(26);

  public static final dj D =
      new dj(27);

  public static final dj E =
      new dj(28);

  public static final dj F =
      new dj(29);


  /**
   * Selector used by invokeCommand; because it is final, the dispatch target cannot change after
   * construction.
   */
  public final int b;

  // Dispatches to the mapping entry selected by the index.
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    // Every case forwards the three arguments and then breaks; for example, index 11 reaches e3,
    // and any exception from the target propagates to the caller unchanged.
    switch (b) {
      case 0:
        ClusterReadMapping.T4(cluster, callback, arguments);
        break;
      case 1:
        ClusterReadMapping.U0(cluster, callback, arguments);
        break;
      case 2:
        ClusterReadMapping.Fj(cluster, callback, arguments);
        break;
      case 3:
        ClusterReadMapping.uk(cluster, callback, arguments);
        break;
      case 4:
        ClusterReadMapping.w5(cluster, callback, arguments);
        break;
      case 5:
        ClusterReadMapping.Mn(cluster, callback, arguments);
        break;
      case 6:
        ClusterReadMapping.Xr(cluster, callback, arguments);
        break;
      case 7:
        ClusterReadMapping.qi(cluster, callback, arguments);
        break;
      case 8:
        ClusterReadMapping.Me(cluster, callback, arguments);
        break;
      case 9:
        ClusterReadMapping.Df(cluster, callback, arguments);
        break;
      case 10:
        ClusterReadMapping.X9(cluster, callback, arguments);
        break;
      case 11:
        ClusterReadMapping.e3(cluster, callback, arguments);
        break;
      case 12:
        ClusterReadMapping.gq(cluster, callback, arguments);
        break;
      case 13:
        ClusterReadMapping.Wt(cluster, callback, arguments);
        break;
      case 14:
        ClusterReadMapping.Ps(cluster, callback, arguments);
        break;
      case 15:
        ClusterReadMapping.mp(cluster, callback, arguments);
        break;
      case 16:
        ClusterReadMapping.Mj(cluster, callback, arguments);
        break;
      case 17:
        ClusterReadMapping.A5(cluster, callback, arguments);
        break;
      case 18:
        ClusterReadMapping.b3(cluster, callback, arguments);
        break;
      case 19:
        ClusterReadMapping.ts(cluster, callback, arguments);
        break;
      case 20:
        ClusterReadMapping.Y(cluster, callback, arguments);
        break;
      case 21:
        ClusterReadMapping.Fc(cluster, callback, arguments);
        break;
      case 22:
        ClusterReadMapping.ne(cluster, callback, arguments);
        break;
      case 23:
        ClusterReadMapping.q3(cluster, callback, arguments);
        break;
      case 24:
        ClusterReadMapping.F9(cluster, callback, arguments);
        break;
      case 25:
        ClusterReadMapping.m4(cluster, callback, arguments);
        break;
      case 26:
        ClusterReadMapping.Pp(cluster, callback, arguments);
        break;
      case 27:
        ClusterReadMapping.zl(cluster, callback, arguments);
        break;
      case 28:
        ClusterReadMapping.Wp(cluster, callback, arguments);
        break;
      case 29:
        ClusterReadMapping.Bq(cluster, callback, arguments);
        break;
      // An index outside 0 to 29 reaches Bq, the same method as case 29, so such an instance acts
      // exactly like preset F.
      default:
        ClusterReadMapping.Bq(cluster, callback, arguments);
        break;
    }
  }
}
