/*
 * Shows a two-column staggered goods list with pull-to-refresh and paged load-more, filled from
 * GoodsListViewModel. initView2 reads the arguments and builds the views and listeners.
 * lazyLoadData creates the view model, sends the first request and subscribes to results, failures
 * and a LiveEventBus refresh event. page holds the next page to ask for. A refresh asked for while
 * a load-more is in flight only resets page and sets refreshPending; the next answer or failure
 * then reissues the request instead of being applied.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aldetec.hanwei.common.base.ui.LazyFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.home.ui.HomeGoodsAdapter;
import com.belnovia.belnovia.business.home.viewmodel.GoodsListViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;

public class WisdomKitchenRecordListFragment extends LazyFragment {

    public static final int DEFAULT_CODE = 0;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public HomeGoodsAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * The 1-based page for the next request: a refresh sets it back to 1, and it advances when a
     * page arrives.
     */
    public int page = 1;
    public int recordId;   //分类Id
    /**
     * Selects the request: 1 calls loadTabGoodsList, and any other value calls loadGoodsList.
     */
    public int type = 2;
    public String shopId;
    public String location = "site_home";
    public int cityId; //城市Id
    public GoodsListViewModel viewModel;
    /**
     * Set when load-more asks for a page and cleared by whichever answer or failure comes next.
     */
    private boolean loadMoreInFlight;
    private boolean refreshPending;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_list;
    }

    @Override
    public final void initView2(View view) {
        // The field defaults hold only when there are no arguments; a Bundle without key_type
        // makes getInt return 0, and one without key_location makes location null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            recordId = bundle.getInt("key_id");
            type = bundle.getInt("key_type");
            shopId = bundle.getString("key_shop_id");
            location = bundle.getString("key_location");
            bundle.getInt("key_tab_count");
            bundle.getBoolean("key_is_last_tab");
        }

        // The city id comes from shared preferences, 0 if it was never stored; only the type-1
        // request sends it.
        cityId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_city_id_SELECT", 0);

        super.initView2(view);

        refreshLayout = view.findViewById(R.id.refresh_goods_list);
        recyclerView = view.findViewById(R.id.rv_app_home_goods_list);

        //图片大小
        int mImageWith = (ScreenInfoUtils.getScreenWidth(context) - UiUtil.dp2px(context,
                30f)) / 2;

        //商品列表布局
        adapter = new HomeGoodsAdapter(mImageWith);
        // The adapter built above gets the screen width less 30 dp, halved for two columns: (1080
        // - 90) / 2 = 495 px at density 3.
        adapter.pageType = location;
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        StaggeredDividerItemDecoration stagDividerItem = new StaggeredDividerItemDecoration(context, 5);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(stagDividerItem);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.f(recyclerView);

        //底部自定义加载更多
        adapter.d = new HomeLoadMoreView();
        adapter.A(R.layout.app_home_goods_list_loading, recyclerView);
        adapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag is set before loadData, so a refresh arriving during this request is
                // deferred rather than sent alongside it.
                loadMoreInFlight = true;
                loadData();
            }
        }, recyclerView);

        refreshLayout.W = new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFromFirstPage();
            }
        };
    }

    @Override
    public final void lazyLoadData() {
        // loadData calls through viewModel, which is assigned only here, so lazyLoadData must run
        // before any load.
        viewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        viewModel.serverFailureObserver = new BaseViewModel.IServerFailureObserver() {
            @Override
            public void onFailure2(Throwable throwable, int toastCode, String msg) {
                // A deferred refresh wins: this failure is dropped and page 1 is requested again.
                if (reloadIfRefreshPending()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // page still holds the number of the failed request here, so a value above 1 means
                // a load-more failed.
                if (page > 1) {
                    adapter.u();
                } else {
                    adapter.z();
                }
            }
        };

        loadData();

        viewModel.goodsListLiveData.observe(this, new Observer<HomeGoodListBean>() {
            @Override
            public void onChanged(HomeGoodListBean homeGoodListBean) {
                if (reloadIfRefreshPending()) {
                    return;
                }
                refreshLayout.finishRefresh();
                // loadedCount assumes 16 items per page: on page 3 it is 48, and if the total is
                // 48 or less the list is treated as complete.
                boolean isRefresh = (page == 1);
                int loadedCount = page * 16;
                if (isRefresh) {
                    page = 2;
                } else {
                    page++;
                }
                int size = 0;
                if (homeGoodListBean != null && homeGoodListBean.getList() != null) {
                    size = homeGoodListBean.getList().size();
                }
                if (isRefresh) {
                    // An empty first page passes null to setNewData, and an empty later page
                    // appends nothing.
                    adapter.setNewData(size == 0 ? null : homeGoodListBean.getList());
                } else {
                    if (size > 0) {
                        adapter.a(homeGoodListBean.getList());
                    }
                }
                adapter.z();
                if (loadedCount >= homeGoodListBean.getTotal()) {
                    adapter.t();
                } else {
                    adapter.s();
                }
            }
        });

        // Any String posted on event_bus_goods_refresh restarts the list from page 1, deferred in
        // the same way as a pull-to-refresh.
        LiveEventBus.get("event_bus_goods_refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshFromFirstPage();
            }
        });
    }

    private void refreshFromFirstPage() {
        // page is reset at once even when the request is deferred, so the request reissued in
        // reloadIfRefreshPending asks for page 1.
        page = 1;
        if (loadMoreInFlight) {
            refreshPending = true;
        } else {
            loadData();
        }
    }

    /**
     * Called when a page answers. A refresh asked for while a load-more was in flight was held
     * back; it is sent now and that page's answer is dropped.
     */
    private boolean reloadIfRefreshPending() {
        // Both the result and the failure handler call this first, so the in-flight flag is
        // cleared by every response, whether refresh or load-more.
        loadMoreInFlight = false;
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        loadData();
        return true;
    }

    public final void loadData() {
        if (type == 1) {
            viewModel.loadTabGoodsList(page, recordId, shopId, location, cityId);
        } else {
            viewModel.loadGoodsList(page, recordId, shopId);
        }
    }
}
