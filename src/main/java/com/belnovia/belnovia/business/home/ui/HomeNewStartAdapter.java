/*
 * Binds marketing module child images at a fixed 214dp width. Each image's height follows its
 * bitmap's aspect ratio, set in the load callback. A click on an item with a non-empty jump URL
 * sends a "BannerClick" event, then navigates to that URL with the "home" source. Items without a
 * URL ignore clicks. The banner position and page type come from the constructor and feed the
 * tracking data.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public class HomeNewStartAdapter extends BaseQuickAdapter<HomeMarketingModuleBean.ChildListBean,BaseViewHolder> {
    /**
     * Zero-based index of the enclosing banner module; sent as banner_id after adding 1.
     */
    public int bannerPosition;
    public String pageType;
    public int imageWidth;

    public HomeNewStartAdapter(Context context, int bannerPosition, String pageType) {
        super(R.layout.app_item_home_new_start_content, null);
        this.bannerPosition = bannerPosition;
        this.pageType = pageType;
        // Computed once from the constructor's context; for example, at density 3 it is 642px.
        imageWidth = UiUtil.dp2px(context, 214f);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeMarketingModuleBean.ChildListBean bean) {
        ImageView imageView = holder.getView(R.id.iv_home_new_start_content);

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.placeholderImageResId = R.drawable.app_goods_img_default;
        builder.url = bean.getIcon();
        // No target view is set, so the bitmap arrives only through the callback and is applied by
        // hand.
        builder.build().loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                ViewGroup.LayoutParams vl = imageView.getLayoutParams();
                // Worked example: a 300 by 150 bitmap gives a ratio of 0.5, so at 642px wide the
                // view becomes 321px tall.
                float radio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                vl.height = (int) (imageWidth * radio);
                vl.width = imageWidth;
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(vl);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking and navigation both need a non-empty jump URL. banner_rank uses the
                // holder's layout position plus 1, so the first item reports rank 1.
                if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                    new SensorsHelper().add("page_type", pageType)
                            .add("banner_area", context.getString(R.string.banner_clcik_area_operating))
                            .add("banner_type", context.getString(R.string.banner_clcik_type_operating))
                            .add("banner_name", "")
                            .add("banner_id", bannerPosition + 1)
                            .add("banner_rank", holder.getLayoutPosition() + 1)
                            .track2("BannerClick");
                    ActivityJumpProxy.startActivityByUrl(context, bean.getJumpUrl(), "home");
                }
            }
        });

    }
}
