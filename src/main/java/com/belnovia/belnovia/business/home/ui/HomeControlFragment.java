/*
 * Shows one page of home control-panel icons as a grid. The factory methods put the icon list, a
 * use-all flag, the page type and, for the gas variant, a gas flag into the arguments, and
 * onCreate reads them back. onCreateView derives the column count, builds or reuses the adapter,
 * and sets the grid spacing and divider color from the page type.
 */
package com.belnovia.belnovia.business.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.widget.GridItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 应用控制面板ViewPager1--Fragment
 *
 */
public class HomeControlFragment extends Fragment {
    public List<HomeIconBean.ListBean.ChildBean> items;
    /**
     * When true the grid gets one column per item, so all items sit in one row; it stays true if
     * no arguments were set.
     */
    public boolean useAllItems = true;

    public String pageType;
    public RecyclerView recyclerView;
    public HomeControlPanelAdapter adapter;

    /**
     * Only newGasInstance sets this; it turns on the adapter's color filter.
     */
    public boolean isGas = false;

    public static HomeControlFragment newInstance(List<HomeIconBean.ListBean.ChildBean> items, boolean useAll, String pageType) {
        HomeControlFragment fragment = new HomeControlFragment();
        Bundle bn = new Bundle();
        bn.putSerializable("key_data", (Serializable) items);
        bn.putBoolean("key_type", useAll);
        bn.putString("key_page_type", pageType);
        fragment.setArguments(bn);
        return fragment;
    }

    /**
     * Same as newInstance except that the gas flag is set; the raw List must also be Serializable,
     * or the cast fails.
     */
    public static HomeControlFragment newGasInstance(List dataList, boolean useAll, String pageType) {
        HomeControlFragment fragment = new HomeControlFragment();
        Bundle bn = new Bundle();
        bn.putSerializable("key_data", (Serializable) dataList);
        bn.putBoolean("key_type", useAll);
        bn.putString("key_page_type", pageType);
        bn.putBoolean("key_gas", true);
        fragment.setArguments(bn);
        return fragment;
    }

    /**
     * 神策，忽略该Fragment的自动埋点
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsDataAPI.sharedInstance().ignoreAutoTrackFragment(getClass());
        if (getArguments() != null) {
            items = (List<HomeIconBean.ListBean.ChildBean>) getArguments().getSerializable("key_data");
            useAllItems = getArguments().getBoolean("key_type");
            pageType = getArguments().getString("key_page_type");
            isGas = getArguments().getBoolean("key_gas");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment_home_control, container, false);
        recyclerView = view.findViewById(R.id.rv_app_home_control);

        // Four columns by default, five when the page type equals the home name string. With
        // useAllItems the count is items.size() (e.g. 7 items give 7 columns), so items must then
        // be non-null and non-empty, because GridLayoutManager rejects a span count below 1.
        int row = getResources().getString(R.string.sens_home_name).equals(pageType) ? 5 : 4;
        row = useAllItems ? items.size() : row;
        // The adapter field outlives the view, so when the view is recreated the same adapter is
        // reused and only refreshed.
        if (adapter == null) {
            adapter = new HomeControlPanelAdapter(items, pageType);
            adapter.activity = getActivity();
            // A quarter of the screen width minus 62dp, e.g. 1080px at density 3 gives (1080 -
            // 186) / 4 = 223px.
            adapter.maxIconHeight = (ScreenInfoUtils.getScreenWidth(adapter.activity) - UiUtil.dp2px(adapter.activity, 62.0F)) / 4;
            adapter.colorFilterEnabled = isGas;
        } else {
            adapter.notifyDataSetChanged();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), row);
        layoutManager.setSmoothScrollbarEnabled(true);

        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(getContext());
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);//设置间距大小,dp
        builder.setVerticalSpacing(R.dimen.common_dp_transition_0);
        builder.includeEdge = true;//是否要做外边距
        // The service tab gets transparent dividers; every other page type uses the background
        // color.
        if (getResources().getString(R.string.sens_service_tab_title).equals(pageType)) {
            builder.color = getResources().getColor(R.color.transparent); //设置间隔线
        } else {
            builder.color = getResources().getColor(R.color.common_color_background); //设置间隔线
        }
        GridItemDecoration gridItemDecoration = builder.build();
        // The decoration goes onto the freshly inflated RecyclerView, so decorations do not pile
        // up when the view is recreated.
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

}
