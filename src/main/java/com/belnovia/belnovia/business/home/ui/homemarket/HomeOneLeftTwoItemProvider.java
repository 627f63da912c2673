/*
 * Renders the view type 3 module with a header and up to three banner images. The images are taken
 * in order from the module's first three children. Each banner gets its own image load and a
 * HomeBannerClickListener that carries the child and its index, 0 to 2. Banner views are hidden or
 * shown on every bind to match the child count, because holders are recycled.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.view.View;
import android.widget.ImageView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

public class HomeOneLeftTwoItemProvider extends HomeBaseItemProvider {

    /**
     * Passed as the click type to bindButtonClick.
     */
    public String clickType;

    public HomeOneLeftTwoItemProvider(String clickType) {
        this.clickType = clickType;
    }

    @Override
    public final int getItemViewType() {
        // Matches what HomeMarketingAdapter.getItemType returns for left_one_right_two.
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_group_spell_content;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean data, int position) {
        View marketBarBanner = helper.getView(R.id.ll_home_market_banner);
        ImageView iv_home_spell_banner_one = helper.getView(R.id.iv_home_spell_banner_one);
        ImageView iv_home_spell_banner_two = helper.getView(R.id.iv_home_spell_banner_two);
        ImageView iv_home_spell_banner_three = helper.getView(R.id.iv_home_spell_banner_three);
        bindViews(helper);
        bindTitleAndButton(data);
        bindButtonClick(helper, data, clickType, context.getString(R.string.banner_clcik_type_operating));
        // With no children the whole banner area is removed, and only the header stays.
        if (data.getChild() == null || data.getChild().size() == 0) {
            marketBarBanner.setVisibility(View.GONE);
            return;
        }
        // This re-shows the area a recycled holder may have hidden.
        marketBarBanner.setVisibility(View.VISIBLE);
        iv_home_spell_banner_one.setVisibility(View.VISIBLE);
        HomeMarketingModuleBean.ChildListBean childListBean = data.getChild().get(0);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = iv_home_spell_banner_one;
        builder.url = childListBean.getIcon();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builder).load();
        iv_home_spell_banner_one.setOnClickListener(new HomeBannerClickListener(this, childListBean, data, helper, 0));
        // The second and third banners are hidden first and re-shown only if enough children
        // exist. Example: two children show banners one and two, and banner three stays gone.
        iv_home_spell_banner_two.setVisibility(View.GONE);
        iv_home_spell_banner_three.setVisibility(View.GONE);
        if (data.getChild().size() > 1) {
            HomeMarketingModuleBean.ChildListBean childListBean2 = data.getChild().get(1);
            iv_home_spell_banner_two.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder1 = new ImageLoaderOptions.Builder();
            builder1.targetView = iv_home_spell_banner_two;
            builder1.url = childListBean2.getIcon();
            builder1.placeholderResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder1).load();
            iv_home_spell_banner_two.setOnClickListener(new HomeBannerClickListener(this, childListBean2, data, helper, 1));
            // Children beyond the third are never shown.
            if (data.getChild().size() > 2) {
                HomeMarketingModuleBean.ChildListBean childListBean3 = data.getChild().get(2);
                iv_home_spell_banner_three.setVisibility(View.VISIBLE);
                ImageLoaderOptions.Builder builder2 = new ImageLoaderOptions.Builder();
                builder2.targetView = iv_home_spell_banner_three;
                builder2.url = childListBean3.getIcon();
                builder2.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(builder2).load();
                iv_home_spell_banner_three.setOnClickListener(new HomeBannerClickListener(this, childListBean3, data, helper, 2));
            }
        }
    }

}
