/*
 * Binds the flash-sale goods rows for one list, all through a single item provider with view type
 * 0. Each row shows an image, name, spec and price, and the rest depends on listType. A value of 4
 * selects the in-progress mode with a stock bar and a buy or sold-out button. Any other value
 * selects the pre-release mode, with a remind or cancel-remind button chosen from pushNoticeMap.
 * displayMode 2 also shows exchange points and replaces the price with the points-plus-cash
 * amount.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.LogUtils;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListGoodsBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description 列表适配器
 * <p>
 */
public class SecKillListAdapter extends MultipleItemRvAdapter {

    /**
     * Compared with 4 in convert: 4 selects the in-progress layout, and any other value selects
     * the pre-release one.
     */
    public int listType;
    /**
     * 2：积分
     */
    public int displayMode;

    /**
     * Reminder flags are read from shared preferences once, in the constructor. convert looks up
     * keys of the form push_key_<marketingId>_<shopGoodsId> and treats the value "1" as set.
     */
    public HashMap<String, String> pushNoticeMap;

    public SecKillListAdapter(
            Activity activity, @Nullable List<SecKillListGoodsBean> data,
            int seckillType, int displayMode) {
        super(data);
        this.listType = seckillType;
        this.displayMode = displayMode;
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(activity);
        pushNoticeMap = sp.getStringMap("sp_key_push_notice_map");
        finishInitialize();
    }

    /**
     * Every bean maps to type 0, the value that SecKillGoodsItemProvider reports, so all rows use
     * that provider.
     */
    @Override
    public final int getItemType(Object bean) {
        return 0;
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new SecKillGoodsItemProvider());
    }

    public class SecKillGoodsItemProvider extends BaseItemProvider {

        @Override
        public final int getItemViewType() {
            return 0;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_sec_kill_goods_content;
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, Object o, int position) {
            SecKillListGoodsBean item = (SecKillListGoodsBean) o;
            // 商品图片
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.target = baseViewHolder.getView(R.id.iv_sec_kill_list_goods);
            builder.imageUrl = item.getImgUrl();
            builder.placeholder = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();
            // 商品名称
            baseViewHolder.setText(R.id.tv_sec_kill_list_goods_name, item.getName());
            // 商品规格
            baseViewHolder.setText(R.id.tv_sec_kill_list_goods_type, item.getSpec());
            // 秒杀价
            baseViewHolder.setText(R.id.tv_sec_kill_list_goods_price, StringUtil.formatDecimalSpannable(context, item.getMarketingPriceMoney(), 14.0f));
            // 原价
            baseViewHolder.setText(R.id.tv_sec_kill_list_goods_price_line, item.getMarkingPrice());
            // 是否显示原价
            baseViewHolder.setVisible(R.id.tv_sec_kill_list_goods_price_line, !TextUtils.isEmpty(item.getMarkingPrice()));
            // 中划线
            ((TextView) baseViewHolder.getView(R.id.tv_sec_kill_list_goods_price_line)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            // 容器点击事件
            baseViewHolder.addOnClickListener(R.id.cl_sec_kill_list_goods_root);

            if (listType == 4) {
                // 秒杀活动中模式

                // 是否显示库存进度条
                if (item.getShowStockBar() == 1) {
                    // 已抢%
                    baseViewHolder.setText(R.id.tv_sec_kill_list_goods_percent,
                            LogUtils.newBuilderFromString("已抢")
                                    .append(item.getSalePercent()).append("%").toString());
                    // 已抢百分比
                    baseViewHolder.setVisible(R.id.tv_sec_kill_list_goods_percent, true);
                    // 库存进度
                    ProgressBar progressBar = (ProgressBar) baseViewHolder.getView(R.id.progress_bar_sec_kill_list);
                    // The bar receives the raw sale percent, for example 35 alongside the text
                    // 已抢35%.
                    progressBar.setProgress(item.getSalePercent());
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    // 已抢百分比
                    baseViewHolder.setVisible(R.id.tv_sec_kill_list_goods_percent, false);
                    // 库存进度
                    baseViewHolder.setVisible(R.id.progress_bar_sec_kill_list, false);
                }
                // 通知相关
                baseViewHolder.setVisible(R.id.ll_sec_kill_list_to_notice, false);
                // 去抢购按钮
                baseViewHolder.addOnClickListener(R.id.tv_sec_kill_list_to_buy);
                // The buy button is made visible here because the pre-release branch hides it, and
                // row views are reused between items.
                SuperButton stvToBuy = (SuperButton) baseViewHolder.getView(R.id.tv_sec_kill_list_to_buy);
                stvToBuy.setVisibility(View.VISIBLE);
                // A stock of zero or less switches the button to the sold-out text and the lighter
                // red.
                if (item.getMarketingStock() > 0) {
                    stvToBuy.setText(context.getResources().getString(R.string.sec_kill_list_to_buy));
                    stvToBuy.setColorNormal(context.getResources().getColor(R.color.color_f24444));
                } else {
                    stvToBuy.setText(context.getResources().getString(R.string.sec_kill_list_sold_out));
                    stvToBuy.setColorNormal(context.getResources().getColor(R.color.color_f78f8f));
                }
            } else {
                // 秒杀活动预发布模式

                // 已抢百分比
                baseViewHolder.setVisible(R.id.tv_sec_kill_list_goods_percent, false);
                // 库存进度
                baseViewHolder.setVisible(R.id.progress_bar_sec_kill_list, false);
                // 去抢购按钮
                baseViewHolder.setVisible(R.id.tv_sec_kill_list_to_buy, false);
                // 默认显示提醒按钮
                baseViewHolder.setVisible(R.id.ll_sec_kill_list_to_notice, true);
                // Both reminder views get click listeners, but only the one made visible below can
                // be tapped.
                baseViewHolder.addOnClickListener(R.id.ll_sec_kill_list_to_notice);
                baseViewHolder.addOnClickListener(R.id.tv_sec_kill_list_to_cancel_notice);
                // 判断是否已经设置了提醒
                String key = LogUtils.newBuilderFromString("push_key_")
                        .append(item.getMarketingId())
                        .append("_")
                        .append(item.getShopGoodsId())
                        .toString();
                // A missing key returns null, which does not equal "1", so goods with no stored
                // entry show the remind button. For marketingId 12 and shopGoodsId 34 the key is
                // push_key_12_34.
                boolean isNotice = TextUtils.equals(pushNoticeMap.get(key), "1");
                baseViewHolder.setVisible(R.id.ll_sec_kill_list_to_notice, !isNotice);
                baseViewHolder.setVisible(R.id.tv_sec_kill_list_to_cancel_notice, isNotice);
            }
            // 积分商品模式
            baseViewHolder.setGone(R.id.ll_sec_kill_list_goods_exchange_point,
                    displayMode == 2);
            // In points mode the price text set above is overwritten with the points-plus-cash
            // amount, at size 13 instead of 14.
            if (displayMode == 2) {
                // 积分兑换
                baseViewHolder.setText(R.id.tv_sec_kill_list_goods_exchange_point,
                        String.valueOf(item.getExchangeScore()));
                // 积分+现金
                baseViewHolder.setText(R.id.tv_sec_kill_list_goods_price, StringUtil.formatDecimalSpannable(context, item.getExchangePriceMoney(), 13.0f));
            }
        }

        public final void c(Object data) {
        }
    }
}
