package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointGoodsListAdapter;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.PointGoodsFilterTagBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.viewmodel.PointExchangeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;

import java.util.ArrayList;

/**
 * 积分兑换：积分余额、可兑换优惠券、按积分区间筛选的积分商品
 */
@Route(path = "/view/pointExchange")
public class PointExchangeActivity extends AppBaseActivity {

    /**
     * 默认选中的筛选标签（全部）
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * 积分商品每页数量
     */
    private static final int PAGE_SIZE = 10;

    public PointExchangeViewModel viewModel;
    public PointExchangeCouponListDelegate couponListDelegate;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView goodsRecyclerView;
    public View emptyView;
    public TextView tvTotalPoint;
    public TextView tvExpiringPoint;
    public RecyclerView tagRecyclerView;

    /**
     * Shared with goodsAdapter, so the observer's clear and addAll show up after a notify.
     */
    public final ArrayList goodsList = new ArrayList();
    public MyPointGoodsListAdapter goodsAdapter;
    public final ArrayList<PointGoodsFilterTagBean> tagList = new ArrayList<>();
    public PointExchangeFilterTagAdapter tagAdapter;
    public int selectedTagIndex = DEFAULT_INDEX;

    /**
     * 积分商品分页，从1开始
     */
    public int page = 1;
    public int totalCount;
    public MyPointBean myPointBean;

    /**
     * One form for every goods request; the tag click handler writes the points range into it.
     */
    public final PointGoodsListRequestForm requestBean = new PointGoodsListRequestForm();

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_point_exchange;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_point_exchange;
    }

    @Override
    public final void reloadData() {
        refreshLayout = findViewById(R.id.srl_point_exchange_goods);
        goodsRecyclerView = findViewById(R.id.rv_point_exchange_goods);
        emptyView = findViewById(R.id.ll_point_exchange_empty);
        tvTotalPoint = findViewById(R.id.tv_point_exchange_total_point);
        tvExpiringPoint = findViewById(R.id.tv_point_exchange_expiring_point);
        tagRecyclerView = findViewById(R.id.rv_point_exchange_tag);

        viewModel = new ViewModelProvider(this).get(PointExchangeViewModel.class);

        goodsRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, 5));
        goodsAdapter = new MyPointGoodsListAdapter(this, goodsList);
        goodsRecyclerView.setAdapter(goodsAdapter);

        // 下拉刷新从第一页重新加载，上拉加载下一页
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            page = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> {
            page++;
            requestGoodsList();
        });

        // 积分兑换优惠券
        couponListDelegate = new PointExchangeCouponListDelegate(this, findViewById(R.id.point_exchange_coupon));

        // The observer reads the type: 0 goods, 1 point balance, 2 coupons.
        viewModel.goodsRecommendData.observe(this, new PointExchangeActivityObserver(this, 0));
        viewModel.myPointData.observe(this, new PointExchangeActivityObserver(this, 1));
        viewModel.couponInfoData.observe(this, new PointExchangeActivityObserver(this, 2));

        // 筛选标签，顺序与标签点击时的积分区间一一对应
        String[] tags = {getString(R.string.point_exchange_filter_all), "1-20", "21-50", "51-80", "81-120", "120以上"};
        for (int i = 0; i < tags.length; i++) {
            PointGoodsFilterTagBean tagBean = new PointGoodsFilterTagBean();
            tagBean.setTag(tags[i]);
            tagBean.setClicked(i == selectedTagIndex);
            tagList.add(tagBean);
        }
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this);
        tagLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagAdapter = new PointExchangeFilterTagAdapter(tagList);
        tagAdapter.onItemChildClickListener = new MultiTypeCallback(this, tagLayoutManager, 17);
        tagRecyclerView.setAdapter(tagAdapter);

        requestBean.setSpuSaleNumber(2);
        requestBean.setPageSize(PAGE_SIZE);
        showCommonLoading();
        loadData();
    }

    /**
     * 第一页时同时刷新积分余额与优惠券
     */
    public final void loadData() {
        if (page == 1) {
            viewModel.loadMyPoint(new PointExchangeFailureObserver(this, 0));
            viewModel.loadCouponInfo(new PointExchangeFailureObserver(this, 1));
        }
        requestGoodsList();
    }

    /**
     * 获取积分商品列表
     */
    public final void requestGoodsList() {
        requestBean.setPage(page);
        viewModel.loadGoodsRecommend(requestBean, new PointExchangeFailureObserver(this, 2));
    }
}
