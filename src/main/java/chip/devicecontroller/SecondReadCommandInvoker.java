/*
 * Extends the read dispatch of ReadCommandInvoker to ClusterReadMapping methods 30 through 59,
 * behind the same InteractionInfo.ClusterCommandFunction interface. Each instance holds a local
 * index from 0 to 29, and invokeCommand maps it through a switch to readAttribute(index + 30). The
 * cluster, callback and argument map go straight through. The READ2_ constants thus name positions
 * within this second block of thirty, not the mapping method numbers themselves.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Same shape as ReadCommandInvoker but a separate class, so READ2_5 and READ_5 are different
 * objects reaching different methods, readAttribute35 versus readAttribute5.
 */
public final class SecondReadCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  /**
   * The suffix is the local index, not the method number: READ2_0 reaches readAttribute30 and
   * READ2_29 reaches readAttribute59.
   */
  public static final SecondReadCommandInvoker READ2_0 = new SecondReadCommandInvoker(0);
  public static final SecondReadCommandInvoker READ2_1 = new SecondReadCommandInvoker(1);
  public static final SecondReadCommandInvoker READ2_2 = new SecondReadCommandInvoker(2);
  public static final SecondReadCommandInvoker READ2_3 = new SecondReadCommandInvoker(3);
  public static final SecondReadCommandInvoker READ2_4 = new SecondReadCommandInvoker(4);
  public static final SecondReadCommandInvoker READ2_5 = new SecondReadCommandInvoker(5);
  public static final SecondReadCommandInvoker READ2_6 = new SecondReadCommandInvoker(6);
  public static final SecondReadCommandInvoker READ2_7 = new SecondReadCommandInvoker(7);
  public static final SecondReadCommandInvoker READ2_8 = new SecondReadCommandInvoker(8);
  public static final SecondReadCommandInvoker READ2_9 = new SecondReadCommandInvoker(9);
  public static final SecondReadCommandInvoker READ2_10 = new SecondReadCommandInvoker(10);
  public static final SecondReadCommandInvoker READ2_11 = new SecondReadCommandInvoker(11);
  public static final SecondReadCommandInvoker READ2_12 = new SecondReadCommandInvoker(12);
  public static final SecondReadCommandInvoker READ2_13 = new SecondReadCommandInvoker(13);
  public static final SecondReadCommandInvoker READ2_14 = new SecondReadCommandInvoker(14);
  public static final SecondReadCommandInvoker READ2_15 = new SecondReadCommandInvoker(15);
  public static final SecondReadCommandInvoker READ2_16 = new SecondReadCommandInvoker(16);
  public static final SecondReadCommandInvoker READ2_17 = new SecondReadCommandInvoker(17);
  public static final SecondReadCommandInvoker READ2_18 = new SecondReadCommandInvoker(18);
  public static final SecondReadCommandInvoker READ2_19 = new SecondReadCommandInvoker(19);
  public static final SecondReadCommandInvoker READ2_20 = new SecondReadCommandInvoker(20);
  public static final SecondReadCommandInvoker READ2_21 = new SecondReadCommandInvoker(21);
  public static final SecondReadCommandInvoker READ2_22 = new SecondReadCommandInvoker(22);
  public static final SecondReadCommandInvoker READ2_23 = new SecondReadCommandInvoker(23);
  public static final SecondReadCommandInvoker READ2_24 = new SecondReadCommandInvoker(24);
  public static final SecondReadCommandInvoker READ2_25 = new SecondReadCommandInvoker(25);
  public static final SecondReadCommandInvoker READ2_26 = new SecondReadCommandInvoker(26);
  public static final SecondReadCommandInvoker READ2_27 = new SecondReadCommandInvoker(27);
  public static final SecondReadCommandInvoker READ2_28 = new SecondReadCommandInvoker(28);
  public static final SecondReadCommandInvoker READ2_29 = new SecondReadCommandInvoker(29);
  // Selects the mapping entry this instance forwards to.
  public final int index;

  /**
   * No range check is made; an index outside 0 to 28 reaches readAttribute59 through the default
   * branch, so new SecondReadCommandInvoker(30) does not go on to readAttribute60.
   */
  public SecondReadCommandInvoker(int index) {
    this.index = index;
  }

  /**
   * Forwards its three arguments unchanged and returns nothing; no argument is validated or
   * null-checked before the mapping method receives it.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    // The switch spells out the offset of 30 case by case: index 12 selects readAttribute42 and
    // index 21 selects readAttribute51.
    switch (index) {
      case 0:
        {
          ClusterReadMapping.readAttribute30(cluster, callback, commandArguments);
          // Breaks keep one call to one read; dropping one would let control run on into the next
          // case and also call the next-numbered read method.
          break;
        }
      case 1:
        {
          ClusterReadMapping.readAttribute31(cluster, callback, commandArguments);
          break;
        }
      case 2:
        {
          ClusterReadMapping.readAttribute32(cluster, callback, commandArguments);
          break;
        }
      case 3:
        {
          ClusterReadMapping.readAttribute33(cluster, callback, commandArguments);
          break;
        }
      case 4:
        {
          ClusterReadMapping.readAttribute34(cluster, callback, commandArguments);
          break;
        }
      case 5:
        {
          ClusterReadMapping.readAttribute35(cluster, callback, commandArguments);
          break;
        }
      case 6:
        {
          ClusterReadMapping.readAttribute36(cluster, callback, commandArguments);
          break;
        }
      case 7:
        {
          ClusterReadMapping.readAttribute37(cluster, callback, commandArguments);
          break;
        }
      case 8:
        {
          ClusterReadMapping.readAttribute38(cluster, callback, commandArguments);
          break;
        }
      case 9:
        {
          ClusterReadMapping.readAttribute39(cluster, callback, commandArguments);
          break;
        }
      case 10:
        {
          ClusterReadMapping.readAttribute40(cluster, callback, commandArguments);
          break;
        }
      case 11:
        {
          ClusterReadMapping.readAttribute41(cluster, callback, commandArguments);
          break;
        }
      case 12:
        {
          ClusterReadMapping.readAttribute42(cluster, callback, commandArguments);
          break;
        }
      case 13:
        {
          ClusterReadMapping.readAttribute43(cluster, callback, commandArguments);
          break;
        }
      case 14:
        {
          ClusterReadMapping.readAttribute44(cluster, callback, commandArguments);
          break;
        }
      case 15:
        {
          ClusterReadMapping.readAttribute45(cluster, callback, commandArguments);
          break;
        }
      case 16:
        {
          ClusterReadMapping.readAttribute46(cluster, callback, commandArguments);
          break;
        }
      case 17:
        {
          ClusterReadMapping.readAttribute47(cluster, callback, commandArguments);
          break;
        }
      case 18:
        {
          // Index 18 maps to 48, following the same rule of adding 30 that every explicit case
          // here keeps.
          ClusterReadMapping.readAttribute48(cluster, callback, commandArguments);
          break;
        }
      case 19:
        {
          ClusterReadMapping.readAttribute49(cluster, callback, commandArguments);
          break;
        }
      case 20:
        {
          ClusterReadMapping.readAttribute50(cluster, callback, commandArguments);
          break;
        }
      case 21:
        {
          ClusterReadMapping.readAttribute51(cluster, callback, commandArguments);
          break;
        }
      case 22:
        {
          ClusterReadMapping.readAttribute52(cluster, callback, commandArguments);
          break;
        }
      case 23:
        {
          ClusterReadMapping.readAttribute53(cluster, callback, commandArguments);
          break;
        }
      case 24:
        {
          ClusterReadMapping.readAttribute54(cluster, callback, commandArguments);
          break;
        }
      case 25:
        {
          ClusterReadMapping.readAttribute55(cluster, callback, commandArguments);
          break;
        }
      case 26:
        {
          ClusterReadMapping.readAttribute56(cluster, callback, commandArguments);
          break;
        }
      case 27:
        {
          ClusterReadMapping.readAttribute57(cluster, callback, commandArguments);
          break;
        }
      case 28:
        {
          // Last explicit case, index 28 to readAttribute58; index 29 is left to the default.
          ClusterReadMapping.readAttribute58(cluster, callback, commandArguments);
          break;
        }
      // Serves READ2_29 and every out-of-range index, sending all of them to readAttribute59, the
      // top of this block.
      default:
        {
          ClusterReadMapping.readAttribute59(cluster, callback, commandArguments);
          break;
        }
    }
  }
}
