/*
 * Feeds two observed streams into a CommunityListFragment. Type 0 takes a CommunityListBean and
 * posts a ListDataRunnable for it on the first recycler view, so the work runs later on that
 * view's thread instead of inside this callback. Any other type takes a tag id string, stores it
 * and refreshes the list.
 */
package com.belnovia.belnovia.business.community;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.databinding.AppFragmentCommunityListBinding;

public final class CommunityListObserver implements Observer {
    public final CommunityListFragment fragment;
    public final int type;

    public CommunityListObserver(CommunityListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                CommunityListFragment fragment = this.fragment;
                CommunityListBean communityListBean = (CommunityListBean) obj;
                ((AppFragmentCommunityListBinding) fragment.binding).firstRecyclerView.post(fragment.new ListDataRunnable(communityListBean));
                return;
            }
            default: {
                CommunityListFragment fragment = this.fragment;
                fragment.tagId = (String) obj;
                // tagId is assigned first so that the refresh already uses the new tag.
                fragment.refresh(true);
                return;
            }
        }
    }
}
