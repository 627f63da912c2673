/*
 * Item-click handler for the scrolling notice strip. Tapping a notice that has a jump URL
 * navigates there, then fires two analytics events: a banner click with the one-based rank, and a
 * notice click that carries the notice text. The list it indexes is the child list that the notice
 * observer turned into the strip's text lines, so positions line up.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import java.util.List;

class OldPlatformHomeFragment$12$1 implements CustomerScrollTextView.OnItemClickListener {
    public final OldPlatformHomeFragment$12 owner;
    public final List notices;

    @Override
    public final void onItemClick(int position) {
        HomeNoticeBean.ListBean.ChildBean bean = (HomeNoticeBean.ListBean.ChildBean) notices.get(position);
        // A notice with no jump URL does nothing, and no tracking event is sent for it either.
        if (bean != null
                && !TextUtils.isEmpty(bean.getJumpUrl())) {
            ActivityJumpProxy.startActivityByUrl(owner.fragment.activity, bean.getJumpUrl(), "");

            SensorsHelper helper = new SensorsHelper();
            helper.add("page_type", owner.fragment.getResources().getString(R.string.sens_platform_home_name));
            helper.add("banner_area", owner.fragment.getString(R.string.banner_clcik_notice));
            helper.add("banner_type", owner.fragment.getString(R.string.banner_clcik_type_notice));
            // Position 0 is reported as rank "1".
            helper.add("banner_rank", "" + (position + 1));
            helper.track2("BannerClick");
            //公告栏点击
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("notice_click", bean.getContent());
            sensorsHelper.track2("NoticeClick");
        }
    }

    public OldPlatformHomeFragment$12$1(OldPlatformHomeFragment$12 owner, List notices) {
        this.owner = owner;
        this.notices = notices;
    }
}
