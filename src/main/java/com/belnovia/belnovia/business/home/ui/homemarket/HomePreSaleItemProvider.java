/*
 * Binds a pre-sale marketing card with three parts: a header that is either a head icon image or
 * the more layout, an optional background image or color on the card, and a horizontal list of
 * pre-sale goods followed by one extra "more" entry. Each bind creates a fresh HomePreSaleAdapter
 * and reuses one shared item decoration. Tapping a goods entry opens its goods detail page.
 * Tapping the header, the more layout or the trailing entry goes through handleBannerClick, which
 * records a BannerClick event and then opens the card's jump URL or, when that URL is empty, the
 * full pre-sale route with the component id.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.components.e_2;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.HomePreSaleAdapter;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

/** 预售组件
 */
public class HomePreSaleItemProvider extends HomeBaseItemProvider {

    /**
     * Page type sent with tracking events; handleBannerClick reads it through the provider
     * instance.
     */
    public String pageType;

    /**
     * 预售商品列表的右侧间距，复用同一实例以免重复绑定时叠加
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each child gets only a right offset of 10 dp, converted to pixels for the current
            // context, with no left, top or bottom spacing.
            outRect.set(0, 0, UiUtil.dp2px(context, 10.0F), 0);
        }
    };

    public HomePreSaleItemProvider(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public int getItemViewType() {
        // View type id for this card; the two-image provider returns 2.
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_home_recommend;
    }

    @Override
    public void convert(final BaseViewHolder helper, final HomeCommonMarketBean data, final int position) {
        final HomeCommonMarketBean marketBean = (HomeCommonMarketBean) data;
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_app_home_recommend);
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_app_home_recommend);
        // A new adapter is built on every bind, so the data and click listener set below belong to
        // this bind only.
        HomePreSaleAdapter preSaleAdapter = new HomePreSaleAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Removing before adding keeps exactly one copy of the shared decoration on a recycled
        // RecyclerView; adding it alone would stack another 10 dp offset on each rebind.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(preSaleAdapter);

        bindViews(helper);
        bindTitleAndButton(marketBean);

        // With no head icon, the more layout is the tap target. Otherwise the icon is loaded and
        // the more layout is hidden. Both paths call handleBannerClick with the same arguments.
        if (TextUtils.isEmpty(marketBean.getHeadIcon())) {
            moreLayout.setVisibility(View.VISIBLE);
            ivHead.setVisibility(View.GONE);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBannerClick(HomePreSaleItemProvider.this, marketBean.getJumpUrl(), helper.getLayoutPosition(),
                            marketBean.getComponentName(), marketBean.getComponentId());
                }
            });
        } else {
            moreLayout.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ivHead;
            builder.url = marketBean.getHeadIcon();
            new ImageLoaderOptions(builder).load();
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBannerClick(HomePreSaleItemProvider.this, marketBean.getJumpUrl(), helper.getLayoutPosition(),
                            marketBean.getComponentName(), marketBean.getComponentId());
                }
            });
        }

        HomeMarketingModuleBean.BackgroundBean backgroundBean = marketBean.getBackground();
        ImageView ivBackground = (ImageView) helper.getView(R.id.iv_app_background);
        CardView cardView = (CardView) helper.getView(R.id.card_root);
        // Defaults are reset first because the holder may be recycled from a card that had a
        // background image or a custom color.
        ivBackground.setVisibility(View.GONE);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        if (backgroundBean != null) {
            // An icon takes precedence over a color: the color is read only when the icon string
            // is empty.
            if (!TextUtils.isEmpty(backgroundBean.getIcon())) {
                ivBackground.setVisibility(View.VISIBLE);
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = ivBackground;
                builder.url = backgroundBean.getIcon();
                g_2.g(builder);
            } else if (!TextUtils.isEmpty(backgroundBean.getColor())) {
                // Color.parseColor throws IllegalArgumentException on text such as "#GGG"; the
                // catch leaves the white default in place.
                try {
                    cardView.setCardBackgroundColor(Color.parseColor(backgroundBean.getColor()));
                } catch (Exception e) {
                    // 颜色格式无效时保持默认背景
                }
            }
        }

        if (marketBean.getPreSaleList() != null && marketBean.getPreSaleList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // The goods are copied so the appended placeholder does not change the bean's own
            // list. With 3 goods, the adapter gets 4 entries and position 3 is the more button.
            final List<PreSaleListBean.PreSaleGoodsBean> preSaleList = new ArrayList<>(marketBean.getPreSaleList());
            PreSaleListBean.PreSaleGoodsBean preSaleGood = new PreSaleListBean.PreSaleGoodsBean();
            preSaleGood.setMoreButton(true);
            preSaleList.add(preSaleGood);
            ((HomePreSaleAdapter) recyclerView.getAdapter()).setNewData(preSaleList);
            ((HomePreSaleAdapter) recyclerView.getAdapter()).mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, int position) {
                    // The last position is the placeholder added above and leads to the card's
                    // jump. Other positions open goods detail with an empty activity type, guarded
                    // against a position beyond the adapter's data.
                    if (position == preSaleList.size() - 1) {
                        handleBannerClick(HomePreSaleItemProvider.this, marketBean.getJumpUrl(), helper.getLayoutPosition(),
                                marketBean.getComponentName(), marketBean.getComponentId());
                    } else {
                        List data = adapter.mData;
                        if (data != null && data.size() > position) {
                            GoodsDetailActivity.startByActivityType("", ((PreSaleListBean.PreSaleGoodsBean) data.get(position)).getShopGoodsId());
                        }
                    }
                }
            };
        } else {
            // When there are no goods, the list is hidden and the adapter gets an empty list, so
            // no placeholder entry exists.
            recyclerView.setVisibility(View.GONE);
            ((HomePreSaleAdapter) recyclerView.getAdapter()).setNewData(new ArrayList<PreSaleListBean.PreSaleGoodsBean>());
        }

    }

    /**运营位点击跳转
     *
     * @param provider 当前组件
     * @param jumpUrl 跳转路径
     * @param banner_id 位置ID
     * @param banner_name 位置名称
     * @param activityId 组件ID
     */
    public static void handleBannerClick(HomePreSaleItemProvider provider, String jumpUrl, int banner_id, String banner_name, String activityId){
        // Both branches track the same BannerClick event, with type zone and rank 1. banner_id is
        // reported as the given position plus one, so layout position 0 becomes 1.
        if (!TextUtils.isEmpty(jumpUrl)) {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", provider.pageType);    //页面类型
            sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));    //Banner所属运营区域
            sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_zone));    //Banner类型
            sensorsHelper.add("banner_name", banner_name);     //Banner位置名称
            sensorsHelper.add("banner_id", banner_id + 1) ;   //Banner位置ID
            sensorsHelper.add("banner_rank", "1");     //Banner序号, 从1开始
            sensorsHelper.track2("BannerClick");
            // "service" or "home" is chosen by e_2.z from the page type, as in the two-image
            // provider.
            ActivityJumpProxy.startActivityByUrl(provider.context,jumpUrl,e_2.z(provider.context,R.string.sens_service_tab_title,provider.pageType)?"service":"home");
        } else {
            // With an empty jump URL, navigation after tracking falls back to the full pre-sale
            // route, with activityId (the component id from convert) passed as comment_id.
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", provider.pageType);    //页面类型
            sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));    //Banner所属运营区域
            sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_zone));    //Banner类型
            sensorsHelper.add("banner_name", banner_name);     //Banner位置名称
            sensorsHelper.add("banner_id", banner_id + 1) ;   //Banner位置ID
            sensorsHelper.add("banner_rank", "1");     //Banner序号, 从1开始
            sensorsHelper.track2("BannerClick");
            //跳转到预售全部页面
            ARouter.getInstance().build("/view/fullPreSale")
                    .withString("comment_id", activityId)
                    .navigation();
        }
    }
}
