/*
 * Shows the bottom bar of the coupon-mode goods list, with a tip about the coupon threshold and a
 * running total of what was added to the cart. showSkuPickDialog opens a SkuPickDialog in
 * add-to-cart-only mode. Each successful add multiplies the current SKU price by the count, adds
 * it to addTotal and redraws both texts. Prices are handled as whole hundredths and formatted with
 * two decimals.
 */
package com.belnovia.belnovia.business.goods.goodslist.coupon;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.orhanobut.logger.Logger;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.TelsaTiaAddCartSuccessListener;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;

public class GoodsListCouponModeFragment extends BaseFragment {


    public TextView tipsView;
    public TextView totalView;
    public SkuPickDialog skuPickDialog;
    /**
     * Prices here are longs in hundredths, as the /100 and %100 formatting shows.
     */
    public long skuPrice;
    /**
     * Sum of all successful adds since the fragment was created, in hundredths; it is only
     * increased in this file.
     */
    public long addTotal;
    public MyCouponInfoBean couponInfo;

    /* =========== 基类实现 =========== */

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_good_list_coupon_mode;
    }

    @Override
    public final void initView2(View view) {
        tipsView = view.findViewById(R.id.tv_app_goods_list_pivilege_tips);
        totalView = view.findViewById(R.id.tv_app_goods_list_pivilege_total);

        // 去购物车
        View toCartLl = view.findViewById(R.id.tv_app_goods_list_pivilege_to_cart);
        // The to-cart click goes to a shared handler rather than to this fragment.
        toCartLl.setOnClickListener(ViewClickDispatcher.clickHandler11);
    }

    public final void showSkuPickDialog(GoodsDetailBean data) {
        skuPickDialog = new SkuPickDialog();
        // With no goods name or no current SKU the method stops after the toast, so no dialog is
        // shown and no listener is attached.
        if (TextUtils.isEmpty(data.getGoodsName()) || data.getCurrGoodsSku() == null) {
            showToast("商品数据异常,请稍后再试");
            return;
        }
        // This is the price of the SKU that is current when the dialog opens. Each add re-reads
        // the price of the SKU that is current at that moment.
        skuPrice=data.getCurrGoodsSku().getSellingPriceVal();
        skuPickDialog.initGoodsDetail(data);
        skuPickDialog.actionType=-1;
        skuPickDialog.isAddCartOnly=true;//仅仅添加进购物车
        skuPickDialog.show(getChildFragmentManager(), "123");
        skuPickDialog.addCartSuccessListener = new TelsaTiaAddCartSuccessListener() {
            @Override
            public final void onAddCartSuccess(long count) {//加入购物车成功，count为商品数量
                skuPrice=skuPickDialog.goodsDetail.getCurrGoodsSku().getSellingPriceVal();
                // Example: price 1990 and count 3 add 5970, so a total of 0 becomes 5970, shown as
                // 59.70.
                addTotal=(addTotal+skuPrice*count);
                Logger.d("mAddTotal : "+addTotal);
                Logger.d("count : "+count);
                //满足最低消费
                if(couponInfo!=null&&(couponInfo.getUsePrice()!=0&&addTotal>=couponInfo.getUsePrice()))
                {
                    if(tipsView!=null){
                        long yuan=couponInfo.getUsePrice()/100;
                        long fen=couponInfo.getUsePrice()%100;
                        // Example: usePrice 12005 gives yuan 120 and fen 5, padded to "120.05";
                        // 12000 gives "120.00".
                        String priceTips=fen==0?(yuan+".00"):(yuan+"."+(fen<10?"0"+fen:String.valueOf(fen)));
                        tipsView.setText( Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_one, priceTips, couponInfo.getQuota()+couponInfo.getQuotaUnit())));
                    }
                }//不足最低消费
                else if(couponInfo!=null&&couponInfo.getUsePrice()!=0){
                    // The shortfall still needed: usePrice 10000 with 5970 added leaves 4030,
                    // shown as "40.30".
                    long cha=couponInfo.getUsePrice()-addTotal;
                    long yuan=cha/100;
                    long fen=cha%100;
                    String priceTips=fen==0?(yuan+".00"):(yuan+"."+(fen<10?"0"+fen:String.valueOf(fen)));
                    if(tipsView!=null){
                        tipsView.setText( Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_two, priceTips, couponInfo.getQuota()+couponInfo.getQuotaUnit())));
                    }
                }//无最低消费
                else if(couponInfo!=null){
                    if(tipsView!=null){
                        tipsView.setText( Html.fromHtml(getString(R.string.goods_list_coupon_bottom_tips_three, couponInfo.getQuota(),couponInfo.getQuotaUnit())));
                    }
                }
                if(totalView!=null){
                    long yuan=addTotal/100;
                    long fen=addTotal%100;
                    String    priceTips=fen==0?(yuan+".00"):(yuan+"."+(fen<10?"0"+fen:String.valueOf(fen)));
                    totalView.setText(getString(R.string.goods_list_search_full_cut_bottom_coupon_total, priceTips));
                }
            }
        };
    }

    /* =========== 常量 =========== */

}
