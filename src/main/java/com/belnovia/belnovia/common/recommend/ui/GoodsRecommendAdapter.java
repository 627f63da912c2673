/*
 * Binds recommended goods into two-column cards. onBindViewHolder fills each RecommendViewHolder
 * from the item at its position in items, and the holder's showImage fetches the picture
 * asynchronously and sizes it to the column. The adapter's activity and itemWidth are shared by
 * every holder, which is an inner class so it can read them. Because holders are recycled, each
 * bind resets optional views before deciding what to show, and each image request carries a token
 * so a late result cannot land on a holder that has since been rebound. items is public and must
 * be assigned by the caller.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Indexed directly by position on bind; while it is null, getItemCount reports 0, so no bind
     * runs.
     */
    public List<RecommendBean.ListBean> items;

    public BaseActivity activity;

    /**
     * A color resource id, resolved through ContextCompat on each bind; 0 leaves the layout's own
     * background.
     */
    public int itemColor;

    public int itemWidth;

    public GoodsRecommendAdapter(BaseActivity activity, int itemColor) {
        this.activity = activity;
        this.itemColor = itemColor;
        // Screen width minus three 14 dp gaps, halved for two columns: on a 1080 px screen where
        // 42 dp converts to 126 px, each card is (1080 - 126) / 2 = 477 px wide. It is computed
        // once and does not follow later size changes.
        itemWidth = (ScreenInfoUtils.getScreenWidth(activity) - UiUtil.dp2px(activity, 14 * 3)) / 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecommendViewHolder.
        RecommendViewHolder re = (RecommendViewHolder) holder;
        RecommendBean.ListBean item = items.get(position);

        // A null item skips every step, so the recycled views keep whatever the previous bind left
        // in them.
        if (item != null) {

            if (itemColor != 0) {
                re.rootView.setBackgroundColor(ContextCompat.getColor(activity, itemColor));
            }

            // A new listener is made on each bind so a click carries the item now shown, not one
            // from an earlier bind of this holder.
            re.rootView.setOnClickListener(new MultiActionClickListener(this, item, 23));

            re.showImage(item, re.imageView);

            re.nameView.setText(item.getGoodsName());

            UiUtil.setPriceText(activity, re.priceView, item.getSellingPrice(), 16f, 16f);

            if (TextUtils.isEmpty(item.getSubhead())) {
                re.nextNameView.setVisibility(View.GONE);
            } else {
                re.nextNameView.setVisibility(View.VISIBLE);
                re.nextNameView.setText(item.getSubhead());
            }

            if (item.getIsNewGoods() == 1) {
                re.newTagView.setVisibility(View.VISIBLE);
            } else {
                re.newTagView.setVisibility(View.GONE);
            }

            // Server tags win outright: if the item has any, the activity type and promotions are
            // ignored. Otherwise the activity type adds at most one label, and each promotion with
            // a non-empty name adds one, in order. Only the first three labels reach buttons; for
            // example, no tags, activity type miaosha001 and promotions named A, empty, B, C give
            // 秒杀, A, B, and C is dropped.
            List<String> activities = new ArrayList<>();

            SuperButton tv_activity = re.activityButton;
            SuperButton tv_activity2 = re.activityButton2;
            SuperButton tv_activity3 = re.activityButton3;

            if (item.getTags() != null && item.getTags().size() > 0) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    activities.add(item.getTags().get(i));
                }
            } else {
                if (item.getActivity() != null) {
                    if (TextUtils.equals(item.getActivity().getActivityType(), "miaosha001")) {
                        activities.add("秒杀");
                    } else if (TextUtils.equals(item.getActivity().getActivityType(), "dingjin001")) {
                        activities.add("预售");
                    }
                }
                if (item.getPromotions() != null && item.getPromotions().size() > 0) {
                    for (RecommendBean.ListBean.PromotionsBean pb : item.getPromotions()) {
                        if (!TextUtils.isEmpty(pb.getName())) {
                            activities.add(pb.getName());
                        }
                    }
                }
            }

            // All three buttons are hidden first so labels from a previously bound item do not
            // stay visible when this item has fewer.
            tv_activity.setVisibility(View.GONE);
            tv_activity2.setVisibility(View.GONE);
            tv_activity3.setVisibility(View.GONE);
            if (activities.size() > 0) {
                tv_activity.setVisibility(View.VISIBLE);
                tv_activity.setText(activities.get(0));
            }
            if (activities.size() > 1) {
                tv_activity2.setVisibility(View.VISIBLE);
                tv_activity2.setText(activities.get(1));
            }
            if (activities.size() > 2) {
                tv_activity3.setVisibility(View.VISIBLE);
                tv_activity3.setText(activities.get(2));
            }

            if (!TextUtils.isEmpty(item.getMarkingPrice())) {
                UiUtil.setPriceText(activity, re.linePriceView, item.getMarkingPrice(), 12f, 12f);
            } else {
                // Clearing the text keeps an earlier item's crossed-out price off a recycled card.
                re.linePriceView.setText("");
            }

            // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing.
            re.linePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // A group size of 3 with 12 joined shows 3人团 and 12; group cards always get a white
            // background, overriding any itemColor set above.
            if (item.getGroupSize() > 0) {
                re.groupBlock.setVisibility(View.VISIBLE);
                re.groupBuyFlagButton.setVisibility(View.VISIBLE);
                re.groupBuySizeButton.setText(item.getGroupSize() + "人团");
                re.followNumView.setText(item.getGroupNum() + "");
                re.rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                re.groupBlock.setVisibility(View.GONE);
                re.groupBuyFlagButton.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new RecommendViewHolder(LayoutInflater.from(activity).inflate(R.layout.app_goods_recommend_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        // 自身控件
        public View rootView;
        public AppCompatImageView imageView;
        public TextView nameView;
        public TextView nextNameView;
        public TextView priceView;
        public TextView linePriceView;
        public SuperButton activityButton;
        public SuperButton activityButton2;
        public SuperButton activityButton3;
        public AppCompatImageView newTagView;

        public SuperButton groupBuyFlagButton;

        public LinearLayout groupBlock;
        public SuperButton groupBuySizeButton;
        public TextView followNumView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rl_app_goods_recommend_root);
            imageView = itemView.findViewById(R.id.iv_app_goods_recommend_image);
            nameView = itemView.findViewById(R.id.tv_app_goods_recommend_name);
            nextNameView = itemView.findViewById(R.id.tv_app_recommend_next_name);
            priceView = itemView.findViewById(R.id.tv_app_goods_recommend_price);
            linePriceView = itemView.findViewById(R.id.tv_goods_line_price);
            newTagView = itemView.findViewById(R.id.iv_goods_new_tag);
            activityButton = itemView.findViewById(R.id.tv_app_recommend_goods_activity);
            activityButton2 = itemView.findViewById(R.id.tv_app_recommend_goods_activity2);
            activityButton3 = itemView.findViewById(R.id.tv_app_recommend_goods_activity3);

            groupBuyFlagButton = itemView.findViewById(R.id.btn_group_buy_flag);

            groupBlock = itemView.findViewById(R.id.ll_group_block);
            groupBuySizeButton = itemView.findViewById(R.id.btn_group_buy_size);
            followNumView = itemView.findViewById(R.id.tv_group_follow_num);
        }

        private void showImage(@NonNull RecommendBean.ListBean item, final AppCompatImageView imageView) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = item.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            // Each request stores its own identity object under the image view's tag key; a rebind
            // stores a new one, which the callback compares by reference.
            final Object loadToken = new Object();
            imageView.setTag(R.id.iv_app_goods_recommend_image, loadToken);
            builder.build().loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                    // A later bind of this holder replaced the request, so this result is stale.
                    if (imageView.getTag(R.id.iv_app_goods_recommend_image) != loadToken) {
                        return;
                    }
                    // 获取图片真实宽高
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    // A zero width would make the ratio below meaningless, so such bitmaps are not
                    // applied at all.
                    if (imgWidth > 0) {
                        // 计算imageView实际高度，需要显示处理（根据recylerView中的真实宽度）
                        int itemImgRealHeight = (int) (itemWidth * ((float) imgHeight / imgWidth));
                        int itemMaxHeight = UiUtil.dp2px(activity, 297);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.width = itemWidth; // 处理宽度
                        if (itemImgRealHeight <= itemMaxHeight) {
                            params.height = itemImgRealHeight; // 不需要裁剪,设置真实高度
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(bitmap);
                        } else {
                            params.height = itemMaxHeight; // 需要裁剪，设置最大高度
                            // 裁剪显示bitmap
                            int realCutHeight = (int) (((float) itemMaxHeight / itemImgRealHeight) * imgHeight);
                            Bitmap _bitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, realCutHeight);
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(_bitmap);
                        }
                    }
                }
            });
        }
    }
}
