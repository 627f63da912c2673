/*
 * Binds one newcomer product row: it finds every required child view, then fills in the promotion
 * label, image, name, subtitle, selling price and, when higher, a struck-through marking price.
 * The views are looked up in a fixed order. missingId holds the id currently being checked, so a
 * failed lookup falls through to a single throw that names the first missing view. The adapter
 * serves the goods list that the activity creates empty and fills page by page.
 */
package com.belnovia.belnovia.business.newcomers.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.newcomers.model.NewComerBean;

import java.util.List;

/**
 * 新品专区
 */
public class NewGoodsListAdapter extends BaseQuickAdapter<NewComerBean.ListBean, BaseViewHolder> {

    public NewGoodsListAdapter(@Nullable List<NewComerBean.ListBean> data) {
        super(R.layout.item_new_goods_list, data);

    }

    /**
     * Runs for every bound row, so each branch below sets visibility both ways; reused row views
     * would otherwise keep a previous row's tag or marking price.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder holder, @NonNull NewComerBean.ListBean bean) {
        View itemView = holder.itemView;
        // 校验布局中必需的控件，缺失时抛出异常
        int missingId = R.id.icon;
        SqureImageView iconView = ViewBindings.findChildViewById(itemView, R.id.icon);
        if (iconView != null) {
            missingId = R.id.iv_app_goods_list_sale_out_icon;
            ImageView saleOutView = ViewBindings.findChildViewById(itemView, R.id.iv_app_goods_list_sale_out_icon);
            if (saleOutView != null) {
                missingId = R.id.marking_price;
                TextView markingPriceView = ViewBindings.findChildViewById(itemView, R.id.marking_price);
                if (markingPriceView != null) {
                    missingId = R.id.name;
                    TextView nameView = ViewBindings.findChildViewById(itemView, R.id.name);
                    if (nameView != null) {
                        missingId = R.id.price;
                        TextView priceView = ViewBindings.findChildViewById(itemView, R.id.price);
                        if (priceView != null) {
                            missingId = R.id.rl_price;
                            RelativeLayout priceLayout = ViewBindings.findChildViewById(itemView, R.id.rl_price);
                            if (priceLayout != null) {
                                // Casting the root assumes the row layout's root is a
                                // LinearLayout; any other root throws ClassCastException here.
                                LinearLayout rootLayout = (LinearLayout) itemView;
                                missingId = R.id.tips;
                                TextView tipsView = ViewBindings.findChildViewById(itemView, R.id.tips);
                                if (tipsView != null) {
                                    missingId = R.id.tv_app_goods_list_pivilege_add_chart;
                                    IconFontTextView addChartView = ViewBindings.findChildViewById(itemView,
                                            R.id.tv_app_goods_list_pivilege_add_chart);
                                    if (addChartView != null) {
                                        // The last lookup sets missingId only after it fails, at
                                        // the end of this branch.
                                        SuperButton newManTagView = ViewBindings.findChildViewById(itemView,
                                                R.id.tv_new_man_tag);
                                        if (newManTagView != null) {
                                            SuperButton newGoodsTag = (SuperButton) holder.getView(R.id.tv_new_man_tag);
                                            List<HomeGoodListBean.PromotionsBean> promotions = bean.getPromotions();
                                            // Only the first promotion's label is shown; null or
                                            // empty promotions remove the tag with GONE so it
                                            // takes no space.
                                            if (promotions != null && promotions.size() > 0) {
                                                newGoodsTag.setVisibility(View.VISIBLE);
                                                newGoodsTag.setText(promotions.get(0).getLabel());
                                            } else {
                                                newGoodsTag.setVisibility(View.GONE);
                                            }

                                            // 商品图片
                                            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                            builder.targetView = iconView;
                                            builder.url = bean.getImgUrl();
                                            builder.setBorderWidthPx(6);
                                            builder.placeholderResId = R.drawable.app_goods_img_default;
                                            builder.build().load();

                                            // 商品标题
                                            nameView.setText(bean.getGoodsName());

                                            // 商品spu副标题
                                            tipsView.setText(bean.getSpuSubhead());

                                            // 价格
                                            priceView.setText("¥" + bean.getSellingPrice());

                                            // 划线价格
                                            if (StringUtil.isGreaterThan(bean.getMarkingPrice(), bean.getSellingPrice())) {
                                                // Shown only when isGreaterThan reports the marking
                                                // price above the selling price, e.g. marking 99 and
                                                // selling 59 give a struck "¥ 99" beside "¥59";
                                                // equal prices hide it.
                                                markingPriceView.setText("¥ " + bean.getMarkingPrice());

                                                // setFlags replaces every paint flag with
                                                // strike-through alone, which is why anti-aliasing
                                                // is switched back on right after.
                                                Paint paint = markingPriceView.getPaint();
                                                //中间横线
                                                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                //抗锯齿
                                                paint.setAntiAlias(true);
                                                markingPriceView.setVisibility(View.VISIBLE);
                                            } else {
                                                // INVISIBLE rather than GONE keeps the view's space,
                                                // so rows with and without a marking price lay out
                                                // alike.
                                                markingPriceView.setVisibility(View.INVISIBLE);
                                            }
                                            // Normal exit; reaching the code below means some
                                            // lookup returned null.
                                            return;
                                        }
                                        missingId = R.id.tv_new_man_tag;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message, so the row
        // fails with NullPointerException instead of binding partly.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
