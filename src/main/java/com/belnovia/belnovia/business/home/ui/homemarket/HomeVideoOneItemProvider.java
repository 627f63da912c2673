/*
 * Binds a single-slot video banner row, view type 6, from the first child of the market bean:
 * title, subtitle, text colors, cover image and one click handler. Every bind first clears the
 * texts, image and listener, so a reused holder shows nothing from earlier data if this bind exits
 * early. A click records a BannerClick event with the video banner type and rank 1. It then opens
 * the child's jump URL or, when that is empty, routes to the video product list.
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
public class HomeVideoOneItemProvider extends HomeBaseItemProvider {
    public String pageType;

    public HomeVideoOneItemProvider(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public int getItemViewType() {
        // View type 6 is distinct from the two-slot HomeVideoItemProvider's 7.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_home_video_one_content;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomeCommonMarketBean data, int i) {
        HomeCommonMarketBean homeCommonMarketBean = (HomeCommonMarketBean) data;
        TextView tvTitleLeft = baseViewHolder.getView(R.id.tv_app_home_title_video_left);
        TextView tvSubTitleLeft = baseViewHolder.getView(R.id.tv_app_home_sub_title_video_left);
        ImageView ivBannerLeft = baseViewHolder.getView(R.id.iv_home_video_banner_left);
        // Clearing comes before the data checks, so stale text, image and listener from a previous
        // bind never survive.
        tvTitleLeft.setVisibility(View.GONE);
        tvSubTitleLeft.setVisibility(View.GONE);
        ivBannerLeft.setImageDrawable(null);
        ivBannerLeft.setOnClickListener(null);

        // No children, or no video on the first child, means binding stops after the views are
        // cleared, before text colors, image or click listener are set.
        if (homeCommonMarketBean.getChild() == null || homeCommonMarketBean.getChild().size() == 0) {
            return;
        }
        HomeMarketingModuleBean.ChildListBean childListBean0 = homeCommonMarketBean.getChild().get(0);
        HomeCommonMarketBean.VideoBean videoBeanLeft = childListBean0.getVideo();
        if (videoBeanLeft == null) {
            return;
        }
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

        // Delegates color styling to the inherited applyTextColors with this bean, both text
        // views, and null as the last argument.
        applyTextColors(homeCommonMarketBean, tvTitleLeft, tvSubTitleLeft, null);
        String leftUrl;
        // A non-empty cover icon on the child wins over the video's own cover URL; e.g. an empty
        // coverIcon makes the image use getCoverUrl().
        if (!TextUtils.isEmpty(childListBean0.getCoverIcon())) {
            leftUrl = childListBean0.getCoverIcon();
        } else {
            leftUrl = videoBeanLeft.getCoverUrl();
        }
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = ivBannerLeft;
        builder.url = leftUrl;
        builder.placeholderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builder).load();
        // The listener captures childListBean0 and videoBeanLeft from this bind, and only the row
        // position is read when tapped.
        ivBannerLeft.setOnClickListener(v -> {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", pageType);
            sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
            // Uses the video banner type string, whereas the two-slot provider sends the operating
            // type.
            sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_video));
            sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());
            // This is the 1-based row position, e.g. position 0 reports 1.
            sensorsHelper.add("banner_id", baseViewHolder.getLayoutPosition() + 1);
            sensorsHelper.add("banner_rank", "1");
            sensorsHelper.track2("BannerClick");
            // 跳转链接不为空直接跳转链接
            if (!TextUtils.isEmpty(childListBean0.getJumpUrl())) {
                // The third argument is "service" when e_2.z returns true for the service tab
                // title and pageType, else "home".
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
    }

}
