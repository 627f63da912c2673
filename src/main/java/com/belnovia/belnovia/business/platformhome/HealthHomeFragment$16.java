/*
 * This click handler for a list of home icon entries reads the clicked bean from the adapter data
 * and sends two analytics events. One records the item's title under HealthManagement, and the
 * other records a click on the health assistant entry of the health home page.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

class HealthHomeFragment$16 implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        // The position must lie inside adapter.mData, and the cast requires the adapter to hold
        // HomeIconBean.ListBean items.
        HomeIconBean.ListBean bean = (HomeIconBean.ListBean) adapter.mData.get(position);
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("health_management_click", bean.getTitle());
        sensorsHelper.track2("HealthManagement");
        SensorsHelper sensorsHelper2 = new SensorsHelper();
        sensorsHelper2.add("health_home_click", "健康助手");
        sensorsHelper2.track2("HealthHome");
    }
}
