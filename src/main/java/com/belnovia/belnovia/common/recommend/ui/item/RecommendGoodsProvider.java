/*
 * Binds one recommended product row from a RecommendInfo.ListBean: cover image through the shared
 * bindCoverImage helper, a play icon, name and optional subhead, a single badge, the selling price
 * and a struck-through marking price. Each optional view is set in both directions, shown or
 * hidden, filled or cleared, because the holder's views are reused across rows.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.LogUtils;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 推荐商品
 */
public class RecommendGoodsProvider extends BaseRecommendItemProvider {
    /**
     * Display mode passed unchanged to bindCoverImage for the cover area.
     */
    public int displayMode;

    public RecommendGoodsProvider(int displayMode, String pageType) {
        this.displayMode = displayMode;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, RecommendInfo.ListBean item, int position) {
        RecommendInfo.ListBean listBean = (RecommendInfo.ListBean) item;
        bindCoverImage(displayMode, holder.getView(R.id.rl_app_recommend_goods_image), holder.getView(R.id.iv_app_recommend_goods_image), listBean);
        // The play icon shows only when the item has video info with a non-empty cover URL.
        if (listBean.getMetaData().getVideoInfo() != null && !TextUtils.isEmpty(listBean.getMetaData().getVideoInfo().getCoverUrl())) {
            holder.setVisible(R.id.iv_icon_play, true);
        } else {
            holder.setVisible(R.id.iv_icon_play, false);
        }
        holder.setText(R.id.tv_app_recommend_goods_name, listBean.getMetaData().getGoodsName());
        if (TextUtils.isEmpty(listBean.getMetaData().getSubhead())) {
            holder.setVisible(R.id.tv_app_recommend_goods_next_name, false);
        } else {
            holder.setVisible(R.id.tv_app_recommend_goods_next_name, true);
            holder.setText(R.id.tv_app_recommend_goods_next_name, listBean.getMetaData().getSubhead());
        }
        SuperButton superButton = holder.getView(R.id.tv_app_recommend_goods_activity);
        // Badge precedence: activity type "miaosha001" gives "秒杀", then "dingjin001" gives "预售",
        // otherwise the first description of the first promotion is shown, which needs a non-empty
        // promotion list and a non-empty description list on its first entry. With no match the
        // badge is hidden.
        if (listBean.getMetaData().getActivity() != null
                && !TextUtils.isEmpty(listBean.getMetaData().getActivity().getActivityType())
                && "miaosha001".equals(listBean.getMetaData().getActivity().getActivityType())) {
            superButton.setText("秒杀");
            superButton.setVisibility(View.VISIBLE);
        } else if (listBean.getMetaData().getActivity() != null
                && !TextUtils.isEmpty(listBean.getMetaData().getActivity().getActivityType())
                && "dingjin001".equals(listBean.getMetaData().getActivity().getActivityType())) {
            superButton.setText("预售");
            superButton.setVisibility(View.VISIBLE);
        } else if (listBean.getMetaData().getPromotions() != null
                && listBean.getMetaData().getPromotions().size() != 0
                && listBean.getMetaData().getPromotions().get(0).getDescription() != null
                && listBean.getMetaData().getPromotions().get(0).getDescription().size() != 0) {
            superButton.setVisibility(View.VISIBLE);
            superButton.setText(listBean.getMetaData().getPromotions().get(0).getDescription().get(0));
        } else {
            holder.setVisible(R.id.tv_app_recommend_goods_activity, false);
        }
        // Prices are shown as "¥" followed by the raw value, so a selling price of "59.9" reads
        // "¥59.9".
        holder.setText(R.id.tv_app_recommend_goods_price, LogUtils
                .newBuilderFromString("¥")
                .append(listBean.getMetaData().getSellingPrice())
                .toString());
        AppCompatTextView appCompatTextView = holder.getView(R.id.tv_app_recommend_goods_delete_price);
        // An empty marking price clears the text rather than hiding the view, so the
        // strike-through line has nothing to draw over.
        if (!TextUtils.isEmpty(listBean.getMetaData().getMarkingPrice())) {
            appCompatTextView.setText(LogUtils
                    .newBuilderFromString("¥")
                    .append(listBean.getMetaData().getMarkingPrice())
                    .toString());
            appCompatTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            appCompatTextView.setText("");
        }
        // The whole row is wired to MultiActionClickListener with action code 24; the recipe,
        // note, article and video rows use 25 to 28.
        holder.setOnClickListener(R.id.cl_app_recommend_goods_item, new MultiActionClickListener(this, listBean, 24));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_recommend_goods;
    }

    @Override
    public final int getItemViewType() {
        // View type 1 pairs goods rows with the item_recommend_goods layout.
        return 1;
    }
}
