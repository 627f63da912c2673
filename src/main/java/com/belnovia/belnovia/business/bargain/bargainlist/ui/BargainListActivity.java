/*
 * Lists bargain activities with pull-to-refresh and paged load-more, under a header whose marquee
 * rotates recent bargain messages. reloadData wires the views, starts the first loads and
 * subscribes to two LiveData streams of BargainListViewModel. Results arrive through bargainList
 * and bargainMessages, while failures of list requests go to a FailureObserver. currentPage is
 * shared state: every list request uses it, the list observer increments it after each delivered
 * page, and a refresh resets it to 1. The first page replaces the adapter's data and later pages
 * are appended.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.util.StickUtil;
import com.aldetec.hanwei.common.widgets.marqueeview.XMarqueeView;
import com.aldetec.hanwei.common.widgets.marqueeview.XMarqueeViewAdapter;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.bargainlist.viewmodel.BargainListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.loadmore.CustomLoadMoreView;

/**
 * 砍价活动列表页面
 */
@Route(path = "/view/bargainList")
public class BargainListActivity extends AppBaseActivity {

    /** 首页的前一页页码 */
    public static final int ZERO_PAGE = 0;

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is returned if
     * reloadData runs again.
     */
    public BargainListViewModel viewModel;

    /** 列表加载RecyclerView*/
    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    /** 列表适配器*/
    public BargainListAdapter adapter;

    public BargainMessageListAdapter messageAdapter;

    /** 当前请求数据对应的页码 */
    public int currentPage = 1;

    /**
     * Set from the "title" extra by BargainListActivity$$ARouter$$Autowired; a null or empty value
     * makes the title bar show the default title.
     */
    @Autowired(name = "title")
    public String title;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_bargain_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_bargain_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        String defTitle = getResources().getString(R.string.title_app_activity_bargain_list);
        titleBar.setTitle(TextUtils.isEmpty(title) ? defTitle : title);
        return titleBar.rootView;
    }

    @Override
    public final void reloadData() {
        //获取与UI关联的ViewModel
        viewModel = new ViewModelProvider(this).get(BargainListViewModel.class);

        //初始化RecyclerView
        recyclerView = findViewById(R.id.rv_app_bargain_list);

        //初始化列表适配器
        adapter = new BargainListAdapter();

        //创建线性布局管理器并设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);

        StickUtil.bind(this, recyclerView, viewToTop);

        //创建列表的头部View并设置给适配器
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.app_bargain_list_header_item,null,false);

        //轮播消息View
        XMarqueeView marqueeView =headerView.findViewById(R.id.marquee_view);
        //轮播消息适配器
        messageAdapter = new BargainMessageListAdapter(this);
        //轮播事件完成监听
        marqueeView.setFlipperListener(() -> viewModel.loadBargainMessages());
        marqueeView.setAdapter(messageAdapter);
        // The header is a row of the list adapter, so it scrolls with the list rather than staying
        // fixed.
        adapter.addHeaderView(headerView);

        // 添加空白页占位
        adapter.setEmptyView(R.layout.common_empty_page,(ViewGroup) recyclerView.getParent());
        //设置加载更多View
        adapter.mLoadMoreView = new CustomLoadMoreView();
        //设置加载更多监听
        adapter.setOnLoadMoreListener(() -> {
            // currentPage has already been advanced past the last delivered page by the observer;
            // showLoading false sends a failure to loadMoreFail.
            viewModel.loadBargainList(currentPage, new FailureObserver(this, false));
        }, recyclerView);

        //下拉刷新布局
        refreshLayout = findViewById(R.id.smart_refresh_bargain_list);

        //下拉刷新列表数据
        refreshLayout.setOnRefreshListener(layout -> {
            // Schedules the indicator to close after 10 seconds even if no reply comes; the list
            // observer and FailureObserver close it as soon as a response or failure arrives.
            refreshLayout.finishRefresh(10000);
            // Resetting to 1 makes the observer treat the reply as a first load, so it replaces
            // the list instead of appending.
            currentPage = 1;
            // With showLoading false, a failed refresh closes the indicator and marks load-more as
            // failed rather than hiding the full-screen loading.
            viewModel.loadBargainList(1, new FailureObserver(this, false));
        });

        //获取轮播文案
        viewModel.loadBargainMessages();

        //当前页码是否是首页
        boolean showLoading = currentPage == BargainListActivity.ZERO_PAGE+1;
        // True only while currentPage equals ZERO_PAGE + 1, that is 1; if reloadData runs after
        // pages have loaded, no spinner is shown.
        if (showLoading){
            showCommonLoading();
        }

        //获取列表数据
        viewModel.loadBargainList(currentPage, new FailureObserver(this, showLoading));

        //砍价列表数据监听
        if (!viewModel.bargainList.hasObservers()) viewModel.bargainList.observe(BargainListActivity.this, activityBeans -> {
            //关闭刷新状态
            refreshLayout.finishRefresh();

            //当前加载是首次加载
            boolean isFirstLoad = currentPage == BargainListActivity.ZERO_PAGE+1;
            //自增页码
            currentPage++;

            //取本次返回的数据list大小
            int resListSize = activityBeans != null ? activityBeans.size() : 0;

            //本次请求数据时首次加载
            if (isFirstLoad) {
                // Pairs with showCommonLoading above, which only runs for the first page.
                hideCommonLoading();
                // Replaces all rows, which clears pages left from before a refresh.
                adapter.setNewData(activityBeans);
            } else {
                // Appends the page. A page of fewer than 10 rows, such as 7, or a null list
                // counted as 0, ends load-more; exactly 10 leaves it open for another request.
                adapter.addData(activityBeans);
            }

            //每页10条
            if (resListSize < 10) {
                //本次请求数据小于分页值，数据全部加载完毕
                adapter.loadMoreEnd();
            } else {
                //还有下一页
                adapter.loadMoreComplete();
            }
        });

        //砍价消息轮播数据监听
        viewModel.bargainMessages.observe(BargainListActivity.this, strings -> {
            // Replaces the marquee adapter's list and tells its listener to rebind; this is
            // skipped when no listener is registered.
            messageAdapter.dataList = strings;
            XMarqueeViewAdapter.OnDataChangedListener listener = messageAdapter.onDataChangedListener;
            if (listener != null) {
                listener.onChanged();
            }
        });
    }

    /** 列表数据请求失败的处理 */
    static class FailureObserver implements BaseViewModel.IServerFailureObserver {
        private final BargainListActivity activity;
        /**
         * True only for the first-page request made in reloadData; it decides whether a failure
         * hides the full-screen loading or marks load-more as failed.
         */
        private final boolean showLoading;

        public FailureObserver(BargainListActivity activity, boolean showLoading) {
            this.activity = activity;
            this.showLoading = showLoading;
        }

        @Override
        public void onFailure2(Throwable e, int code, String msg) {
            // Runs for every failure, whether the request came from a refresh, a load-more or the
            // first load.
            activity.refreshLayout.finishRefresh();
            if (showLoading) {
                activity.hideCommonLoading();
            } else {
                // currentPage is not advanced on failure, so a retried load-more asks for the same
                // page again.
                activity.adapter.loadMoreFail();
            }
        }
    }
}
