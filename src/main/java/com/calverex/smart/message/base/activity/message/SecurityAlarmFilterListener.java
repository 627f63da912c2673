/*
 * Forwards item clicks from the security filter content panel and filter type picks from the
 * filter head to one SecurityMessageAlarmFragment. It goes through that fragment's static dispatch
 * methods, which call its private handlers.
 */
package com.calverex.smart.message.base.activity.message;

import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.widget.SecurityMessageFilterContentLayout;
import com.calverex.smart.message.base.widget.SecurityMessageFilterHeadLayout;

public final class SecurityAlarmFilterListener implements SecurityMessageFilterContentLayout.OnItemClickListener, SecurityMessageFilterHeadLayout.FilterTypeClickListener {
    public final SecurityMessageAlarmFragment fragment;

    public SecurityAlarmFilterListener(SecurityMessageAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int viewType, int position, SecurityFilterItemBean item) {
        // All three arguments pass on unchanged, though the fragment's handler reads only the
        // item's id.
        SecurityMessageAlarmFragment.dispatchFilterItemClick(fragment, viewType, position, item);
    }

    @Override
    public final void onSelected(int filterType) {
        SecurityMessageAlarmFragment.dispatchFilterTypeSelected(fragment, filterType);
    }
}
