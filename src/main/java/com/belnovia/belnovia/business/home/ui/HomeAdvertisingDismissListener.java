package com.belnovia.belnovia.business.home.ui;

import java.util.List;

/**
 * One listener serves three dialog kinds. Every type makes the same call, passing the reported
 * index with the same list so the fragment can show the next ad.
 */
public final class HomeAdvertisingDismissListener implements HomeCouponAdvertisingDialogFragment.DismissListener, HomeCouponListAdvertisingDialogFragment.DismissListener, HomeAdvertisingDialogFragment.DismissListener {
    public final int type;
    public final HomeFragment fragment;
    public final List list;

    public HomeAdvertisingDismissListener(HomeFragment homeFragment, List list, int i) {
        this.type = i;
        this.fragment = homeFragment;
        this.list = list;
    }

    @Override // com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment.DismissListener
    public final void onDismissed(int i) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                List list = this.list;
                int i2 = HomeFragment.DEFAULT_INDEX;
                homeFragment.showAdvertisingDialog(list, i);
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                List list2 = this.list;
                int i3 = HomeFragment.DEFAULT_INDEX;
                homeFragment2.showAdvertisingDialog(list2, i);
                return;
            case 2:
                HomeFragment homeFragment3 = this.fragment;
                List list3 = this.list;
                int i4 = HomeFragment.DEFAULT_INDEX;
                homeFragment3.showAdvertisingDialog(list3, i);
                return;
            case 3:
                HomeFragment homeFragment4 = this.fragment;
                List list4 = this.list;
                int i5 = HomeFragment.DEFAULT_INDEX;
                homeFragment4.showAdvertisingDialog(list4, i);
                return;
            case 4:
                HomeFragment homeFragment5 = this.fragment;
                List list5 = this.list;
                int i6 = HomeFragment.DEFAULT_INDEX;
                homeFragment5.showAdvertisingDialog(list5, i);
                return;
            default:
                HomeFragment homeFragment6 = this.fragment;
                List list6 = this.list;
                int i7 = HomeFragment.DEFAULT_INDEX;
                homeFragment6.showAdvertisingDialog(list6, i);
                return;
        }
    }
}
