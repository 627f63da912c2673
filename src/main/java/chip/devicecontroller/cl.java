/*
 * Bundles thirty preset command functions, each bound to a fixed index from 0 to 29 and held in a
 * public static final field. When the interaction layer calls invokeCommand, the stored index
 * selects one ClusterReadMapping static method, and the cluster, callback and argument map are
 * passed to it unchanged. The index is the only state, and it is final, so a preset always reaches
 * the same target and one instance can be reused for any number of calls. No value is returned, so
 * any result has to travel through the callback that the target receives.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class cl implements InteractionInfo.ClusterCommandFunction {
  /**
   * The constructor is public and accepts any int without a range check; values outside 0 to 29
   * are stored as given and are handled by the default branch at dispatch time.
   */
  public cl(int index) {
    this.b = index;
  }

  /**
   * Presets c through F take indices 0 to 29 in letter order, so h holds 5 and F holds 29;
   * renumbering a preset changes which mapping method that name reaches.
   */
  public static final cl c =
      new cl(0);

  public static final cl d =
      new cl(1);

  public static final cl e =
      new cl(2);

  public static final cl f =
      new cl(3);

  public static final cl g =
      new cl(4);

  public static final cl h =
      new cl(5);

  public static final cl i =
      new cl(6);

  public static final cl j =
      new cl(7);

  public static final cl k =
      new cl(8);

  public static final cl l =
      new cl(9);

  public static final cl m =
      new cl(10);

  public static final cl n =
      new cl(11);

  public static final cl o =
      new cl(12);

  public static final cl p =
      new cl(13);

  public static final cl q =
      new cl(14);

  public static final cl r =
      new cl(15);

  public static final cl s =
      new cl(16);

  public static final cl t =
      new cl(17);

  public static final cl u =
      new cl(18);

  public static final cl v =
      new cl(19);

  public static final cl w =
      new cl(20);

  public static final cl x =
      new cl(21);

  public static final cl y =
      new cl(22);

  public static final cl z =
      new cl(23);

  public static final cl A =
      new cl(24);

  public static final cl B =
      new cl(25);

  public static final cl C =
      new cl(26);

  public static final cl D =
      new cl(27);

  public static final cl E =
      new cl(28);

  public static final cl F =
      new cl(29);


  /**
   * Selector that invokeCommand reads on every call; it is final, so an instance's target is fixed
   * once construction finishes.
   */
  public final int b;

  // Dispatches to the mapping entry selected by the index.
  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    // Each case forwards all three arguments and then breaks, so exactly one target runs per call;
    // for example, an instance built with 2 reaches z3, and any exception thrown by that target
    // propagates to the caller.
    switch (b) {
      case 0:
        ClusterReadMapping.qq(cluster, callback, arguments);
        break;
      case 1:
        ClusterReadMapping.rq(cluster, callback, arguments);
        break;
      case 2:
        ClusterReadMapping.z3(cluster, callback, arguments);
        break;
      case 3:
        ClusterReadMapping.Yp(cluster, callback, arguments);
        break;
      case 4:
        ClusterReadMapping.Bb(cluster, callback, arguments);
        break;
      case 5:
        ClusterReadMapping.w3(cluster, callback, arguments);
        break;
      case 6:
        ClusterReadMapping.i2(cluster, callback, arguments);
        break;
      case 7:
        ClusterReadMapping.Uo(cluster, callback, arguments);
        break;
      case 8:
        ClusterReadMapping.B3(cluster, callback, arguments);
        break;
      case 9:
        ClusterReadMapping.Sa(cluster, callback, arguments);
        break;
      case 10:
        ClusterReadMapping.D8(cluster, callback, arguments);
        break;
      case 11:
        ClusterReadMapping.X6(cluster, callback, arguments);
        break;
      case 12:
        ClusterReadMapping.Q3(cluster, callback, arguments);
        break;
      case 13:
        ClusterReadMapping.pp(cluster, callback, arguments);
        break;
      case 14:
        ClusterReadMapping.D5(cluster, callback, arguments);
        break;
      case 15:
        ClusterReadMapping.Zt(cluster, callback, arguments);
        break;
      case 16:
        ClusterReadMapping.bs(cluster, callback, arguments);
        break;
      case 17:
        ClusterReadMapping.dl(cluster, callback, arguments);
        break;
      case 18:
        ClusterReadMapping.tr(cluster, callback, arguments);
        break;
      case 19:
        ClusterReadMapping.er(cluster, callback, arguments);
        break;
      case 20:
        ClusterReadMapping.xk(cluster, callback, arguments);
        break;
      case 21:
        ClusterReadMapping.Qs(cluster, callback, arguments);
        break;
      case 22:
        ClusterReadMapping.Fh(cluster, callback, arguments);
        break;
      case 23:
        ClusterReadMapping.Ra(cluster, callback, arguments);
        break;
      case 24:
        ClusterReadMapping.F8(cluster, callback, arguments);
        break;
      case 25:
        ClusterReadMapping.Kf(cluster, callback, arguments);
        break;
      case 26:
        ClusterReadMapping.k3(cluster, callback, arguments);
        break;
      case 27:
        ClusterReadMapping.fj(cluster, callback, arguments);
        break;
      case 28:
        ClusterReadMapping.F7(cluster, callback, arguments);
        break;
      case 29:
        ClusterReadMapping.R(cluster, callback, arguments);
        break;
      // An index such as -1 or 30 lands here and reaches the same target as case 29, so an
      // out-of-range instance behaves exactly like preset F.
      default:
        ClusterReadMapping.R(cluster, callback, arguments);
        break;
    }
  }
}
