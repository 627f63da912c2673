/*
 * Binds one goods entry per row: name, a price split into whole and fractional parts, an optional
 * corner badge, promotion tags, sold-out and new-product markers, and the main image. For each
 * row, convert gathers the promotion names into a string list and hands it to the nested tag
 * adapter, which fills a horizontal inner RecyclerView. displayMode is set at construction and
 * read on every bind; it decides whether the add-to-cart control is shown. Clicks on the row root
 * and on that control are registered with the base adapter, so whoever owns the adapter handles
 * them.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.components.e_2;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {

    /**
     * Values 1 and 3 show the add-to-cart control and any other value hides it. The field is
     * public and read on each bind, so a change only shows on rows bound afterwards.
     */
    public int displayMode;

    /**
     * Every row uses the same item layout; the data list may be null, as annotated.
     */
    public GoodsListAdapter(@Nullable List<GoodsListBean.ListBean> data, int displayMode) {
        super(R.layout.app_item_goods_list_list, data);
        this.displayMode = displayMode;
    }

    /**
     * Renders one promotion tag string per item; convert below builds a new instance with a fresh
     * list on every row bind.
     */
    public static class GoodsListTagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GoodsListTagListAdapter(@Nullable List<String> data) {
            super(R.layout.app_item_goods_list_tag_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String tag) {
            TextView tipsView = holder.getView(R.id.tv_app_goods_list_promotion_tips);
            // A null or empty tag makes the view INVISIBLE rather than GONE, so it still takes its
            // place in the horizontal row.
            if (!TextUtils.isEmpty(tag)) {
                tipsView.setText(tag);
                tipsView.setVisibility(View.VISIBLE);
            } else {
                tipsView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Views are recycled, so each branch below sets visibility or content both ways; otherwise
     * state from the item previously shown in this holder would stay visible.
     */
    @Override
    protected final void convert(@NonNull BaseViewHolder holder, GoodsListBean.ListBean listBean) {
        TextView addChartView = holder.getView(R.id.tv_app_goods_list_pivilege_add_chart);
        // In modes 1 and 3 the control is shown, and a sold-out item (isSellOut == 1) passes
        // color_cccccc instead of color_f24444 to the same call.
        if (displayMode == 1 || displayMode == 3) {
            if (listBean.getIsSellOut() == 1) {
                e_2.n(mContext, R.color.color_cccccc, addChartView);
            } else {
                e_2.n(mContext, R.color.color_f24444, addChartView);
            }
            addChartView.setVisibility(View.VISIBLE);
        } else {
            addChartView.setVisibility(View.GONE);
        }
        ImageView cornerImageView = holder.getView(R.id.iv_app_goods_list_activity_icon);
        // The corner image is loaded only for a non-empty URL, and with no placeholder, unlike the
        // main image below.
        if (!TextUtils.isEmpty(listBean.getLeftCornerImg())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = cornerImageView;
            builder.url = listBean.getLeftCornerImg();
            new ImageLoaderOptions(builder).load();
            cornerImageView.setVisibility(View.VISIBLE);
        } else {
            cornerImageView.setVisibility(View.GONE);
        }
        TagTextView nameTextView = holder.getView(R.id.tv_app_goods_list_name);
        nameTextView.setText(listBean.getGoodsName());
        SpannableTextView priceView = holder.getView(R.id.tv_app_goods_list_pice);
        // The price is split at the first '.': "12.50" gives "12" here and ".50" below. A price
        // without '.' shows whole here and leaves the part below empty.
        String sellingPrice = listBean.getSellingPrice();
        int pointIndex = sellingPrice.indexOf(".");
        if (pointIndex < 0) {
            // Falling back to the string length keeps the later substring(pointIndex) valid; for
            // "199" it is 3, and substring(3) returns "" instead of throwing.
            pointIndex = sellingPrice.length();
        }
        priceView.setText(sellingPrice.substring(0, pointIndex));//售價(整)
        sellingPrice = listBean.getSellingPrice();
        holder.setText(R.id.tv_app_goods_list_pice_end, sellingPrice.substring(pointIndex));//售價(小數點後)

        List<GoodsListBean.ListBean.PromotionsBean> promotionsBeans = listBean.getPromotions();
        // Tags are rebuilt on every bind: promotion names in list order with blank ones skipped,
        // then the fixed flash tag last. For example, names "A", "", "B" with activity type
        // "miaosha001" give "A", "B" and the fixed tag.
        List<String> tags = new ArrayList<>();
        RecyclerView tagRecyclerView = holder.getView(R.id.tv_app_goods_list_promotion_tips_list);
        if (promotionsBeans != null && promotionsBeans.size() > 0) {
            for (GoodsListBean.ListBean.PromotionsBean bean : promotionsBeans) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    tags.add(bean.getName());
                }
            }
        }
        GoodsListBean.ListBean.ActivityBean activityBean = listBean.getActivity();
        if (activityBean != null && !TextUtils.isEmpty(activityBean.getActivityType())) {
            // Any other activity type adds no tag.
            if ("miaosha001".equals(activityBean.getActivityType())) {
                tags.add("秒杀");
            }
        }
        // A new layout manager and tag adapter are attached on every bind; an empty tag list hides
        // the inner list entirely.
        if (tags.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            tagRecyclerView.setLayoutManager(linearLayoutManager);
            tagRecyclerView.setAdapter(new GoodsListTagListAdapter(tags));
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        if (listBean.getIsSellOut() == 1) {
            holder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_app_goods_list_sale_out_icon).setVisibility(View.GONE);
        }

        // A non-empty URL goes through the builder with the default drawable as placeholder;
        // otherwise the default drawable is set directly, so a recycled view never keeps the
        // previous item's picture.
        if (!TextUtils.isEmpty(listBean.getImgUrl())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = holder.getView(R.id.siv_app_goods_list_icon);
            builder.url = listBean.getImgUrl();
            builder.placeholder = R.drawable.app_goods_img_default;
            g_2.g(builder);
        } else {
            ImageView goodsImageView = holder.getView(R.id.siv_app_goods_list_icon);
            goodsImageView.setImageResource(R.drawable.app_goods_img_default);
        }
        ImageView isNewProductView = holder.getView(R.id.iv_banner_goods_detail_new_product);
        if (listBean.getIsNewGoods() == 1) {
            isNewProductView.setVisibility(View.VISIBLE);
        } else {
            isNewProductView.setVisibility(View.GONE);
        }
        // The root and the add-to-cart control are both registered, so the owner tells them apart
        // by view id.
        holder.addOnClickListener(R.id.rv_app_goods_list_root, R.id.tv_app_goods_list_pivilege_add_chart);
        // Only the holder whose adapter position equals the last index of mData hides the bottom
        // divider; with 5 items that is position 4.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            holder.setVisible(R.id.v_bottom_line, false);
        } else {
            holder.setVisible(R.id.v_bottom_line, true);
        }
    }
}
