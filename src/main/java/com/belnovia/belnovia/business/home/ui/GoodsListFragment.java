/*
 * Shows one paged, two-column staggered list of goods inside a lazily loaded fragment. initView2
 * reads the arguments and the saved city, builds the list and wires pull-to-refresh and load-more
 * to loadData. lazyLoadData creates the view model, issues the first request and observes results,
 * failures and a global refresh event. The page field is shared state: every reset sets it to 1,
 * and each delivered result advances it by one.
 */
package com.belnovia.belnovia.business.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldetec.hanwei.common.base.ui.LazyFragment;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.viewmodel.GoodsListViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;

/**
 * 商品子列表Fragment
 *
 */
public class GoodsListFragment extends LazyFragment {

    /**
     * All values travel in the arguments Bundle so they survive fragment recreation; type 1
     * selects the tab request, which also sends location and city.
     */
    public static GoodsListFragment newInstance(int id, int type, String location, String shopId, int tabSize, boolean isLastTab) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bn = new Bundle();
        bn.putInt("key_id", id);
        bn.putInt("key_type", type);
        bn.putString("key_shop_id", shopId);
        bn.putString("key_location", location);
        bn.putInt("key_tab_count", tabSize);
        bn.putBoolean("key_is_last_tab", isLastTab);
        fragment.setArguments(bn);
        return fragment;
    }

    public static final int NO_OFFSET = 0;
    /**
     * Page size the result handler assumes when deciding whether the server total has been
     * reached; it is not passed with the request.
     */
    private static final int PAGE_SIZE = 16;

    public GoodsListViewModel viewModel;
    public HomeGoodsAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public int type = 2;
    public String location = "site_home";
    public int categoryId;
    public String shopId;
    public int cityId;
    /**
     * Next page to request, counting from 1; a refresh resets it, and the result observer
     * increments it after each delivered response.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_goods_list;
    }

    @Override
    public void initView2(View view) {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("key_id");
            type = getArguments().getInt("key_type");
            shopId = getArguments().getString("key_shop_id");
            location = getArguments().getString("key_location");
            getArguments().getInt("key_tab_count");
            getArguments().getBoolean("key_is_last_tab");
        }

        //获取用户选择的城市编号
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity());
        // Read once here, so a city chosen later only takes effect when the view is built again; 0
        // when none is stored.
        cityId = helper.getInt("mingqijia_city_id_SELECT", 0);

        super.initView2(view);
        refreshLayout = view.findViewById(R.id.refresh_goods_list);
        recyclerView = view.findViewById(R.id.rv_app_home_goods_list);
        // Two columns share the screen width minus 30dp, e.g. 1080px at density 3 gives (1080 -
        // 90) / 2 = 495px per item.
        int itemWidth = (ScreenInfoUtils.getScreenWidth(context) - UiUtil.dp2px(context, 30.0F)) / 2;
        adapter = new HomeGoodsAdapter(itemWidth);
        adapter.pageType = location;
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.f(recyclerView);
        adapter.d = new HomeLoadMoreView();
        adapter.A(R.layout.app_home_goods_list_loading, recyclerView);
        // This load-more callback and the refresh listener both call loadData, which needs the
        // view model that lazyLoadData creates, so neither may fire before lazyLoadData has run.
        adapter.E(() -> loadData(), recyclerView);
        refreshLayout.W = refreshLayout1 -> {
            page = 1;
            loadData();
        };
    }

    @Override
    public void lazyLoadData() {
        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        // Set before the first loadData so that an early failure still stops the refresh; which
        // branch runs depends on whether a later page was being requested.
        viewModel.serverFailureObserver = (throwable, code, msg) -> {
            refreshLayout.finishRefresh();
            if (page > 1) {
                adapter.u();
            } else {
                adapter.z();
            }
        };
        loadData();

        viewModel.goodsListLiveData.observe(this, homeGoodListBean -> {
            refreshLayout.finishRefresh();
            // isFirst and total are taken before page advances. With page 1 and a server total of
            // 40, total is 16, page becomes 2 and 16 < 40 picks the else branch; at page 3, total
            // is 48, and 48 >= 40 picks the first branch.
            boolean isFirst = page == 1;
            int total = page * PAGE_SIZE;
            page += 1;
            // A null result or a null list counts as size 0; on the first page that passes null to
            // setNewData, and on later pages nothing is appended.
            int size = homeGoodListBean == null || homeGoodListBean.getList() == null ? 0 : homeGoodListBean.getList().size();
            if (isFirst) {
                adapter.setNewData(size == 0 ? null : homeGoodListBean.getList());
            } else {
                if (size > 0) {
                    adapter.a(homeGoodListBean.getList());
                }
            }
            adapter.z();
            // A null result also takes the first branch, the same as reaching the server total.
            if (homeGoodListBean == null || total >= homeGoodListBean.getTotal()) {
                adapter.t();//没有更多数据
            } else {
                adapter.s();
            }
        });

        // Any post on this event reloads from page 1; the String payload is ignored.
        LiveEventBus.get("event_bus_goods_refresh", String.class).observe(this, name -> {
            page = 1;
            loadData();
        });
    }

    public void loadData() {
        // Type 1 uses the tab request with location and city; any other type uses the plain
        // request with category and shop only.
        if (type == 1) {
            viewModel.loadTabGoodsList(page, categoryId, shopId, location, cityId);
        } else {
            viewModel.loadGoodsList(page, categoryId, shopId);
        }
    }
}
