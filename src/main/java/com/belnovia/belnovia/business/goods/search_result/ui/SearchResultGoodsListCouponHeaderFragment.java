/*
 * Header shown above the coupon-mode goods list. createViewBinding builds its binding by hand from
 * a fixed layout. initView2 then takes the SearchResultViewModel scoped to the host activity,
 * observes its coupon-info LiveData and asks it to load the coupon named by myCouponSeq. The
 * parent list fragment sets myCouponSeq before adding this fragment, because initView2 reads it
 * only once.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultGoodListCouponHeaderModeBinding;

/**
 * 优惠券商品列表头部
 */
public class SearchResultGoodsListCouponHeaderFragment extends BaseFragment {

    public static final int DEFAULT_MODE = 0;

    public SearchResultViewModel viewModel;

    /**
     * Coupon sequence sent in the request; read only in initView2, so changing it later does not
     * trigger a reload.
     */
    public String myCouponSeq;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and no attach, so the inflated view itself is the binding root,
        // cast to RelativeLayout below.
        View view = inflater.inflate(R.layout.app_fragment_search_result_good_list_coupon_header_mode, null, false);
        // 逐个查找子视图, 缺失时报出对应的资源名
        int missingId = R.id.cv_goods_List_coupon_header_time;
        // missingId always holds the id of the view being looked up, so a null result reports
        // exactly that view; the nesting means each lookup runs only after every earlier one
        // succeeded.
        CountdownView timeView = (CountdownView) ViewBindings.findChildViewById(view,
                R.id.cv_goods_List_coupon_header_time);
        if (timeView != null) {
            missingId = R.id.ll_goods_List_coupon_header_time_container;
            LinearLayout timeContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                    R.id.ll_goods_List_coupon_header_time_container);
            if (timeContainer != null) {
                // The same RelativeLayout fills both the root slot and a second layout slot of the
                // binding.
                RelativeLayout rootLayout = (RelativeLayout) view;
                missingId = R.id.tv_goods_List_coupon_header_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_goods_List_coupon_header_title);
                if (titleView != null) {
                    return new AppFragmentSearchResultGoodListCouponHeaderModeBinding(rootLayout, timeView, timeContainer,
                            rootLayout, titleView);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_search_result_good_list_coupon_header_mode;
    }

    @Override
    public final void initView2(View v) {
        // A provider scoped to the host activity returns the same view model instance to every
        // fragment of that activity, so this header shares it with the list fragment.
        viewModel = new ViewModelProvider(getActivity()).get(SearchResultViewModel.class);
        //订阅优惠券信息数据
        viewModel.myCouponInfoLiveData.observe(this, new FragmentLiveDataObserver(this, 3));
        // A fresh request is built each time the view is initialised, carrying the sequence the
        // parent set.
        ReqMyCouponInfoFrom reqMyCouponInfoFrom = new ReqMyCouponInfoFrom();
        reqMyCouponInfoFrom.setMyCouponSeq(myCouponSeq);
        viewModel.loadMyCouponInfo(reqMyCouponInfoFrom);
    }
}
