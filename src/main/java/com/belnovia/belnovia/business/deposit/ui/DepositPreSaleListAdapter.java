/*
 * Binds each HomeCommonMarketBean.ListBean to a pre-sale goods row, wires two click targets to
 * DepositGoodsClickListener and loads the product image. The row shows the name, subtitle,
 * struck-through market price, deposit price and a formatted starting selling price. The adapter
 * starts with no data and is filled later through the BaseQuickAdapter base, which hands each raw
 * Object item to convert.
 */
package com.belnovia.belnovia.business.deposit.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import app.text.LogUtils;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

public class DepositPreSaleListAdapter extends BaseQuickAdapter {

    public DepositPreSaleListAdapter() {
        super(R.layout.app_item_deposit_pre_sell_content, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // The adapter is raw-typed, so any item that is not a ListBean throws ClassCastException
        // here.
        HomeCommonMarketBean.ListBean item = (HomeCommonMarketBean.ListBean) o;
        helper.setText(R.id.tv_deposit_pre_sell_goods_name_content, item.getGoodsName());
        helper.setText(R.id.tv_deposit_pre_sell_goods_rule, item.getSubhead());
        // TextUtils.isEmpty covers both null and "", and either one leaves the field blank instead
        // of showing a bare ￥.
        helper.setText(R.id.tv_deposit_pre_sell_market_price, TextUtils.isEmpty(item.getMarkingPrice()) ? "" : LogUtils.newBuilderFromString("￥").append(item.getMarkingPrice()).toString());
        helper.setText(R.id.tv_deposit_pre_sell_deposit_price, item.getDepositPrice());
        // A selling price of 99 is shown as 预售价¥99起.
        helper.setText(R.id.tv_deposit_pre_sell_goods_price, "预售价" + "¥" + item.getSellingPrice() + "起");
        TextView tvTicketsManualPrice = (TextView) helper.getView(R.id.tv_deposit_pre_sell_market_price);
        // setFlags replaces every paint flag, including anti-aliasing, which is why
        // setAntiAlias(true) follows it.
        Paint paint = tvTicketsManualPrice.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  // 设置中划线
        paint.setAntiAlias(true);

        // The buy button uses type 0 and the whole row uses type 1, and DepositGoodsClickListener
        // handles both the same way.
        helper.getView(R.id.btn_buy_now).setOnClickListener(new DepositGoodsClickListener(item,0));
        helper.getView(R.id.id_item_home_control_panel_container_rl).setOnClickListener(new DepositGoodsClickListener(item,1));
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_deposit_pre_sell_img);
        // Shown in the image view while the image at getImgUrl loads.
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = item.getImgUrl();
        ImageLoaderOptions imageOptions = builder.build();
        imageOptions.load();
    }
}
