/*
 * Routes the dismissal of any of three home advertising dialogs back to the home fragment so it
 * can go on with the advertising list. The listener holds the fragment, the list and a type code
 * given at construction, and onDismissed hands the fragment that same list and the position the
 * dialog reports. Each case of type, and any value outside 0 to 4, makes the same call, so type
 * does not change behaviour here.
 */
package com.belnovia.belnovia.business.home.ui;

import java.util.List;

public final class HomeAdvertisingDismissListener implements HomeCouponAdvertisingDialogFragment.DismissListener, HomeCouponListAdvertisingDialogFragment.DismissListener, HomeAdvertisingDialogFragment.DismissListener {
    public final int type;
    public final HomeFragment fragment;
    /**
     * Raw List handed to the fragment on every dismissal; it is passed through as given, so a null
     * stored here reaches showAdvertisingDialog unchanged.
     */
    public final List list;

    public HomeAdvertisingDismissListener(HomeFragment homeFragment, List list, int type) {
        this.type = type;
        this.fragment = homeFragment;
        this.list = list;
    }

    @Override
    public final void onDismissed(int position) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                List list = this.list;
                homeFragment.showAdvertisingDialog(list, position);
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                List list2 = this.list;
                homeFragment2.showAdvertisingDialog(list2, position);
                return;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                List list3 = this.list;
                homeFragment3.showAdvertisingDialog(list3, position);
                return;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                List list4 = this.list;
                homeFragment4.showAdvertisingDialog(list4, position);
                return;
            case 4:
                HomeFragment homeFragment5 = this.fragment;
                List list5 = this.list;
                homeFragment5.showAdvertisingDialog(list5, position);
                return;
            default:
                HomeFragment homeFragment6 = this.fragment;
                List list6 = this.list;
                homeFragment6.showAdvertisingDialog(list6, position);
                return;
        }
    }
}
