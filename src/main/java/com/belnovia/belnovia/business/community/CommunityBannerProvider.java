/*
 * Binds the community feed's top banner item. convert casts the item to CommunityMarketingBean,
 * sets up the Banner view with an image loader, a fading transition and auto-play, and then gives
 * it the icon URL of each banner entry. A null or empty banner list goes to
 * ShareItemClickHandler.clearBanner instead. A click on a page sends a BannerClick tracking event
 * with the entry's title, id and rank, then opens the entry's jump URL. The click listener reads
 * the same bannerList the icons came from, so each page position matches a list index.
 */
package com.belnovia.belnovia.business.community;

import android.text.TextUtils;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : CommunityBannerProvider.</p>
 * <p>资讯模块，顶部banner条目.</p>
 * <p>PackageName: com.belnovia.belnovia.business.community</p>
 */
public class CommunityBannerProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        // The multi-type adapter binds items reported with view type 1 through this provider.
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_community_banner;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item, int i) {
        // The cast assumes every item sent to this provider is a CommunityMarketingBean; any other
        // type throws a ClassCastException.
        CommunityMarketingBean communityMarketingBean = (CommunityMarketingBean) item;

        Banner mBanner = baseViewHolder.getView(R.id.banner_community);
        BannerImageLoader bannerImageLoader = new BannerImageLoader(R.drawable.app_shop_home_banner_default);
        mBanner.setImageLoader(bannerImageLoader);
        mBanner.setNeedChangeAnimation(true);
        mBanner.setBannerAnimation(Transformer.FadingPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        List<HomeBannerBean.ListBean> bannerList = communityMarketingBean.getBannerList();
        // Null and empty lists both take the clearing path, so update is only called with at least
        // one URL.
        if (bannerList == null || bannerList.size() == 0) {
            ShareItemClickHandler.clearBanner(mBanner);
        } else {
            List<Object> imageUrlList = new ArrayList<>();
            // Icons are collected in list order, so page n shows bannerList entry n, and the click
            // handler can index bannerList by position.
            for (HomeBannerBean.ListBean model : bannerList) {
                imageUrlList.add(model.getIcon());
            }
            mBanner.update(imageUrlList);
            // The offscreen limit follows the image count, so 4 entries give a limit of 4.
            mBanner.setOffscreenPageLimit(imageUrlList.size());
            mBanner.setOnBannerListener(position -> {
                //banner点击埋点
                if (bannerList.get(position) == null || TextUtils.isEmpty(bannerList.get(position).getJumpUrl())) {
                    return;
                }
                SensorsHelper helper = new SensorsHelper();
                helper.add("page_type", context.getString(R.string.sens_community_home_name));        // 页面类型
                helper.add("banner_area", context.getString(R.string.banner_clcik_area_shuffling));          // banner所在区域
                helper.add("banner_type", context.getString(R.string.banner_clcik_type_shuffling));          // banner类型
                helper.add("banner_name", bannerList.get(position).getTitle());                  // banner名称
                helper.add("banner_id", bannerList.get(position).getId() + "");  // banner id
                // Rank is 1-based, so the first page (position 0) reports "1".
                helper.add("banner_rank", (position + 1) + "");   // 排位
                helper.track2("BannerClick");      // 事件id
                // Tracking is sent before navigation, and the fixed string "plat_home" goes along
                // with the jump URL.
                ActivityJumpProxy.startActivityByUrl(context, bannerList.get(position).getJumpUrl(), "plat_home");
            });
        }
    }
}
