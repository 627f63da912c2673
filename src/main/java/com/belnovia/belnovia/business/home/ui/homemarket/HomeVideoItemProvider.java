/*
 * Binds a two-slot video banner row, view type 7, where the first and second child entries of the
 * market bean each fill a title, subtitle and image, and each image gets a click handler. Binding
 * stops early and hides all views when there is no child list or the first child has no video. A
 * missing second child or second video hides only the right slot. A click records a BannerClick
 * event with rank 1 or 2 for left or right. It then opens the child's jump URL or, when that is
 * empty, routes to the video product list with the video's component id and title.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.components.e_2;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 广告区域 视频
 */
public class HomeVideoItemProvider extends HomeBaseItemProvider {
    /**
     * Sent as page_type with each click and also used to pick the source argument passed to
     * ActivityJumpProxy.
     */
    public String pageType;

    /**
     * pageType is fixed per provider instance, so every row it binds reports the same page.
     */
    public HomeVideoItemProvider(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public int getItemViewType() {
        // View type 7 identifies this two-slot layout; HomeVideoOneItemProvider returns 6.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_home_video_content;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomeCommonMarketBean data, int i) {
        HomeCommonMarketBean homeCommonMarketBean = (HomeCommonMarketBean) data;
        TextView tvTitleLeft = baseViewHolder.getView(R.id.tv_app_home_title_video_left);
        TextView tvSubTitleLeft = baseViewHolder.getView(R.id.tv_app_home_sub_title_video_left);
        TextView tvTitleRight = baseViewHolder.getView(R.id.tv_app_home_title_video_right);
        TextView tvSubTitleRight = baseViewHolder.getView(R.id.tv_app_home_sub_title_video_right);
        ImageView ivBannerLeft = baseViewHolder.getView(R.id.iv_home_video_banner_left);
        ImageView ivBannerRight = baseViewHolder.getView(R.id.iv_home_video_banner_right);

        // With no children, or a first child without video, binding stops here and all titles and
        // images are hidden.
        if (homeCommonMarketBean.getChild() == null || homeCommonMarketBean.getChild().size() == 0) {
            hideViews(tvTitleLeft, tvSubTitleLeft, ivBannerLeft, tvTitleRight, tvSubTitleRight, ivBannerRight);
            return;
        }
        // The lambdas below capture childListBean0 and videoBeanLeft, so a click uses the data
        // from this bind, while the row position is read at click time.
        HomeMarketingModuleBean.ChildListBean childListBean0 = homeCommonMarketBean.getChild().get(0);
        HomeCommonMarketBean.VideoBean videoBeanLeft = childListBean0.getVideo();
        if (videoBeanLeft == null) {
            hideViews(tvTitleLeft, tvSubTitleLeft, ivBannerLeft, tvTitleRight, tvSubTitleRight, ivBannerRight);
            return;
        }
        // Each text view is shown only when its string is non-empty and is explicitly hidden
        // otherwise, so a reused row does not keep an old title.
        if (TextUtils.isEmpty(videoBeanLeft.getVideoTitle())) {
            tvTitleLeft.setVisibility(View.GONE);
        } else {
            tvTitleLeft.setVisibility(View.VISIBLE);
            tvTitleLeft.setText(videoBeanLeft.getVideoTitle());
        }

        if (TextUtils.isEmpty(videoBeanLeft.getVideoSubTitle())) {
            tvSubTitleLeft.setVisibility(View.GONE);
        } else {
            tvSubTitleLeft.setVisibility(View.VISIBLE);
            tvSubTitleLeft.setText(videoBeanLeft.getVideoSubTitle());
        }

        // The left image loads videoBeanLeft's dynamic image URL, with the default goods drawable
        // as placeholder.
        ImageLoaderOptions.Builder builderLeft = new ImageLoaderOptions.Builder();
        builderLeft.targetView = ivBannerLeft;
        builderLeft.url = videoBeanLeft.getDynamicImage();
        builderLeft.placeholderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builderLeft).load();
        // Made visible again because an earlier bind of this holder may have hidden it.
        ivBannerLeft.setVisibility(View.VISIBLE);
        ivBannerLeft.setOnClickListener(v -> {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", pageType);
            sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
            sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
            sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());
            // This is the 1-based row position, e.g. layout position 5 gives banner_id 6.
            sensorsHelper.add("banner_id", baseViewHolder.getLayoutPosition() + 1);
            sensorsHelper.add("banner_rank", "1");
            sensorsHelper.track2("BannerClick");
            // 跳转链接不为空直接跳转链接
            if (!TextUtils.isEmpty(childListBean0.getJumpUrl())) {
                // The source argument is "service" when e_2.z returns true for the service tab
                // title string and pageType, and "home" otherwise.
                ActivityJumpProxy.startActivityByUrl(context, childListBean0.getJumpUrl(), e_2.z(context,R.string.sens_service_tab_title,pageType)?"service":"home");
            } else {
                // 跳转链接为空跳列表
                ARouter.getInstance().build("/view/videoProductList")
                        .withString("videoComponentID", videoBeanLeft.getComponentId())
                        .withString("videoComponentName", homeCommonMarketBean.getComponentName())
                        .withString("home_video_title", videoBeanLeft.getVideoTitle())
                        .navigation();
            }
        });

        // 存在第二个跳转配置
        if (homeCommonMarketBean.getChild().size() > 1) {
            // Only reached with two or more children; entries past index 1 are ignored.
            HomeMarketingModuleBean.ChildListBean childListBean1 = homeCommonMarketBean.getChild().get(1);
            HomeCommonMarketBean.VideoBean videoBeanRight = childListBean1.getVideo();
            if (videoBeanRight == null) {
                // Returning here leaves the left slot fully bound and hides just the right slot.
                hideViews(tvTitleRight, tvSubTitleRight, ivBannerRight);
                return;
            }
            if (TextUtils.isEmpty(videoBeanRight.getVideoTitle())) {
                tvTitleRight.setVisibility(View.GONE);
            } else {
                tvTitleRight.setVisibility(View.VISIBLE);
                tvTitleRight.setText(videoBeanRight.getVideoTitle());
            }

            if (TextUtils.isEmpty(videoBeanRight.getVideoSubTitle())) {
                tvSubTitleRight.setVisibility(View.GONE);
            } else {
                tvSubTitleRight.setVisibility(View.VISIBLE);
                tvSubTitleRight.setText(videoBeanRight.getVideoSubTitle());
            }

            ImageLoaderOptions.Builder builderRight = new ImageLoaderOptions.Builder();
            builderRight.targetView = ivBannerRight;
            builderRight.url = videoBeanRight.getDynamicImage();
            builderRight.placeholderResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builderRight).load();
            ivBannerRight.setOnClickListener(v -> {
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", pageType);
                sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());
                sensorsHelper.add("banner_id", baseViewHolder.getLayoutPosition() + 1);
                // Rank 2 marks the right slot; otherwise the event matches the left one.
                sensorsHelper.add("banner_rank", "2");
                sensorsHelper.track2("BannerClick");
                // 跳转链接不为空直接跳转链接
                if (!TextUtils.isEmpty(childListBean1.getJumpUrl())) {
                    ActivityJumpProxy.startActivityByUrl(context, childListBean1.getJumpUrl(), e_2.z(context,R.string.sens_service_tab_title,pageType)?"service":"home");
                } else {
                    // 跳转链接为空跳列表
                    ARouter.getInstance().build("/view/videoProductList")
                            .withString("videoComponentID", videoBeanRight.getComponentId())
                            .withString("videoComponentName", homeCommonMarketBean.getComponentName())
                            .withString("home_video_title", videoBeanRight.getVideoTitle())
                            .navigation();
                }
            });
            // Visibility is restored after the listener is set, undoing a hide from a previous
            // bind.
            ivBannerRight.setVisibility(View.VISIBLE);
        } else {
            // A single child leaves the right slot hidden.
            hideViews(tvTitleRight, tvSubTitleRight, ivBannerRight);
        }
    }

    /**
     * Sets each given view to GONE, and is used for the exits where a slot has no data.
     */
    private static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

}
