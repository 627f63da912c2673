/*
 * Click handler for the floating promo image. It records a banner-click analytics event with rank
 * 1, then opens the jump URL of the first float-window entry. The observer attaches it only after
 * checking that the list has at least one entry, which is the entry this handler reads.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class OldPlatformHomeFragment$19$1 implements View.OnClickListener {
    public final OldPlatformHomeFragment$19 owner;
    public final FloatWindowBean bean;

    @Override
    public final void onClick(View v) {
        SensorsHelper helper = new SensorsHelper();
        helper.add("page_type", owner.fragment.getResources().getString(R.string.sens_platform_home_name));
        helper.add("banner_area", owner.fragment.getString(R.string.banner_clcik_area_operating));
        helper.add("banner_type", owner.fragment.getString(R.string.banner_clcik_type_float));
        helper.add("banner_rank", "1");
        helper.track2("BannerClick");

        // Only the first entry's URL is used, matching the image the observer loaded from that
        // same entry.
        ActivityJumpProxy.startActivityByUrl(owner.fragment.getContext(), ((FloatWindowBean.ListBean) bean.getList().get(0)).getJumpUrl(), "plat_home");
    }

    public OldPlatformHomeFragment$19$1(OldPlatformHomeFragment$19 owner, FloatWindowBean bean) {
        this.owner = owner;
        this.bean = bean;
    }
}
