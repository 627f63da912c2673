/*
 * Toggles the tag pop-up. A click dismisses it if it is showing, and otherwise drops it below the
 * anchor view, which initView2 sets to the top view.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;

/**
 * 弹出选项标签弹出窗
 */
class CommunityChoiceFragment$16 implements View.OnClickListener {
    public final CommunityChoiceFragment fragment;
    /**
     * View that the pop-up is dropped beneath.
     */
    public final View anchorView;

    @Override
    public final void onClick(View v) {
        if (fragment.tagPopWindow.isShowing()) {
            fragment.tagPopWindow.dismiss();
        } else {
            fragment.tagPopWindow.showAsDropDown(anchorView);
        }
    }

    public CommunityChoiceFragment$16(CommunityChoiceFragment fragment, View anchorView) {
        super();
        this.fragment = fragment;
        this.anchorView = anchorView;
    }
}
