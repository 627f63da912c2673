/*
 * Binds one home-page marketing module to a card with a single image. The shared header, its title
 * and button, is bound through the base provider. The module's first child then supplies the image
 * URL and the click target. The image loads with a placeholder, and when the bitmap arrives the
 * view's height is recalculated so the picture keeps its aspect ratio at the fixed itemWidth.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.luck.picture.lib.adapter.ForwardingClickListener;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

/**
 * 类描述 新人专享
 */
public class HomeOneLineOneItemProvider extends HomeBaseItemProvider {
    /**
     * Page type handed to bindButtonClick for the header button.
     */
    public String pageType;
    /**
     * Width in pixels that the image is taken to fill; the loaded image's height is scaled against
     * it.
     */
    public int itemWidth;

    public HomeOneLineOneItemProvider(String type, int width) {
        this.pageType = type;
        itemWidth = width;
    }

    @Override
    public final int getItemViewType() {
        // View-type id 1 tells this layout apart from the other providers; the three-slot provider
        // uses 14.
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_new_customer_content;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean item, int position) {
        HomeCommonMarketBean data = (HomeCommonMarketBean) item;
        ImageView iv_app_home_new_customer = (ImageView) helper.getView(R.id.iv_app_home_new_customer);
        bindViews(helper);
        bindTitleAndButton(data);
        bindButtonClick(helper, data, pageType, context.getString(R.string.banner_clcik_type_operating));
        // With no children, the title and header button are still bound, but no image is loaded
        // and the image's previous bitmap and click handler are cleared.
        if (data.getChild() == null || data.getChild().size() == 0) {
            iv_app_home_new_customer.setImageDrawable(null);
            iv_app_home_new_customer.setOnClickListener(null);
            return;
        }
        // Only the first child is used, and any further children are ignored by this layout.
        final HomeMarketingModuleBean.ChildListBean moduleBean = data.getChild().get(0);
        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
        optionsBuilder.placeholderResId = R.drawable.app_shop_home_banner_default;
        optionsBuilder.url = moduleBean.getIcon();
        new ImageLoaderOptions(optionsBuilder).loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The cast needs the image's parent to supply FrameLayout params; otherwise it
                // throws ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_app_home_new_customer.getLayoutParams();
                //根据等宽布局按图片宽高比例缩放高度
                float imageHorOrVerRate = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                // Example: itemWidth 1080 and a 750x375 bitmap give a ratio of 0.5 and a height of
                // 540. The float product is truncated, not rounded.
                int realHeight = (int) (itemWidth * imageHorOrVerRate);
                params.height = realHeight;
                iv_app_home_new_customer.setImageBitmap(bitmap);
                iv_app_home_new_customer.setLayoutParams(params);
            }
        });

        // A click on the image goes to ForwardingClickListener, which receives this provider, the
        // child, the module, the holder and 7.
        helper.getView(R.id.iv_app_home_new_customer).setOnClickListener(new ForwardingClickListener(this, moduleBean, data, helper, 7));
    }
}
