/*
 * Switch listener for the notice strip. It keeps the fragment's notice jump URL in step with the
 * notice currently shown, reading it from the same child list that produced the strip's lines.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import java.util.List;

class OldPlatformHomeFragment$12$2 implements CustomerScrollTextView.SwitchListener {
    public final OldPlatformHomeFragment$12 owner;
    public final List notices;

    @Override
    public final void onSwitch(int lastIndex) {
        // An index past the end of the list is skipped, which leaves the previous URL in place.
        if (notices.size() > lastIndex) {
            owner.fragment.noticeJumpUrl = ((HomeNoticeBean.ListBean.ChildBean) notices.get(lastIndex)).getJumpUrl();
        }
    }

    public OldPlatformHomeFragment$12$2(OldPlatformHomeFragment$12 owner, List notices) {
        this.owner = owner;
        this.notices = notices;
    }
}
