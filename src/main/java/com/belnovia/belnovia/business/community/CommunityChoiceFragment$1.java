/*
 * Keeps the title-bar tab row in step with the sticky list. The list reports whether its header is
 * stuck, and the tab row is shown only while it is stuck.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;

import com.belnovia.belnovia.widget.nestrecyclerview.ParentRecyclerView;

/**
 * 吸顶状态监听
 */
class CommunityChoiceFragment$1 implements ParentRecyclerView.Listener {
    public final CommunityChoiceFragment fragment;

    @Override
    public final void isToStick(boolean wheatherToStick) {
        CommunityChoiceFragment fragment = this.fragment;
        // Acts only when the state changes, so repeated reports of the same state leave the view
        // alone.
        if (fragment.isStuck != wheatherToStick) {
            fragment.isStuck = wheatherToStick;
            fragment.tabLayout.setVisibility(fragment.isStuck ? View.VISIBLE : View.GONE);
        }
    }

    public CommunityChoiceFragment$1(CommunityChoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
