/*
 * Renders the marketing module row with view type 12, which shows a header title and button plus
 * one banner image taken from the module's first child. The header is bound first through the base
 * provider's bindViews, bindTitleAndButton and bindButtonClick, before the children are examined.
 * The banner is fetched as a bitmap, and its height is resized in the load callback. Its click
 * handler is attached at once and does not wait for the load.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

public class HomeHealthInfoItemProvider extends HomeBaseItemProvider {
    /**
     * Passed as the click type to bindButtonClick for the header button.
     */
    public String moduleType;
    /**
     * Target width in pixels, used only to derive the banner's height once the bitmap arrives.
     */
    public int itemWidth;

    public HomeHealthInfoItemProvider(String moduleType, int itemWidth) {
        this.moduleType = moduleType;
        this.itemWidth = itemWidth;
    }

    @Override
    public final int getItemViewType() {
        // Matches the value HomeMarketingAdapter.getItemType returns for health_info, health_plan
        // and health_new_info.
        return 12;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_new_customer_content;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean data, int position) {
        ImageView imageView = helper.getView(R.id.iv_app_home_new_customer);
        bindViews(helper);
        bindTitleAndButton(data);
        bindButtonClick(helper, data, moduleType, context.getString(R.string.banner_clcik_type_operating));
        // Without children only the title and button are bound, and the banner image and its
        // click listener are cleared.
        if (data.getChild() == null || data.getChild().size() == 0) {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
            return;
        }
        // Only the first child is displayed, and any further children are ignored.
        HomeMarketingModuleBean.ChildListBean childListBean = data.getChild().get(0);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.placeholderResId = R.drawable.app_shop_home_banner_default;
        builder.url = childListBean.getIcon();
        new ImageLoaderOptions(builder).loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // Scale the banner height to the item width, keeping the bitmap's aspect ratio
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // Example: a 750×300 bitmap gives ratio 0.4, and with itemWidth 1000 the height
                // becomes 400, with the int cast truncating any fraction. The cast above throws
                // ClassCastException unless the image's parent supplies FrameLayout.LayoutParams.
                float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
                layoutParams.height = (int) (itemWidth * ratio);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(layoutParams);
            }
        });
        // This replaces any listener left from a recycled holder, so the handler always refers to
        // this bind's child and data.
        helper.getView(R.id.iv_app_home_new_customer)
                .setOnClickListener(new com.luck.picture.lib.adapter.ForwardingClickListener(this, childListBean, data, helper, 6));
    }
}
