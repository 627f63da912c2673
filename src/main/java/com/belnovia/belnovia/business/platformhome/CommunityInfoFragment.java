/*
 * Shows a vertical list of community content items passed in through the fragment arguments under
 * "key_data", and opens an item's detail web page when it is tapped. initView2 reads the list,
 * attaches a HealthInfoAdapter to the RecyclerView and installs the click listener. On a tap the
 * listener builds the detail URL from the item's content id, records a tracking event and starts
 * the web activity.
 */
package com.belnovia.belnovia.business.platformhome;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;

public class CommunityInfoFragment extends BaseFragment {
    public static final int defaultIndex = 0;

    public HealthInfoAdapter healthInfoAdapter;
    public ArrayList<CommunityListBean.ListBean> items;

    @Override
    public final void initView2(View rootView) {
        if (getArguments() != null) {
            // If the arguments or the key are missing, items stays null and the list is shown
            // empty.
            items = getArguments().getParcelableArrayList("key_data");
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_health_foods);
        healthInfoAdapter = new HealthInfoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(healthInfoAdapter);
        if (items != null) {
            healthInfoAdapter.setNewData(items);
        }
        healthInfoAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, int position) {
                CommunityListBean.ListBean bean = (CommunityListBean.ListBean) adapter.data.get(position);
                String detailUrl = H5Path.exploreDetailUrl;
                ArrayMap<String, String> params = new ArrayMap<>();
                // Example: contentId 42 becomes the query parameter id=42, which
                // H5Path.appendQueryParams adds to exploreDetailUrl.
                params.put("id", String.valueOf(bean.getContentId()));
                String url = H5Path.appendQueryParams(detailUrl, params);
                SensorsHelper sensorsHelper = new SensorsHelper();
                // The event records the item title under health_information_click and is then sent
                // as HealthInformation.
                sensorsHelper.add("health_information_click", bean.getTitle());
                sensorsHelper.track2("HealthInformation");
                WebActivityJumpProxy.startWebActivity(activity, url);
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_health_foods;
    }
}
