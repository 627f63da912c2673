/*
 * Offers thirty preset suppliers, each holding a fixed index from 0 to 29 in a public static final
 * field. Calling get uses that index to choose a no-argument ClusterReadMapping static method and
 * returns whatever it produces as a plain Object, since Supplier is used here as a raw type.
 * Several indices share a target: uq serves 0, 6, 8, 12, 21 and 23, and S1 serves 5, 9, 10, 11,
 * 22, 25, 26 and 27. Callers must cast the result themselves.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class dk implements Supplier {
	/**
	 * Accepts any int with no range check; indices outside 0 to 29 fall to the default branch in
	 * get.
	 */
	public dk(int index) {
		this.a = index;
	}

	/**
	 * Presets b through E hold indices 0 through 29 in letter order, so g is 5 and E is 29; they
	 * start one letter earlier than the command presets in the sibling classes.
	 */
	public final static dk b =
			new dk(0);

	public final static dk c =
			new dk(1);

	public final static dk d =
			new dk(2);

	public final static dk e =
			new dk(3);

	public final static dk f =
			new dk(4);

	public final static dk g =
			new dk(5);

	public final static dk h =
			new dk(6);

	public final static dk i =
			new dk(7);

	public final static dk j =
			new dk(8);

	public final static dk k =
			new dk(9);

	public final static dk l =
			new dk(10);

	public final static dk m =
			new dk(11);

	public final static dk n =
			new dk(12);

	public final static dk o =
			new dk(13);

	public final static dk p =
			new dk(14);

	public final static dk q =
			new dk(15);

	public final static dk r =
			new dk(16);

	public final static dk s =
			new dk(17);

	public final static dk t =
			new dk(18);

	public final static dk u =
			new dk(19);

	public final static dk v =
			new dk(20);

	public final static dk w =
			new dk(21);

	public final static dk x =
			new dk(22);

	public final static dk y =
			new dk(23);

	public final static dk z =
			new dk(24);

	public final static dk A =
			new dk(25);

	public final static dk B =
			new dk(26);

	public final static dk C =
			new dk(27);

	public final static dk D =
			new dk(28);

	public final static dk E =
			new dk(29);


	/**
	 * Final selector read by get, so each supplier always calls the same mapping method.
	 */
	public final int a;

	// Returns the value supplied by the mapping entry selected by the index.
	@Override
	public final Object get() {
		// Each case returns at once, so no case falls through; for example, preset h holds 6 and
		// returns uq's value, just as b does with index 0.
		switch (a) {
      case 0:
        return ClusterReadMapping.uq();
      case 1:
        return ClusterReadMapping.Il();
      case 2:
        return ClusterReadMapping.m0();
      case 3:
        return ClusterReadMapping.cm();
      case 4:
        return ClusterReadMapping.of();
      case 5:
        return ClusterReadMapping.S1();
      case 6:
        return ClusterReadMapping.uq();
      case 7:
        return ClusterReadMapping.L6();
      case 8:
        return ClusterReadMapping.uq();
      case 9:
        return ClusterReadMapping.S1();
      case 10:
        return ClusterReadMapping.S1();
      case 11:
        return ClusterReadMapping.S1();
      case 12:
        return ClusterReadMapping.uq();
      case 13:
        return ClusterReadMapping.ls();
      case 14:
        return ClusterReadMapping.Oe();
      case 15:
        return ClusterReadMapping.au();
      case 16:
        return ClusterReadMapping.Ee();
      case 17:
        return ClusterReadMapping.s9();
      case 18:
        return ClusterReadMapping.b();
      case 19:
        return ClusterReadMapping.cd();
      case 20:
        return ClusterReadMapping.Xh();
      case 21:
        return ClusterReadMapping.uq();
      case 22:
        return ClusterReadMapping.S1();
      case 23:
        return ClusterReadMapping.uq();
      case 24:
        return ClusterReadMapping.tp();
      case 25:
        return ClusterReadMapping.S1();
      case 26:
        return ClusterReadMapping.S1();
      case 27:
        return ClusterReadMapping.S1();
      case 28:
        return ClusterReadMapping.Ik();
      case 29:
        return ClusterReadMapping.Wf();
			// Indices outside 0 to 29 return Wf's value, matching case 29 and therefore preset E.
			default:
				return ClusterReadMapping.Wf();
		}
	}
}
