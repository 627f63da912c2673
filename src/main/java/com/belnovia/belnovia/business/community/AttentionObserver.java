/*
 * Observer that reloads a CommunityAttentionFragment whenever its observed value changes. The
 * value passed in is ignored, and each type, 0 or any other, ends in the same loadData call on the
 * held fragment.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

public final class AttentionObserver implements Observer {
    public final CommunityAttentionFragment fragment;
    public final int type;

    public AttentionObserver(CommunityAttentionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                CommunityAttentionFragment fragment = this.fragment;
                fragment.loadData();
                return;
            }
            default: {
                CommunityAttentionFragment fragment = this.fragment;
                fragment.loadData();
                return;
            }
        }
    }
}
