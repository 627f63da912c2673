/*
 * Shows one tab of the order list: a paged RecyclerView inside a SmartRefreshLayout, with an
 * empty-state view and actions to cancel, confirm, pay for and share orders. newInstance stores
 * the list type and keyword, and initView2 reads them back before it builds the view models, the
 * adapter and the SmartRefreshListHelper. Every load goes through loadData, which passes the
 * stored listType, keyword and filterKeyword to OrderListViewModel.loadOrderList. Results come
 * back through LiveData observers, most of them OrderListFragmentObserver instances, and through
 * OrderListFragmentCallback instances, each built with this fragment and an int selector. The
 * activity drives searches through refreshList, and the static needRefresh flag triggers a reload
 * in onResume.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshListHelper;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.viewmodel.CollageViewModel;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.business.order.orderlist.viewmodel.OrderListViewModel;
import com.belnovia.belnovia.business.pay.paycomplete.model.GuessCouponBean;
import com.belnovia.belnovia.business.pay.paycomplete.ui.GuessCouponDialog;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.PayCompleteViewModel;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.pay.viewmodel.PayViewModel;

import java.util.ArrayList;

public class OrderListFragment
    extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public LinearLayout       noDataLayout;
    public AppCompatImageView noDataIcon;
    public TextView           noDataText;

    public SmartRefreshListHelper               listHelper;
    /**
     * The same list instance is given to both the adapter and listHelper, so rows that the helper
     * adds or clears are what the adapter shows.
     */
    public ArrayList                            dataList = new ArrayList<>();
    public OrderListAdapter                     adapter;
    public OrderListViewModel                   listViewModel;
    public PayViewModel                         payViewModel;
    public PayCompleteViewModel                 payCompleteViewModel;
    public CollageViewModel                     collageViewModel;
    public OrderConfirmViewModel                orderConfirmViewModel;
    public ShareViewModel                       shareViewModel;
    public SpellOrderDialogHelper               spellOrderDialogHelper;
    /**
     * Set by the collageInfo observer just before the share data is requested, so it holds the
     * most recent group loaded by the logistics action.
     */
    public CollageInfoBean                      collageInfo;
    /**
     * 分享数据
     */
    public CommonShareBean                      shareBean;
    /**
     * 订单列表类型
     */
    public int                                  listType;
    /**
     * 关键词
     */
    public String                               keyword;
    /**
     * 过滤筛选的关键词
     */
    public String                               filterKeyword;
    /**
     * 订单号
     */
    public String                               orderNo;
    public String                               extraText;
    /**
     * Set to true by the onViewLogistics action before the group detail is loaded.
     */
    public boolean                              flagB    = false;
    /**
     * Sent as the disburse type in payRemainingAmount, and stays 0 unless other code changes it
     * first.
     */
    public int                                  disburseType = 0;
    /**
     * 是否需要刷新列表
     */
    public static boolean                        needRefresh;
    public long timestampA = 0L;
    public long timestampB = 0L;
    public long timestampC = 0L;

    /**
     * The arguments are read back in initView2; the activity always passes an empty keyword here.
     */
    public static OrderListFragment newInstance(String keyword, int listType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("order_list_keyword_key", keyword);
        args.putInt("order_list_type_key", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_order_list;
    }

    @Override
    public final void initView2(View view) {
        // Every view model is scoped to this fragment, so each tab has its own instances and
        // LiveData, separate from the activity's.
        listViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        payViewModel = new ViewModelProvider(this).get(PayViewModel.class);
        payCompleteViewModel = new ViewModelProvider(this).get(PayCompleteViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        collageViewModel = new ViewModelProvider(this).get(CollageViewModel.class);
        orderConfirmViewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        // needRefresh is cleared as soon as a view is created, even for a refresh requested
        // earlier, because the first load of a new view already fetches fresh data.
        needRefresh = false;
        Bundle bundle = getArguments();
        // Without arguments, keyword stays null and listType stays 0, the same type the all-orders
        // tab uses.
        if (bundle != null) {
            keyword = getArguments().getString("order_list_keyword_key");
            listType = getArguments().getInt("order_list_type_key");
        }
        refreshLayout = view.findViewById(R.id.rl_app_order_list_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.rv_app_order_list);
        noDataLayout = view.findViewById(R.id.i_app_order_list_no_data);
        noDataIcon = view.findViewById(R.id.iv_app_order_list_no_data);
        noDataText = view.findViewById(R.id.tv_app_order_list_no_data_dec);
        adapter = new OrderListAdapter(activity, dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // 取消订单
        adapter.cancelListener = new OrderListFragmentCallback(this, 1);
        // 确认订单
        adapter.confirmTakeListener = new OrderListAdapter.OnOrderConfirmTackListener() {
            @Override
            public void onViewDetail(String orderNo) {
                showLoading();
                // Despite its name, this action calls confirmOrder on the list view model and
                // shows the loading view until callback 11 responds.
                listViewModel.confirmOrder(orderNo, new OrderListFragmentCallback(OrderListFragment.this, 11));
            }

            @Override
            public void onConfirmTake(String orderNo) {
                showLoading();
                listViewModel.confirmTrack(orderNo, new OrderListFragmentCallback(OrderListFragment.this, 3));
            }

            @Override
            public void onViewLogistics(String orderNo) {
                flagB = true;
                showLoading();
                // The token is read from shared preferences and falls back to "" when it is
                // missing.
                String token = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_user_token", "");
                // Only failures are handled here. A success arrives through the
                // collageViewModel.collageInfo observer, which hides the loading view and goes on
                // to fetch the share data.
                collageViewModel.loadDetail(orderNo, token, new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public void onFailure2(Throwable error, int code, String message) {
                        hideLoading();
                        showToast(message);
                    }
                });
            }
        };

        // 去支付
        adapter.goPayListener = new OrderListFragmentCallback(this, 2);

        // 设置分页加载
        listHelper = new SmartRefreshListHelper(refreshLayout, dataList, adapter) {
            @Override
            public void loadData(int page, final boolean isRefresh) {
                // Loading is shown only for a refresh; the helper asks for later pages with
                // isRefresh false, and those load without it.
                if (isRefresh) {
                    showLoading();
                }
                // It reads the fields at call time, so refreshList must store the new keyword and
                // filterKeyword before it calls listHelper.refresh().
                listViewModel.loadOrderList(listType, keyword, filterKeyword, page, new OrderListFragmentCallback(OrderListFragment.this, 0));
            }

            @Override
            public void showEmptyView() {
                refreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // 区分一下是搜索无数据还是普通的无数据
                if (!TextUtils.isEmpty(keyword)) {
                    noDataIcon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.app_order_list_search_no_data));
                    noDataText.setText(activity.getString(R.string.order_list_search_no_data_dec));
                } else {
                    noDataIcon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.app_order_list_no_data_icon));
                    noDataText.setText(activity.getString(R.string.order_list_no_data_dec));
                }
            }
        };

        // 监听成功回调事件(一级)
        listViewModel.orderListLiveData
                .observe(this, new OrderListFragmentObserver(this, 0));

        // 确认收货
        listViewModel.confirmTrackLiveData
                .observe(this, new OrderListFragmentObserver(this, 1));

        // 取消拼团
        listViewModel.cancelLiveData
                .observe(this, new OrderListFragmentObserver(this, 2));

        // 预下单
        payViewModel.prepayResult
                .observe(this, new OrderListFragmentObserver(this, 3));

        // 平台-收银台数据加载
        listViewModel.payListLiveData
                .observe(this, new OrderListFragmentObserver(this, 4));

        // 优惠券数据
        payCompleteViewModel.guessCouponData
                .observe(this, new Observer<GuessCouponBean>() {
                    @Override
                    public void onChanged(GuessCouponBean bean) {
                        // 有优惠券的情况下弹出可领取优惠券的弹窗
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            GuessCouponDialog guessCouponDialog = new GuessCouponDialog();
                            guessCouponDialog.couponCount = bean.getValue();
                            guessCouponDialog.show(activity.getSupportFragmentManager(), "");
                        }
                    }
                });

        // 加载拼团信息
        listViewModel.spellInfoLiveData
                .observe(this, new OrderListFragmentObserver(this, 5));

        // 监听分享信息
        shareViewModel.shareLiveData
                .observe(this, new OrderListFragmentObserver(this, 6));

        // 拼团信息
        collageViewModel.collageInfo
                .observe(this, new Observer<CollageInfoBean>() {
                    @Override
                    public void onChanged(CollageInfoBean collageInfoBean) {
                        hideLoading();
                        collageInfo = collageInfoBean;
                        // The share request takes "ono=" followed by the group id, for example
                        // "ono=123" for group 123, and sends the result to callback selector 4.
                        StringBuilder builder = new StringBuilder("ono=");
                        builder.append(collageInfoBean.getGroupId());
                        shareViewModel.fetchShare("goods_pintuan001", "packages/goods/pages/pintuan/detail", builder.toString(),
                                new OrderListFragmentCallback(OrderListFragment.this, 4));
                    }
                });

        // 支付接口
        orderConfirmViewModel.payRemainingResult
                .observe(this, new OrderListFragmentObserver(this, 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so only the first fragment to resume after it was
        // set reloads its list.
        if (OrderListFragment.needRefresh) {
            OrderListFragment.needRefresh = false;
            refreshList(filterKeyword, keyword);
        }
    }

    /**
     * 支付剩余金额
     *
     * @param payType 支付方式
     */
    public final void payRemainingAmount(int payType) {
        // Apart from payType, the form uses the fragment's stored orderNo and disburseType, which
        // must be set before this call; the result goes to callback 14.
        PayRemainingAmountForm payRemainingAmountForm = new PayRemainingAmountForm();
        payRemainingAmountForm.setPayType(payType);
        payRemainingAmountForm.setOno(orderNo);
        payRemainingAmountForm.setDisburseType(disburseType);
        this.showLoading();
        orderConfirmViewModel.payRemainingAmount(payRemainingAmountForm, new OrderListFragmentCallback(this, 14));
    }

    /**
     * 刷新数据列表
     *
     * @param filterKeyword 筛选关键词
     * @param keyword       关键词
     */
    public final void refreshList(String filterKeyword, String keyword) {
        this.filterKeyword = filterKeyword;
        this.keyword = keyword;
        // Both views are created in initView2, so the null checks let the activity call this on a
        // tab whose view does not exist yet; the new keywords are stored anyway and used by the
        // next load.
        if (refreshLayout != null) {
            // Resetting the no-more-data state lets paging continue after an earlier search
            // reached its last page.
            refreshLayout.resetNoMoreData();
        }
        // 刷新数据
        if (listHelper != null) {
            listHelper.refresh();
        }
    }
}
