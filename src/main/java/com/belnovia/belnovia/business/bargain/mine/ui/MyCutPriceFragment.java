/*
 * Shows one tab's list of the user's bargains, with pull-to-refresh and load-more. initView2 first
 * reads the tab index from the arguments. It then wires the RecyclerView to a
 * MyCutPriceListAdapter, attaches MyCutPriceRefreshListener instances, subscribes to the view
 * model's LiveData and finally calls loadData. loadData shows the loading state and requests the
 * current tabType and page. The listeners and the observer each receive this fragment, whose
 * public fields hold that state.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.viewmodel.MyCutPriceViewModel;

import app.bargain.listeners.MyCutPriceRefreshListener;

import java.util.ArrayList;

/**
 * Description: 我的砍价-Fragment
 */
public class MyCutPriceFragment extends BaseFragment {

    /**
     * 默认的砍价Tab-全部
     */
    public static final int defaultTabType = 0;

    //布局控件
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noDataView;
    //相关参数
    public int tabType;
    /**
     * This page number is sent with each load request and starts at 1.
     */
    public int page = 1;

    //列表相关
    public ArrayList items = new ArrayList<>();
    /**
     * Created in initView2 and set on the RecyclerView there; it is null before that.
     */
    public MyCutPriceListAdapter listAdapter;

    //相关Bean
    public MyCutPriceBean bean;

    //相关ViewModel
    public MyCutPriceViewModel viewModel;

    /**
     * @param type 砍价类型
     * @return Fragment
     */
    public static MyCutPriceFragment newInstance(int type) {
        // The tab index travels in the arguments bundle under "tab_type_key", which initView2
        // reads back. Keeping it in the arguments lets it survive when the system re-creates the
        // fragment.
        MyCutPriceFragment fragment = new MyCutPriceFragment();
        Bundle args = new Bundle();
        //砍价类型
        args.putInt("tab_type_key", type);
        fragment.setArguments(args);//通过setArguments传递参数
        return fragment;
    }


    //*******************************************************************初始化

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_my_cut_price;
    }

    @Override
    public final void initView2(View view) {

        // ViewModelProvider(this) scopes the view model to this fragment, so each tab page gets
        // its own instance.
        viewModel = new ViewModelProvider(this).get(MyCutPriceViewModel.class);

        //接收参数
        Bundle args = getArguments();
        // Without arguments, tabType keeps its field default of 0, which equals defaultTabType.
        if(args != null){
            //默认
            tabType = args.getInt("tab_type_key", defaultTabType);
        }
        //Layout
        refreshLayout = view.findViewById(R.id.rl_app_my_cut_price_refresh);
        recyclerView = view.findViewById(R.id.rv_app_my_cut_price_list);
        //初始化 RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        //初始化 Adapter
        listAdapter = new MyCutPriceListAdapter(activity);
        // The adapter has no items at this point, so the list starts empty.
        recyclerView.setAdapter(listAdapter);

        //没有数据的提示
        noDataView = view.findViewById(R.id.i_app_my_cut_price_no_data);
        //去逛逛
        TextView roamButton = view.findViewById(R.id.tv_app_order_list_go_roam);
        // The no-data view's button uses a shared static handler that knows nothing about this
        // fragment.
        roamButton.setOnClickListener(ViewClickDispatcher.clickHandler8);

        //刷新和加载更多监听
        refreshLayout.W = new MyCutPriceRefreshListener(this);
        // Load-more is switched on and served by its own MyCutPriceRefreshListener instance.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new MyCutPriceRefreshListener(this));

        //我的砍价列表
        viewModel.myCutPriceLiveData.observe(this, new ForwardingObserver(this, 8));

        //加载数据
        loadData();
    }

    /**
     * 加载我的砍价列表数据
     */
    public final void loadData(){
        // The view model gets the current tabType and page together with another listener built
        // around this fragment.
        showLoading();
        viewModel.loadMyCutPrice(tabType, page, new MyCutPriceRefreshListener(this));
    }

}
