/*
 * Shows a bottom bar for one coupon in the goods search results. The bar holds a tip on how much
 * more must be bought to reach the coupon's threshold and, through
 * SearchResultGoodsListCouponBottomFragment$1, a running total of what has been added to the
 * basket. initView2 takes the activity-scoped view model, registers the coupon-info observer,
 * wires the to-basket button, then requests the coupon identified by myCouponSeq. Callers fill the
 * public fields: myCouponSeq before initView2 runs, and skuPickDialog before any add-to-basket
 * callback arrives.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.viewmodel.SearchResultViewModel;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListCouponBottomModelBinding;

/**
 * 商品列表底部优惠券 fragment
 */
public class SearchResultGoodsListCouponBottomFragment extends BaseFragment {

    /**
     * Scoped to the activity, so the coupon result is shared with anything else using that
     * activity's SearchResultViewModel.
     */
    public SearchResultViewModel viewModel;
    /**
     * Sequence id of the coupon to request; it is read once, in initView2.
     */
    public String myCouponSeq;
    /**
     * Latest coupon info from the observer; it stays null until the first result, and the
     * add-to-basket listener checks for that before using it.
     */
    public MyCouponInfoBean couponInfo;

    /**
     * Source of the selected SKU's price when an add-to-basket callback arrives.
     */
    public SkuPickDialog skuPickDialog;

    /**
     * Kept in hundredths, like usePrice; accumulated by the add-to-basket listener and compared
     * with the coupon threshold.
     */
    public long addTotal;// 采购篮新添加的总金额
    public long unitPrice;// sku单价
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void initView2(View rootView) {

        viewModel = new ViewModelProvider(getActivity()).get(SearchResultViewModel.class);

        // The result may arrive after items were already added, so the tip compares against the
        // current addTotal rather than assuming zero.
        viewModel.myCouponInfoLiveData.observe(this, args -> {
                couponInfo = args;
                if (args.getUsePrice()!=0){
                    if (addTotal>=args.getUsePrice()){
                        //满了
                        if (((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips!=null){
                            long yuan = args.getUsePrice()/100;
                            long fen = args.getUsePrice()%100;
                            // Two-decimal text from hundredths: 1990 gives yuan 19 and fen 90, so
                            // "19.90"; 1905 gives "19.05".
                            String usePrice = (fen==0)?yuan+".00":yuan+"."+(fen<10?"0":"")+fen;
                            ((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_one,usePrice,args.getQuota()+args.getQuotaUnit())));
                        }
                    }else {
                        //没满
                        long subPrice = args.getUsePrice()-addTotal;
                        // Splits the shortfall to the threshold the same way, so 6250 is shown as
                        // "62.50".
                        long yuan = subPrice/100;
                        long fen = subPrice%100;
                        String usePrice = (fen==0)?yuan+".00":yuan+"."+(fen<10?"0":"")+fen;
                        if (((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips!=null){
                            ((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_two,usePrice,args.getQuota()+args.getQuotaUnit())));
                        }
                    }
                }else {
                    //无门槛
                    if (couponInfo!=null){
                        if (((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips!=null){
                            ((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeTips.setText(Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_three,couponInfo.getQuota(),couponInfo.getQuotaUnit())));
                        }
                    }
                }
        });
        ((AppFragmentSearchResultShopListCouponBottomModelBinding) binding).tvAppGoodsListPivilegeToCart.setOnClickListener(com.calverex.smart.device.net.ui.view.ViewClickDispatcher.clickHandler13);
        // The request is made only after the observer is in place, and it carries myCouponSeq as
        // the caller set it before this view was initialised.
        ReqMyCouponInfoFrom param = new ReqMyCouponInfoFrom();
        param.setMyCouponSeq(myCouponSeq);
        viewModel.loadMyCouponInfo(param);
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup group) {
        // Both initView2 and the add-to-basket listener cast binding to this binding type.
        return AppFragmentSearchResultShopListCouponBottomModelBinding.inflate(inflater);
    }

    @Override
    public final int getLayoutId() {
        // Layout matching the binding inflated above.
        return R.layout.app_fragment_search_result_shop_list_coupon_bottom_model;
    }

}
