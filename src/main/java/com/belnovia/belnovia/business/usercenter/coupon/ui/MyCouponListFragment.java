/*
 * Shows one status tab of the user's coupons as a paged, pull-to-refresh list, and lets the user
 * redeem a coupon code. The tab type from the arguments becomes the status filter of every list
 * request and the adapter's display mode. Page loads go through SmartRefreshListHelper into the
 * view model, and results come back through the LiveData observers registered at the end of
 * initView2. The coupons list is one shared instance read and filled by both the adapter and the
 * helper. When the list is empty, a recommendation fragment replaces it. Expanding a coupon either
 * marks it locally or fetches its products.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshListHelper;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.KeyboardUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.upgrade.utils.Md5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.viewmodel.CouponListViewModel;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * 我的优惠券页面
 */
public class MyCouponListFragment extends BaseFragment {
    /**
     * Fallback tab type when no argument is present, and the starting value of selectedPosition.
     */
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public SmartRefreshLayout refreshLayout;
    public NestedScrollView recommendScrollView;
    public GoodsRecommendFragment recommendFragment;
    public FragmentTransaction transaction;
    public RecyclerView couponListView;
    public MyCouponListAdapter adapter;
    public CouponListViewModel viewModel;

    public TextView exchangeButton;
    public IconEditText exchangeCodeInput;

    /**
     * The same instance goes to the adapter and to listHelper, so it must be changed in place and
     * never reassigned.
     */
    public ArrayList<CouponListBean.CouponBean> coupons = new ArrayList<>();

    /**
     * Row of the coupon whose product area was last expanded; set by the expand listener.
     */
    public int selectedPosition;
    /**
     * Taken as the list length when deciding whether the expanded coupon is the last row and where
     * to scroll.
     */
    public int itemCount;
    /**
     * Read from the "coupon_tab_key" argument; it is both the status filter sent to the server and
     * the adapter mode.
     */
    public int tabType;

    /**
     * The three request forms are reused across calls; each call overwrites only the fields it
     * needs before sending.
     */
    public CouponListRequestForm couponListRequest = new CouponListRequestForm();
    public CouponProductListRequestForm productListRequest = new CouponProductListRequestForm();
    public ExchangeCouponRequestForm exchangeRequest = new ExchangeCouponRequestForm();

    public SmartRefreshListHelper listHelper;

    /**
     * Stays true until the first onResume completes, so neither onResume nor setUserVisibleHint
     * refreshes before then.
     */
    public Boolean isFirstResume = true;

    /**
     * Stores the tab type under the key that initView2 reads back.
     */
    public static MyCouponListFragment newInstance(int couponTabType) {
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_tab_key", couponTabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_my_coupon_list;
    }

    @Override
    public final void initView2(View view) {
        // Scoped to this fragment, so each tab in the pager gets its own view model and LiveData.
        viewModel = new ViewModelProvider(this).get(CouponListViewModel.class);
        Bundle bundle = getArguments();//从activity传过来的bundle
        if (bundle != null) {
            tabType = bundle.getInt("coupon_tab_key", DEFAULT_INDEX);
        }
        selectedPosition = DEFAULT_INDEX;
        // Ten coupons per page; listHelper sets the page number on each load.
        couponListRequest.setPageize(10);
        couponListRequest.setStatus(tabType);
        refreshLayout = view.findViewById(R.id.rl_app_my_coupon_list_refresh);
        recommendScrollView = view.findViewById(R.id.sv_app_recommend_goods);
        couponListView = view.findViewById(R.id.rv_app_my_coupon_list);

        RelativeLayout rlCouponExchange = view.findViewById(R.id.rl_app_coupon_exchange);
        exchangeButton = view.findViewById(R.id.search_exchange_button_tv);
        exchangeCodeInput = view.findViewById(R.id.et_coupon_search_view);
        //去领取优惠券 按钮
        SuperButton btnToGetCoupon = view.findViewById(R.id.tv_app_coupon_btn_pick_up_ticket);
        btnToGetCoupon.setOnClickListener(new ActionClickListener(this, 16));
        /**
         * recycleView设置
         */
        //创建布局管理器 LinearLayoutManager 是线性布局的管理器
        couponListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCouponListAdapter(getActivity(), coupons);
        adapter.mode = tabType;
        // For coupon type 7 no request is sent: the coupon is flagged and given an empty product
        // list, and the adapter redraws it. Any other type loads page 1 (ten products) for this
        // promotion id, with the loading view shown until the result arrives.
        adapter.expandOnClickListener = (id, position) -> {//产品扩展键监听
            selectedPosition = position;//获取正在被扩展的产品的item 的position
            if(coupons.get(position).getCouponType() == 7){
                coupons.get(selectedPosition).setRequestProduct(true);
                ArrayList productBeans = new ArrayList<CouponProductListBean.CouponProductBean>();
                coupons.get(selectedPosition).setList(productBeans);
                // Only the last row needs scrolling, since its expanded area would fall below the
                // screen. With itemCount 5, position 4 scrolls to row 4.
                if(selectedPosition == itemCount- 1) {
                    //等待recyclerView刷新完以后才可以进行滚动
                    new Handler().postDelayed(() -> {
                        couponListView.scrollToPosition(itemCount - 1);
                    },100);
                }
            }else{
                showLoading();
                productListRequest.setPage(1);
                productListRequest.setPageSize(10);
                productListRequest.setPromotionsType("coupon");
                productListRequest.setPromotionsId(id);
                viewModel.loadCouponProductList(productListRequest, new CouponFailureObserver(this, 2));
            }

        };
        adapter.expandMoveUpListener = () -> {//产品扩展后，优惠券item跳到recyclerView底部的监听
            //等待recyclerView刷新完以后才可以进行滚动
            new Handler().postDelayed(() -> {
                couponListView.scrollToPosition(itemCount - 1);
            },100);
        };
        couponListView.setAdapter(adapter);//设置adapter
        //智能刷新
        listHelper = new SmartRefreshListHelper(refreshLayout, coupons, adapter) {
            @Override
            public final void loadData(int pageIndex, boolean refresh) {
                // Only a full refresh shows the loading view; a load-more keeps the list visible.
                if (refresh) {
                    showLoading();
                }
                couponListRequest.setPage(pageIndex);
                viewModel.loadCouponList(couponListRequest, new CouponFailureObserver(MyCouponListFragment.this, 1));
            }

            @Override
            public final void showEmptyView() {
                // Swaps the list area for the recommendation scroll view. The recommendation
                // fragment is added once and only shown on later calls, so the container never
                // holds two copies.
                refreshLayout.setVisibility(View.GONE);
                recommendScrollView.setVisibility(View.VISIBLE);
                transaction = getChildFragmentManager().beginTransaction();
                if (null == recommendFragment) {
                    recommendFragment = GoodsRecommendFragment.newInstance(0, 0, 0, 0);
                    transaction.add(R.id.fl_app_goods_recommend_fragment, recommendFragment);
                    // commitAllowingStateLoss lets the commit run even if the fragment state was
                    // already saved, for example when the empty result arrives in the background.
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.show(recommendFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        };
        //优惠券兑换
        //兑换按钮监听
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //优惠券兑换码兑换
                KeyboardUtil.hideKeyboard(getActivity(),exchangeCodeInput.getEditext());
                exchangeCoupon(MyCouponListFragment.this);
            }
        });
        //输入框软键盘点击监听
        exchangeCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send action or on a hardware Enter key-down. Checking only
                // ACTION_DOWN makes one key press send one request. Returning false leaves the
                // event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) ) {
                    exchangeCoupon(MyCouponListFragment.this);
                }
                return false;
            }
        });
        /**
         * viewModel对应的LiveData的观察者
         */
        viewModel.couponListLiveData.observe(this, new CouponResultObserver(this, 0));
        viewModel.couponProductListLiveData.observe(this, new CouponResultObserver(this, 1));
        viewModel.exchangeCouponLiveData.observe(this, new CouponResultObserver(this, 2));

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads the list, so changes made on other pages show up on
        // return.
        if(!isFirstResume) {
            listHelper.refresh();
        }
        isFirstResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab that becomes visible after the first resume reloads its list; the guard skips the
        // visibility calls that come before the view exists.
        if (isVisibleToUser && !isFirstResume) {
            listHelper.refresh();
        }
    }

    /**
     * 优惠券兑换请求
     */
    public static void exchangeCoupon(MyCouponListFragment fragment){
        String exchangeCode = fragment.exchangeCodeInput.getText();
        // An empty or null code shows a toast and sends nothing.
        if(exchangeCode == null || exchangeCode.isEmpty()){
            fragment.showToast("请先输入优惠券兑换码！");
        }else{
            fragment.exchangeRequest.setCardId(exchangeCode);
            // Seconds, not milliseconds; the same value goes into the form and into the signed
            // string.
            long timestamp = System.currentTimeMillis()/1000L;
            fragment.exchangeRequest.setTimestamp(timestamp);
            String sign = "";
            try {
                HashMap<String,Object> signRequest = new HashMap();
                // The stored token and site id (1 if unset) are signed but not copied into the
                // form.
                signRequest.put("token", SharedPreferencesHelper.getInstance(fragment.getActivity())
                        .getString("mingqijia_user_token"));
                signRequest.put("card_id",exchangeCode);
                signRequest.put("timestamp",timestamp);
                signRequest.put("site_id",SharedPreferencesHelper.getInstance(fragment.getActivity())
                        .getInt("mingqijia_site_id",1));
                //参数名ASCII码从小到大排序（字典序）
                Set<String> keySetString = signRequest.keySet();
                String[] keysString = keySetString.toArray(new String[keySetString.size()]);
                // Sorted keys are card_id, site_id, timestamp, token. With code ABC, time T and
                // site 1, the base string is
                // "card_id=ABC&site_id=1&timestamp=T&token=<token>&key=…".
                Arrays.sort(keysString);
                //拼接参数
                StringBuilder baseString = new StringBuilder();
                for(String k : keysString){
                    if("sign".equals(k)){//sign参数不参与签名
                        continue;
                    }
                    // Empty values and array values are left out of the base string, so the string
                    // changes with which fields are present.
                    if(TextUtils.isEmpty(signRequest.get(k).toString())){//空值不参与签名
                        continue;
                    }
                    if(signRequest.get(k).getClass().isArray()){
                        continue;
                    }
                    baseString.append(k).append("=").append(signRequest.get(k)).append("&");
                }
                // The key pair is appended last, after the sorted parameters and their trailing
                // "&".
                baseString.append("key=").append("YOUR_SIGN_KEY");
                //md5(ASCII写的字符串)
                sign = Md5Util.md5(baseString.toString()).toUpperCase();
            }catch (Exception e){}
            //设置当前签名
            fragment.exchangeRequest.setSign(sign);
            fragment.viewModel.exchangeCoupon(fragment.exchangeRequest, new CouponFailureObserver(fragment, 0));
            // The input is cleared as soon as the request is sent, before any result comes back.
            fragment.exchangeCodeInput.setText("");
        }
    }
}
