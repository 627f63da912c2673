/*
 * Binds a module of up to three marketing images, laid side by side, into one card. After the
 * shared header is bound through the base provider, the first three children fill the left, center
 * and right slots in turn. Each filled slot gets an image loaded with a placeholder, with its
 * height rescaled against a third of the given width. Each also gets a click listener that records
 * a BannerClick analytics event before opening the child's link. Slots with no child are cleared
 * so a recycled holder shows no stale image, and with no children at all the card body is hidden.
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
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 类描述 一行三个运营位
 */
public class HomeOneLineThreeItemProvider extends HomeBaseItemProvider {
    /**
     * Page type sent with every click event and also passed to e_2.z when the routing tag is
     * chosen.
     */
    public String pageType;
    /**
     * Width of one slot. The constructor stores a third of the given width, so 1080 becomes 360,
     * and integer division drops the remainder, so 1000 becomes 333.
     */
    public int itemWidth;

    public HomeOneLineThreeItemProvider(String type, int width) {
        this.pageType = type;
        itemWidth = width / 3;
    }

    @Override
    public final int getItemViewType() {
        // View-type id 14 tells this layout apart from the single-image provider's id 1.
        return 14;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_one_line_three_content;
    }

    @Override
    public final void convert(final BaseViewHolder helper, HomeCommonMarketBean item, int position) {
        final HomeCommonMarketBean data = (HomeCommonMarketBean) item;
        final ImageView iv_home_bargain_banner_left = (ImageView) helper.getView(R.id.iv_home_bargain_banner_left);
        final ImageView iv_home_bargain_banner_center = (ImageView) helper.getView(R.id.iv_home_bargain_banner_center);
        final ImageView iv_home_bargain_banner_right = (ImageView) helper.getView(R.id.iv_home_bargain_banner_right);
        // Card body that holds the three images. It is hidden when there is nothing to show, while
        // the header stays bound.
        View cl_card_root = helper.getView(R.id.ll_card_root);
        bindViews(helper);
        bindTitleAndButton(data);
        bindButtonClick(helper, data, pageType, context.getString(R.string.banner_clcik_type_operating));
        // A null or empty child list hides the card body and returns before any slot is touched.
        if (data.getChild() == null || data.getChild().size() == 0) {
            cl_card_root.setVisibility(View.GONE);
            return;
        }
        // Made visible again because a recycled holder may have been hidden by an earlier module
        // with no children.
        cl_card_root.setVisibility(View.VISIBLE);
        final HomeMarketingModuleBean.ChildListBean moduleBean = data.getChild().get(0);
        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
        optionsBuilder.placeholderResId = R.drawable.app_shop_home_banner_default;
        optionsBuilder.url = moduleBean.getIcon();
        new ImageLoaderOptions(optionsBuilder).loadBitmap(new LoadImageBitmap() {
            @Override
            public void onBitmapLoaded2(Bitmap bitmap) {
                // The cast needs the image's parent to supply FrameLayout params; otherwise it
                // throws ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_home_bargain_banner_left.getLayoutParams();
                //根据等宽布局按图片宽高比例缩放高度
                float imageHorOrVerRate = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                // Example: itemWidth 360 and a 600x300 bitmap give a ratio of 0.5 and a height of
                // 180. Because the value is truncated, a 599x300 bitmap (about 180.3) also gives
                // 180.
                int realHeight = (int) (itemWidth * imageHorOrVerRate);
                params.height = realHeight;
                iv_home_bargain_banner_left.setImageBitmap(bitmap);
                iv_home_bargain_banner_left.setLayoutParams(params);
            }
        });
        // The listener is replaced on every bind, so a recycled holder never keeps a previous
        // module's link for this slot.
        iv_home_bargain_banner_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a jump URL, the click is tracked and the link is opened. With a null or
                // empty one, no event is sent and a fixed page opens instead; TextUtils.isEmpty
                // treats null as empty.
                if (!TextUtils.isEmpty(moduleBean.getJumpUrl())) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type", pageType);
                    sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                    sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                    sensorsHelper.add("banner_name", data.getComponentName());
                    // banner_id is the card's 1-based adapter position, read at click time so it
                    // follows later moves. banner_rank is the slot number, from 1 to 3.
                    sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                    sensorsHelper.add("banner_rank", "1");
                    sensorsHelper.track2("BannerClick");
                    // Links containing "packages/" open in the web activity under the H5 base with
                    // a "/#" prefix, so "packages/a" becomes h5Url + "/#packages/a". Any other
                    // link goes to the URL router with a tag of "service" or "home", chosen by the
                    // result of e_2.z.
                    if (moduleBean.getJumpUrl().contains("packages/")) {
                        WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + moduleBean.getJumpUrl());
                    } else {
                        ActivityJumpProxy.startActivityByUrl(context, moduleBean.getJumpUrl(),
                                e_2.z(context, R.string.sens_service_tab_title, pageType) ? "service" : "home");
                    }
                } else {
                    // The fallback page differs by slot: the left slot opens the explore list, the
                    // center the explore category page, and the right the ingredient-list
                    // community page.
                    WebActivityJumpProxy.startWebActivity(context, H5Path.exploreListUrl);
                }
            }
        });

        // The second slot is bound only when the list holds at least two entries. With fewer, this
        // bind clears the center view's image and listener.
        if (data.getChild() != null && data.getChild().size() > 1) {
            // Each slot captures its own child in a final local, so its listener opens that
            // child's link even after later binds.
            final HomeMarketingModuleBean.ChildListBean moduleBean2 = data.getChild().get(1);
            ImageLoaderOptions.Builder optionsBuilder2 = new ImageLoaderOptions.Builder();
            optionsBuilder2.placeholderResId = R.drawable.app_shop_home_banner_default;
            optionsBuilder2.url = moduleBean2.getIcon();
            new ImageLoaderOptions(optionsBuilder2).loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_home_bargain_banner_center.getLayoutParams();
                    //根据等宽布局按图片宽高比例缩放高度
                    float imageHorOrVerRate = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                    // Same height scaling as the left slot, using the same one-third itemWidth for
                    // every slot.
                    int realHeight = (int) (itemWidth * imageHorOrVerRate);
                    params.height = realHeight;
                    iv_home_bargain_banner_center.setImageBitmap(bitmap);
                    iv_home_bargain_banner_center.setLayoutParams(params);
                }
            });
            iv_home_bargain_banner_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(moduleBean2.getJumpUrl())) {
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("page_type", pageType);
                        sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                        sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                        sensorsHelper.add("banner_name", data.getComponentName());
                        sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                        // Tracking matches the left slot except for the rank, which marks the
                        // center slot.
                        sensorsHelper.add("banner_rank", "2");
                        sensorsHelper.track2("BannerClick");
                        if (moduleBean2.getJumpUrl().contains("packages/")) {
                            WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + moduleBean2.getJumpUrl());
                        } else {
                            ActivityJumpProxy.startActivityByUrl(context, moduleBean2.getJumpUrl(),
                                    e_2.z(context, R.string.sens_service_tab_title, pageType) ? "service" : "home");
                        }
                    } else {
                        WebActivityJumpProxy.startWebActivity(context, H5Path.exploreCategoryUrl);
                    }
                }
            });
        } else {
            // Clearing both the drawable and the listener stops a recycled holder from showing or
            // opening a previous module's second item.
            iv_home_bargain_banner_center.setImageDrawable(null);
            iv_home_bargain_banner_center.setOnClickListener(null);
        }

        // The third slot is bound only when the list holds at least three entries; otherwise the
        // right view's image and listener are cleared by this bind.
        if (data.getChild() != null && data.getChild().size() > 2) {
            final HomeMarketingModuleBean.ChildListBean moduleBean3 = data.getChild().get(2);
            ImageLoaderOptions.Builder optionsBuilder3 = new ImageLoaderOptions.Builder();
            optionsBuilder3.placeholderResId = R.drawable.app_shop_home_banner_default;
            optionsBuilder3.url = moduleBean3.getIcon();
            new ImageLoaderOptions(optionsBuilder3).loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_home_bargain_banner_right.getLayoutParams();
                    //根据等宽布局按图片宽高比例缩放高度
                    float imageHorOrVerRate = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                    // Example: a 360-pixel slot and a 400x600 bitmap give a ratio of 1.5 and a
                    // height of 540.
                    int realHeight = (int) (itemWidth * imageHorOrVerRate);
                    params.height = realHeight;
                    iv_home_bargain_banner_right.setImageBitmap(bitmap);
                    iv_home_bargain_banner_right.setLayoutParams(params);
                }
            });
            iv_home_bargain_banner_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(moduleBean3.getJumpUrl())) {
                        SensorsHelper sensorsHelper = new SensorsHelper();
                        sensorsHelper.add("page_type", pageType);
                        sensorsHelper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
                        sensorsHelper.add("banner_type", context.getString(R.string.banner_clcik_type_operating));
                        sensorsHelper.add("banner_name", data.getComponentName());
                        sensorsHelper.add("banner_id", helper.getLayoutPosition() + 1);
                        // Rank "3" marks the right slot in the BannerClick event.
                        sensorsHelper.add("banner_rank", "3");
                        sensorsHelper.track2("BannerClick");
                        if (moduleBean3.getJumpUrl().contains("packages/")) {
                            WebActivityJumpProxy.startWebActivity(context, ApiManager.h5Url + "/#" + moduleBean3.getJumpUrl());
                        } else {
                            // The same routing rule as the other slots: non-"packages/" links go
                            // through the URL router with the tag picked by e_2.z.
                            ActivityJumpProxy.startActivityByUrl(context, moduleBean3.getJumpUrl(),
                                    e_2.z(context, R.string.sens_service_tab_title, pageType) ? "service" : "home");
                        }
                    } else {
                        WebActivityJumpProxy.startWebActivity(context, H5Path.ingredientListCommunityUrl);
                    }
                }
            });
        } else {
            // Clearing both the drawable and the listener stops a recycled holder from showing or
            // opening a previous module's third item.
            iv_home_bargain_banner_right.setImageDrawable(null);
            iv_home_bargain_banner_right.setOnClickListener(null);
        }
    }
}
