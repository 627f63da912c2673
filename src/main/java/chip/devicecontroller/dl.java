/*
 * Groups thirty preset command functions, each fixed to an index from 0 to 29 and held in a public
 * static final field. When invokeCommand runs, the index selects one ClusterReadMapping static
 * method, which receives the cluster, callback and argument map untouched. That final index is the
 * only state, so each instance always dispatches to the same target and may be reused without
 * limit. The method returns nothing, so the passed callback is how any result reaches the caller.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class dl implements InteractionInfo.ClusterCommandFunction {
  /**
   * The index is stored without checking; anything outside 0 to 29 ends up in the default branch
   * at dispatch.
   */
  public dl(int index) {
    this.b = index;
  }

  /**
   * Names c to F carry indices 0 to 29 in order, so k holds 8 and D holds 27; renumbering a field
   * reroutes every caller using that name.
   */
  public static final dl c =
      new dl(0);

  public static final dl d =
      new dl(1);

  public static final dl e =
      new dl(2);

  public static final dl f =
      new dl(3);

  public static final dl g =
      new dl(4);

  public static final dl h =
      new dl(5);

  public static final dl i =
      new dl(6);

  public static final dl j =
      new dl(7);

  public static final dl k =
      new dl(8);

  public static final dl l =
      new dl(9);

  public static final dl m =
      new dl(10);

  public static final dl n =
      new dl(11);

  public static final dl o =
      new dl(12);

  public static final dl p =
      new dl(13);

  public static final dl q =
      new dl(14);

  public static final dl r =
      new dl(15);

  public static final dl s =
      new dl(16);

  public static final dl t =
      new dl(17);

  public static final dl u =
      new dl(18);

  public static final dl v =
      new dl(19);

  public static final dl w =
      new dl(20);

  public static final dl x =
      new dl(21);

  public static final dl y =
      new dl(22);

  public static final dl z =
      new dl(23);

  public static final dl A =
      new dl(24);

  public static final dl B =
      new dl(25);

  public static final dl C =
      new dl(26);

  public static final dl D =
      new dl(27);

  public static final dl E =
      new dl(28);

  public static final dl F =
      new dl(29);


  /**
   * Dispatch key read on each invokeCommand call; it is final, so the target is fixed once the
   * instance exists.
   */
  public final int b;

  // Dispatches to the mapping entry selected by the index.
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    // Only one case runs per call, passing the arguments through unchanged; index 15, for example,
    // reaches f, and exceptions from the target are not handled here.
    switch (b) {
      case 0:
        ClusterReadMapping.P3(cluster, callback, arguments);
        break;
      case 1:
        ClusterReadMapping.r(cluster, callback, arguments);
        break;
      case 2:
        ClusterReadMapping.um(cluster, callback, arguments);
        break;
      case 3:
        ClusterReadMapping.W8(cluster, callback, arguments);
        break;
      case 4:
        ClusterReadMapping.Do(cluster, callback, arguments);
        break;
      case 5:
        ClusterReadMapping.s6(cluster, callback, arguments);
        break;
      case 6:
        ClusterReadMapping.A2(cluster, callback, arguments);
        break;
      case 7:
        ClusterReadMapping.Ld(cluster, callback, arguments);
        break;
      case 8:
        ClusterReadMapping.U1(cluster, callback, arguments);
        break;
      case 9:
        ClusterReadMapping.hl(cluster, callback, arguments);
        break;
      case 10:
        ClusterReadMapping.jc(cluster, callback, arguments);
        break;
      case 11:
        ClusterReadMapping.X3(cluster, callback, arguments);
        break;
      case 12:
        ClusterReadMapping.qn(cluster, callback, arguments);
        break;
      case 13:
        ClusterReadMapping.fc(cluster, callback, arguments);
        break;
      case 14:
        ClusterReadMapping.Dq(cluster, callback, arguments);
        break;
      case 15:
        ClusterReadMapping.f(cluster, callback, arguments);
        break;
      case 16:
        ClusterReadMapping.bm(cluster, callback, arguments);
        break;
      case 17:
        ClusterReadMapping.ec(cluster, callback, arguments);
        break;
      case 18:
        ClusterReadMapping.Fi(cluster, callback, arguments);
        break;
      case 19:
        ClusterReadMapping.E1(cluster, callback, arguments);
        break;
      case 20:
        ClusterReadMapping.mm(cluster, callback, arguments);
        break;
      case 21:
        ClusterReadMapping.sp(cluster, callback, arguments);
        break;
      case 22:
        ClusterReadMapping.De(cluster, callback, arguments);
        break;
      case 23:
        ClusterReadMapping.Mk(cluster, callback, arguments);
        break;
      case 24:
        ClusterReadMapping.f2(cluster, callback, arguments);
        break;
      case 25:
        ClusterReadMapping.m7(cluster, callback, arguments);
        break;
      case 26:
        ClusterReadMapping.D0(cluster, callback, arguments);
        break;
      case 27:
        ClusterReadMapping.t(cluster, callback, arguments);
        break;
      case 28:
        ClusterReadMapping.i8(cluster, callback, arguments);
        break;
      case 29:
        ClusterReadMapping.hu(cluster, callback, arguments);
        break;
      // Out-of-range indices such as 30 or -1 call hu, the same method as case 29, so they behave
      // exactly like preset F.
      default:
        ClusterReadMapping.hu(cluster, callback, arguments);
        break;
    }
  }
}
