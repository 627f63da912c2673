/*
 * Binds a marketing card that shows up to two images side by side. convert hides the whole card
 * when the bean has no children, loads the first child's icon into the left image and, only when a
 * second child exists, the second child's icon into the right image, otherwise hiding the right
 * one. Each loaded bitmap resizes its image view so the height keeps the bitmap's aspect ratio at
 * half the screen width. Clicking an image whose child has a non-empty jump URL records a
 * BannerClick event with that image's rank and then opens the URL.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.firebase.components.e_2;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/** 左右两个图
 */
public class HomeOneLineTwoItemProvider extends HomeBaseItemProvider {


    /**
     * 列宽，一行两个
     */
    public int columnWidth;

    /**
     * 页面类型
     */
    public String pageType;

    /**
     * Each image column is half the screen width by integer division, so a 1080 px screen and a
     * 1081 px screen both give columnWidth 540.
     */
    public HomeOneLineTwoItemProvider(String pageType, int screenWidth) {
        this.pageType = pageType;
        this.columnWidth = screenWidth / 2;
    }

    @Override
    public int getItemViewType() {
        // View type id returned to the adapter for this card; the pre-sale provider returns 16.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_home_bargain_content;
    }

    @Override
    public void convert(final BaseViewHolder helper, final HomeCommonMarketBean data,final int position) {
        final HomeCommonMarketBean homeCommonMarketBean = (HomeCommonMarketBean) data;
        final ImageView leftImage = (ImageView) helper.getView(R.id.iv_home_bargain_banner_left);
        final ImageView rightImage = (ImageView) helper.getView(R.id.iv_home_bargain_banner_right);
        View cardLayout = helper.getView(R.id.ll_card_root);
        // The shared title and more-button binding runs before the child check, so it runs even
        // when the card below ends up hidden.
        bindViews(helper);
        bindTitleAndButton(homeCommonMarketBean);
        //点击更多跳转
        bindButtonClick(helper, homeCommonMarketBean, pageType,context.getString(R.string.banner_clcik_type_operating));
        // A null or empty child list hides the card and returns early; the other branch sets
        // VISIBLE again because a recycled holder may have been hidden by an earlier bind.
        if (homeCommonMarketBean.getChild() == null ||
                homeCommonMarketBean.getChild().size() == 0) {
            cardLayout.setVisibility(View.GONE);
            return;
        } else {
            cardLayout.setVisibility(View.VISIBLE);
        }
        final HomeMarketingModuleBean.ChildListBean firstChild = (HomeMarketingModuleBean.ChildListBean) homeCommonMarketBean.getChild().get(0);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.placeholderResId = R.drawable.app_shop_home_banner_default;
        builder.url = firstChild.getIcon();
        new ImageLoaderOptions(builder).loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftImage.getLayoutParams();
                float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                // The height follows the bitmap's aspect ratio at column width: a 600x400 bitmap
                // gives a scale of 0.667, and with columnWidth 540 the height is 360 px; the int
                // cast truncates any fraction.
                params.height = (int) ((float) (columnWidth) * scale);
                leftImage.setImageBitmap(bitmap);
                leftImage.setLayoutParams(params);
            }

        });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a child with a non-empty jump URL reacts. The event is tracked before
                // navigation, banner_id is the holder's layout position plus one, and banner_rank
                // 1 marks the left image.
                if (!TextUtils.isEmpty(firstChild.getJumpUrl())){
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type",pageType);    //页面类型
                    sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));    //Banner所属运营区域
                    sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));    //Banner类型
                    sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());     //Banner位置名称
                    sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1) ;   //Banner位置ID
                    sensorsHelper.add("banner_rank", "1");     //Banner序号, 从1开始
                    sensorsHelper.track2("BannerClick");
                    // The last argument is "service" or "home", picked by e_2.z from the page type
                    // and the service tab title string resource.
                    ActivityJumpProxy.startActivityByUrl(context,firstChild.getJumpUrl(),e_2.z(context,R.string.sens_service_tab_title,pageType)?"service":"home");
                }
            }
        });
        // The right image is bound only when there is a second child. Children past index 1 are
        // ignored, and with a single child the right image is hidden.
        if (homeCommonMarketBean.getChild().size() > 1) {
            final HomeMarketingModuleBean.ChildListBean secondChild = (HomeMarketingModuleBean.ChildListBean) homeCommonMarketBean.getChild().get(1);
            ImageLoaderOptions.Builder builder2 = new ImageLoaderOptions.Builder();
            builder2.placeholderResId = R.drawable.app_shop_home_banner_default;
            builder2.url = secondChild.getIcon();
            new ImageLoaderOptions(builder2).loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightImage.getLayoutParams();
                    float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                    params.height = (int) ((float) (columnWidth) * scale);
                    rightImage.setImageBitmap(bitmap);
                    rightImage.setLayoutParams(params);
                }

            });
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(secondChild.getJumpUrl())){
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("page_type",pageType);    //页面类型
                        sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));    //Banner所属运营区域
                        sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));    //Banner类型
                        sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());     //Banner位置名称
                        sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1) ;   //Banner位置ID
                        // Rank 2 marks the right image; every other field matches the left image's
                        // event.
                        sensorsHelper.add("banner_rank", "2");     //Banner序号, 从1开始
                        sensorsHelper.track2("BannerClick");
                        ActivityJumpProxy.startActivityByUrl(context,secondChild.getJumpUrl(),e_2.z(context,R.string.sens_service_tab_title,pageType)?"service":"home");
                    }
                }
            });
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }
}
