/*
 * Takes a loaded bitmap and sizes the CardView holding its image to a fixed target width. Owner
 * and item are held as Object and cast by type: 0 means a community list adapter with
 * CommunityListBean items, and any other value a recommend item provider with RecommendInfo items.
 * Both paths compute the same scaled height and store the resulting size on the item. They then
 * either hand the URL on for loading or show a cropped copy of the bitmap.
 */
package com.belnovia.belnovia.business.community;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.item.BaseRecommendItemProvider;

import java.math.BigDecimal;
import java.util.Objects;

public final class ImageBitmapCallback implements LoadImageBitmap {
    public final Object item;
    public final Object owner;
    public final ImageView imageView;
    /**
     * Target width in pixels; it is written to the card's layout width and to the item.
     */
    public final int width;
    public final String url;
    public final CardView view;
    public final int type;

    public ImageBitmapCallback(Object owner, int width, CardView view, Object item, ImageView imageView, String url, int type) {
        this.type = type;
        this.owner = owner;
        this.width = width;
        this.view = view;
        this.item = item;
        this.imageView = imageView;
        this.url = url;
    }

    // Scales the card to the target width; images taller than 297dp are cropped
    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        // A later bind of this view replaced the item, so this result is stale.
        if (this.imageView.getTag(this.imageView.getId()) != this.item) {
            return;
        }
        switch (this.type) {
            case 0: {
                CommunityListAdapter adapter = (CommunityListAdapter) this.owner;
                int targetWidth = this.width;
                CardView view = this.view;
                CommunityListBean.ListBean model = (CommunityListBean.ListBean) this.item;
                ImageView imageView = this.imageView;
                String imageUrl = this.url;
                Objects.requireNonNull(adapter);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The ratio is rounded half up to two decimals, so 540 / 1000 gives 0.54 and 540 /
                // 1080 gives 0.5. The heights below use this rounded value, so they can differ
                // slightly from an exact ratio.
                float scale = new BigDecimal((float) targetWidth / width).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                int scaledHeight = Math.round(height * scale);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = targetWidth;
                model.setLocalWidth(targetWidth);
                // When the scaled height fits under the 297dp limit, the card takes that height
                // and a builder for the URL is passed to g_2.g. The bitmap received here is not
                // set on the view on this path.
                if (scaledHeight <= UiUtil.dp2px(adapter.mContext, 297.0f)) {
                    layoutParams.height = scaledHeight;
                    model.setLocalHeight(scaledHeight);
                    view.setLayoutParams(layoutParams);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = imageView;
                    builder.url = imageUrl;
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    g_2.g(builder);
                    return;
                }
                // Worked case: a 1080 x 2000 bitmap at 540 px gives scale 0.5 and a height of
                // 1000. Where 297dp is 891 px, the card is clamped to 891 and the top 1782 rows
                // (891 / 0.5) are cut from the bitmap at full width, so the bottom is dropped.
                layoutParams.height = UiUtil.dp2px(adapter.mContext, 297.0f);
                int croppedHeight = Math.round(new BigDecimal(layoutParams.height / scale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                // The item records the clamped height, not the full scaled height.
                model.setLocalHeight(layoutParams.height);
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, croppedHeight);
                view.setLayoutParams(layoutParams);
                imageView.setImageBitmap(croppedBitmap);
                return;
            }
            default: {
                // Same sizing for recommend items, with the dp limit converted through the
                // provider's context instead of the adapter's.
                BaseRecommendItemProvider provider = (BaseRecommendItemProvider) this.owner;
                int targetWidth = this.width;
                CardView view = this.view;
                RecommendInfo.ListBean model = (RecommendInfo.ListBean) this.item;
                ImageView imageView = this.imageView;
                String imageUrl = this.url;
                Objects.requireNonNull(provider);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float scale = new BigDecimal((float) targetWidth / width).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                int scaledHeight = Math.round(height * scale);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = targetWidth;
                model.setLocalWidth(targetWidth);
                if (scaledHeight <= UiUtil.dp2px(provider.context, 297.0f)) {
                    layoutParams.height = scaledHeight;
                    model.setLocalHeight(scaledHeight);
                    view.setLayoutParams(layoutParams);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = imageView;
                    builder.url = imageUrl;
                    builder.placeholderResId = R.drawable.app_goods_img_default;
                    g_2.g(builder);
                    return;
                }
                layoutParams.height = UiUtil.dp2px(provider.context, 297.0f);
                int croppedHeight = Math.round(new BigDecimal(layoutParams.height / scale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                model.setLocalHeight(layoutParams.height);
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, croppedHeight);
                view.setLayoutParams(layoutParams);
                imageView.setImageBitmap(croppedBitmap);
                return;
            }
        }
    }
}
