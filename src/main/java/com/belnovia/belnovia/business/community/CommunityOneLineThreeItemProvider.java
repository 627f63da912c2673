/*
 * Binds one marketing card that shows a title row and up to three images side by side in a
 * RecyclerView row. convert reads the ListBean wrapped in a CommunityMarketingBean. It hides the
 * title row when the title is empty and the whole card when there are no children. For each of
 * children 0, 1 and 2 it loads the icon as a bitmap, sizes the image view to the bitmap's aspect
 * ratio at one third of the list width, and attaches a click handler. Each click records a
 * BannerClick analytics event and opens the child's jump URL, or a fixed H5 page for that slot
 * when the URL is empty.
 */
package com.belnovia.belnovia.business.community;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 一行三个
 */
public class CommunityOneLineThreeItemProvider extends BaseItemProvider {
    // 页面名称
    public String pageType = "";
    /**
     * Width in pixels of one of the three image slots, fixed at construction; every loaded
     * bitmap's height is scaled against it.
     */
    public int itemWidth;

    public CommunityOneLineThreeItemProvider(int recyclerviewWidth) {
        // Integer division drops the remainder: a width of 1000 gives 333, so the three slots sum
        // to 999.
        itemWidth = recyclerviewWidth / 3;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data, int position) {
        HomeMarketingModuleBean.ListBean bean = ((CommunityMarketingBean) data).getBean();
        View llTitleLayout = helper.getView(R.id.ll_title_layout);
        TextView tvSubTitle = (TextView) helper.getView(R.id.tv_sub_title);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);

        ImageView ivHomeBargainBannerLeft = (ImageView) helper.getView(R.id.iv_home_bargain_banner_left);
        ImageView ivHomeBargainBannerCenter = (ImageView) helper.getView(R.id.iv_home_bargain_banner_center);
        ImageView ivHomeBargainBannerRight = (ImageView) helper.getView(R.id.iv_home_bargain_banner_right);
        View llCardRoot = helper.getView(R.id.ll_card_root);


        if (TextUtils.isEmpty(bean.getTitle())) {
            llTitleLayout.setVisibility(View.GONE);
        } else {
            llTitleLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTitle());
            // The subtitle is set to an empty string rather than left unset, so a recycled row
            // does not keep the previous card's subtitle.
            tvSubTitle.setText(TextUtils.isEmpty(bean.getSubtitle()) ? "" : bean.getSubtitle());
        }

        // With a null or empty child list the card body is hidden and no image or click handler is
        // bound.
        if (bean.getChild() == null || bean.getChild().size() == 0) {
            llCardRoot.setVisibility(View.GONE);
        } else {
            llCardRoot.setVisibility(View.VISIBLE);

            // Children are cast from the raw list to ChildListBean; index 0 exists here because
            // the null and empty cases were handled in the other branch.
            HomeMarketingModuleBean.ChildListBean child0 = (HomeMarketingModuleBean.ChildListBean) bean.getChild().get(0);
            ImageLoaderOptions.Builder builder0 = new ImageLoaderOptions.Builder();
            // The placeholder stays in the slot until the bitmap callback replaces it.
            builder0.placeholderResId = R.drawable.app_shop_home_banner_default;
            builder0.url = child0.getIcon();
            new ImageLoaderOptions(builder0)
                    .loadBitmap(new LoadImageBitmap() {
                        @Override
                        public final void onBitmapLoaded2(Bitmap bitmap) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHomeBargainBannerLeft.getLayoutParams();
                            float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                            layoutParams.height = (int) (scale * itemWidth);
                            ivHomeBargainBannerLeft.setImageBitmap(bitmap);
                            // setLayoutParams makes the view re-measure with the new height;
                            // changing the params object alone does not start a layout pass.
                            ivHomeBargainBannerLeft.setLayoutParams(layoutParams);
                        }
                    });
            ivHomeBargainBannerLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The jump URL is read at click time from the captured child, and pageType is
                    // also read only when clicked, so a pageType set after binding still reaches
                    // the event.
                    if (!TextUtils.isEmpty(child0.getJumpUrl())) {
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("page_type", pageType);
                        sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                        sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                        sensorsHelper.add("banner_name", bean.getComponentName());
                        // banner_id is the row's current layout position made one-based, so the
                        // fourth row reports 4; banner_rank is the slot, 1 to 3.
                        sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                        sensorsHelper.add("banner_rank", "1");
                        sensorsHelper.track2("BannerClick");
                        // URLs containing "packages/" are treated as H5 routes and appended after
                        // "/#" to the H5 base, so "packages/a" opens h5Url + "/#packages/a". Any
                        // other URL goes through the URL router with "home" as its source.
                        if (child0.getJumpUrl().contains("packages/")) {
                            WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + child0.getJumpUrl());
                        } else {
                            ActivityJumpProxy.startActivityByUrl(context, child0.getJumpUrl(), "home");
                        }
                    } else {
                        // Without a jump URL the left slot falls back to the explore list page,
                        // and no analytics event is sent on this path.
                        WebActivityJumpProxy.startWebActivity(context, H5Path.exploreListUrl);
                    }
                }
            });
            // The center slot is bound only when a second child exists; otherwise it is cleared.
            if (bean.getChild().size() > 1) {
                HomeMarketingModuleBean.ChildListBean child1 = (HomeMarketingModuleBean.ChildListBean) bean.getChild().get(1);
                ImageLoaderOptions.Builder builder1 = new ImageLoaderOptions.Builder();
                builder1.placeholderResId = R.drawable.app_shop_home_banner_default;
                builder1.url = child1.getIcon();
                new ImageLoaderOptions(builder1)
                        .loadBitmap(new LoadImageBitmap() {
                            @Override
                            public final void onBitmapLoaded2(Bitmap bitmap) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHomeBargainBannerCenter.getLayoutParams();
                                float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                                layoutParams.height = (int) (scale * itemWidth);
                                ivHomeBargainBannerCenter.setImageBitmap(bitmap);
                                ivHomeBargainBannerCenter.setLayoutParams(layoutParams);
                            }
                        });
                ivHomeBargainBannerCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (!TextUtils.isEmpty(child1.getJumpUrl())) {
                            SensorsHelper sensorsHelper = new SensorsHelper();
                            sensorsHelper.add("page_type", pageType);
                            sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                            sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                            sensorsHelper.add("banner_name", bean.getComponentName());
                            sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                            sensorsHelper.add("banner_rank", "2");
                            sensorsHelper.track2("BannerClick");
                            if (child1.getJumpUrl().contains("packages/")) {
                                WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + child1.getJumpUrl());
                            } else {
                                ActivityJumpProxy.startActivityByUrl(context, child1.getJumpUrl(), "home");
                            }
                        } else {
                            // The center slot's fallback is the explore category page.
                            WebActivityJumpProxy.startWebActivity(context, H5Path.exploreCategoryUrl);
                        }
                    }

                });
            } else {
                // Clearing the image and listener keeps a recycled row from showing or opening the
                // previous card's second banner.
                ivHomeBargainBannerCenter.setImageDrawable(null);
                ivHomeBargainBannerCenter.setOnClickListener(null);
            }
            if (bean.getChild().size() > 2) {
                HomeMarketingModuleBean.ChildListBean child2 = (HomeMarketingModuleBean.ChildListBean) bean.getChild().get(2);
                ImageLoaderOptions.Builder builder2 = new ImageLoaderOptions.Builder();
                builder2.placeholderResId = R.drawable.app_shop_home_banner_default;
                builder2.url = child2.getIcon();
                new ImageLoaderOptions(builder2)
                        .loadBitmap(new LoadImageBitmap() {
                            @Override
                            public final void onBitmapLoaded2(Bitmap bitmap) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHomeBargainBannerRight.getLayoutParams();
                                float scale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                                layoutParams.height = (int) (scale * itemWidth);
                                ivHomeBargainBannerRight.setImageBitmap(bitmap);
                                ivHomeBargainBannerRight.setLayoutParams(layoutParams);
                            }
                        });
                ivHomeBargainBannerRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (!TextUtils.isEmpty(child2.getJumpUrl())) {
                            SensorsHelper sensorsHelper = new SensorsHelper();
                            sensorsHelper.add("page_type", pageType);
                            sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                            sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                            sensorsHelper.add("banner_name", bean.getComponentName());
                            sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                            sensorsHelper.add("banner_rank", "3");
                            sensorsHelper.track2("BannerClick");
                            if (child2.getJumpUrl().contains("packages/")) {
                                WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + child2.getJumpUrl());
                            } else {
                                ActivityJumpProxy.startActivityByUrl(context, child2.getJumpUrl(), "home");
                            }
                        } else {
                            // The right slot's fallback is the ingredient list page.
                            WebActivityJumpProxy.startWebActivity(context, H5Path.ingredientListCommunityUrl);
                        }
                    }

                });
            } else {
                // The right slot is cleared the same way as the center slot, for cards with fewer
                // than three children.
                ivHomeBargainBannerRight.setImageDrawable(null);
                ivHomeBargainBannerRight.setOnClickListener(null);
            }
        }
    }

    @Override
    public final int getItemViewType() {
        // View type key that routes rows to this provider; it differs from the 3 used by
        // CommunityTopicItemProvider.
        return 2;
    }

    @Override
    public final int getLayoutId() {
        // The layout must hold every id read in convert. The three image views must have
        // FrameLayout parents, since their layout params are cast to FrameLayout.LayoutParams.
        return R.layout.app_item_one_line_three_content;
    }
}
