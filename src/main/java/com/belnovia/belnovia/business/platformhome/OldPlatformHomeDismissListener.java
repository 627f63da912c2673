/*
 * Passes the dismissal of a home advertising dialog back to the old platform home fragment, so it
 * can go on to the advertising list it was built with. On either id, showAdvertising receives the
 * stored list together with the index reported by the dismissed dialog.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;

import java.util.List;

public final class OldPlatformHomeDismissListener implements HomeAdvertisingDialogFragment.DismissListener {

    public final int id;

    public final OldPlatformHomeFragment fragment;

    public final List list;

    public OldPlatformHomeDismissListener(OldPlatformHomeFragment oldPlatformHomeFragment, List list, int id) {
        this.id = id;
        this.fragment = oldPlatformHomeFragment;
        this.list = list;
    }

    @Override
    public final void onDismissed(int index) {
        // Both branches are identical, so the id does not change the behaviour.
        switch (this.id) {
            case 0: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                List adList = this.list;
                homeFragment.showAdvertising(adList, index);
                return;
            }
            default: {
                OldPlatformHomeFragment homeFragment = this.fragment;
                List adList = this.list;
                homeFragment.showAdvertising(adList, index);
                return;
            }
        }
    }
}
