/*
 * Binds flash-sale goods to one card layout, with an optional points display switched on by
 * showExchangeScore. Each card shows a struck line price when a marking price exists. It then
 * shows either the score plus "+ ¥price" or just "¥price", and loads the item image.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import app.text.LogUtils;

public class HomeSecKillAdapter extends BaseQuickAdapter {

    /**
     * Points mode is used only when this is true and the item's exchange score is positive; it is
     * read at bind time, so changes affect cards bound afterwards.
     */
    public boolean showExchangeScore;
    /**
     * 构造函数
     *
     */
    public HomeSecKillAdapter() {
        super(R.layout.app_item_home_seckill_content, null);
    }


    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        HomeCommonMarketBean.ListBean data = (HomeCommonMarketBean.ListBean) item;
        TextView textView = helper.getView(R.id.tv_app_home_seckill_line_price);
        // An empty or null marking price clears the text, so a recycled view shows no old price.
        if (!TextUtils.isEmpty(data.getMarkingPrice())) {
            textView.setText(LogUtils.newBuilderFromString("¥").append(data.getMarkingPrice()).toString());
            TextView tv = helper.getView(R.id.tv_app_home_seckill_line_price);
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            textView.setText("");
        }

        SuperButton tvScore = helper.getView(R.id.tv_exchange_score);
        // Example: score 200 and selling price 30 show "200积分" and "+ ¥30" with the line price
        // hidden; score 0 shows "¥30" with the line price visible.
        if (showExchangeScore && data.getExchangeScore() > 0) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(data.getExchangeScore() + "积分");
            helper.setText(R.id.tv_app_home_seckill_price, "+ \u00A5" + data.getSellingPrice());
            textView.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_app_home_seckill_price, LogUtils.newBuilderFromString("¥").append(data.getSellingPrice()).toString());
            tvScore.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_app_home_scekill);
        builder.url = data.getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        // Loads the item's imgUrl into the card image, with the default goods drawable as
        // placeholder.
        builder.build().load();
    }

}
