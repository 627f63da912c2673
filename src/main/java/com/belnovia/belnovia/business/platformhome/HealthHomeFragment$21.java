/*
 * This click handler for the health news list opens the article detail web page with the clicked
 * item's content id added as the id query parameter. It then records two analytics events, one for
 * the article click and one for the health home news area.
 */
package com.belnovia.belnovia.business.platformhome;

import android.util.ArrayMap;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.platformhome.model.HealthConsultingBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

class HealthHomeFragment$21 implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        HealthConsultingBean.ListBean bean = (HealthConsultingBean.ListBean) adapter.mData.get(position);
        String url = H5Path.exploreDetailUrl;
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The content id is turned into a string and passed to appendQueryParams under the key id.
        // The activity used to start the web page comes from the fragment field.
        arrayMap.put("id", String.valueOf(bean.getContentId()));
        WebActivityJumpProxy.startWebActivity(this.fragment.activity, H5Path.appendQueryParams(url, arrayMap));
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("health_information_click", "资讯文章");
        sensorsHelper.track2("HealthManagement");
        SensorsHelper sensorsHelper2 = new SensorsHelper();
        sensorsHelper2.add("health_home_click", "健康资讯");
        sensorsHelper2.track2("HealthHome");
    }

    /**
     * This field must be set before any click arrives, because onItemClick reads the fragment's
     * activity as the launch context.
     */
    public HealthHomeFragment fragment;
}
