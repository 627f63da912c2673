/*
 * Renders the deposit presale block of the home feed. On every bind, convert rebuilds a horizontal
 * goods list with a fresh adapter and fills the inherited title bar. It then chooses between a
 * header image and a more button, sets the card background, and appends a trailing "more" entry
 * after the goods. The more button, the header image and the trailing entry all call the static
 * onBannerClick. That method records a BannerClick event, then either opens the bean's jump URL or
 * navigates to the native presale list for the component. pageType is used both in tracking and in
 * choosing the origin passed to the URL jump.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.content.Context;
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
import com.belnovia.belnovia.business.home.ui.HomeDepositPreSaleAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 定金预售
 */
public class HomeDepositPreSaleItemProvider extends HomeBaseItemProvider {

    public String pageType;

    public HomeDepositPreSaleItemProvider(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public final int getItemViewType() {
        // Returns the fixed view type 19, which differs from the 8 returned by
        // HomeGoodsOneLineMoreItemProvider.
        return 19;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_recommend;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean o, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) o;

        final RecyclerView rvRecommendGoodsList = (RecyclerView) helper.getView(R.id.rv_app_home_recommend);
        final ImageView ivGoodsImageTitle = (ImageView) helper.getView(R.id.iv_app_home_recommend);
        // A new empty adapter is installed on each bind, so goods from an earlier bean never carry
        // over. Further down it is fetched back through getAdapter and filled.
        HomeDepositPreSaleAdapter adapter = new HomeDepositPreSaleAdapter(new ArrayList<>());
        rvRecommendGoodsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the right edge gets a 10dp offset, so items sit 10dp apart and the last
                // item also has 10dp after it.
                outRect.set(0, 0, UiUtil.dp2px(context, 10.0F),0);
            }
        };
        // All existing decorations are removed before one is added, so offsets do not stack when
        // the holder is rebound. Without this loop, each bind would add another 10dp gap.
        while (rvRecommendGoodsList.getItemDecorationCount() > 0) {
            rvRecommendGoodsList.removeItemDecorationAt(0);
        }
        rvRecommendGoodsList.addItemDecoration(itemDecoration);
        rvRecommendGoodsList.setAdapter(adapter);

        // bindViews must run before bindTitleAndButton and before moreLayout is used below,
        // because both read the cached fields.
        bindViews(helper);

        //设置更多
        if(bean.getButtonBean() != null){
            // Writing the fixed label "更多" into the bean's own button means bindTitleAndButton
            // always shows the text button and hides the arrow whenever a button exists.
            bean.getButtonBean().setText("更多");
        }

        bindTitleAndButton(bean);

        //添加标头图片
        if (TextUtils.isEmpty(bean.getHeadIcon())) {
            //自动换有更多的按钮
            moreLayout.setVisibility(View.VISIBLE);
            // With no head icon, the more layout is shown and is the click target. With a head
            // icon, the layout is hidden and the loaded image takes the click instead.
            ivGoodsImageTitle.setVisibility(View.GONE);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, not at bind time, so the
                    // tracked position follows the row if it has moved.
                    onBannerClick(HomeDepositPreSaleItemProvider.this, bean.getJumpUrl(),
                            helper.getLayoutPosition(), bean.getTitle(), bean.getComponentId());
                }
            });
        } else {
            moreLayout.setVisibility(View.GONE);
            ivGoodsImageTitle.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ivGoodsImageTitle;
            builder.url = bean.getHeadIcon();
            new ImageLoaderOptions(builder).load();
            ivGoodsImageTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBannerClick(HomeDepositPreSaleItemProvider.this, bean.getJumpUrl(),
                            helper.getLayoutPosition(), bean.getTitle(), bean.getComponentId());
                }
            });
        }

        // 设置背景：有图片用图片，否则用背景色
        HomeMarketingModuleBean.BackgroundBean background = bean.getBackground();
        final ImageView ivRecommendGoods = (ImageView) helper.getView(R.id.iv_app_background);
        final CardView cardView = (CardView) helper.getView(R.id.card_root);
        // The background image is hidden and the card reset to white first, so a row reused from
        // an earlier bean starts clean. An icon takes priority over a color.
        ivRecommendGoods.setVisibility(View.GONE);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        if (background != null) {
            if (!TextUtils.isEmpty(background.getIcon())) {
                //设置图片背景即可
                ivRecommendGoods.setVisibility(View.VISIBLE);

                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = ivRecommendGoods;
                builder.url = background.getIcon();
                g_2.g(builder);
            } else if (!TextUtils.isEmpty(background.getColor())) {
                //设置背景色
                try {
                    // Color strings that cannot be parsed are ignored, and the card stays white.
                    cardView.setCardBackgroundColor(Color.parseColor(background.getColor()));
                } catch (Exception e) {

                }
            }
        }


        if (bean.getList() != null && bean.getList().size() > 0) {
            rvRecommendGoodsList.setVisibility(View.VISIBLE);
            //拼装数据
            List<HomeCommonMarketBean.ListBean> list = new ArrayList<>(bean.getList());

            // The entry flagged with setMoreButton(true) always ends up last. For example, with 3
            // goods the adapter receives 4 items: goods at positions 0–2 and the more entry at 3.
            HomeCommonMarketBean.ListBean moreItem = new HomeCommonMarketBean.ListBean();
            moreItem.setMoreButton(true);//通知适配器
            list.add(moreItem);

            HomeDepositPreSaleAdapter adapter2 = (HomeDepositPreSaleAdapter) rvRecommendGoodsList.getAdapter();
            adapter2.setNewData(list);
            ((HomeDepositPreSaleAdapter) rvRecommendGoodsList.getAdapter()).onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, int position) {
                    // The last position is the appended entry. With 3 goods, a tap at position 3
                    // goes to onBannerClick, while positions 0–2 open goods detail with that
                    // item's shop goods id.
                    if(position == list.size() - 1){
                        onBannerClick(HomeDepositPreSaleItemProvider.this, bean.getJumpUrl(), helper.getLayoutPosition(), bean.getTitle(), bean.getComponentId());
                    } else {
                        List<HomeCommonMarketBean.ListBean> data = adapter.mData;
                        // The size check keeps the lookup within the adapter's current data.
                        if (data != null && data.size() > position) {
                            GoodsDetailActivity.startByActivityType("", data.get(position).getShopGoodsId());
                        }
                    }
                }
            };
        } else {
            // With no goods, the list is hidden and its adapter is cleared.
            rvRecommendGoodsList.setVisibility(View.GONE);
            ((HomeDepositPreSaleAdapter) rvRecommendGoodsList.getAdapter()).setNewData(new ArrayList<>());
        }
    }

    /**
     * Both branches send the same BannerClick event. banner_id is the 1-based layout position
     * (position 0 is sent as 1) and banner_rank is always "1". A non-empty jump URL is opened by
     * URL; otherwise navigation goes through ARouter.
     */
    public static void onBannerClick(final HomeDepositPreSaleItemProvider provider, final String jumpUrl, final int position,
                                     final String bannerName, final String componentId) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            //1, 统计埋点
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", provider.pageType);
            sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
            sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_zone));
            sensorsHelper.add("banner_name", bannerName);
            sensorsHelper.add("banner_id", position + 1);
            sensorsHelper.add("banner_rank", "1");
            sensorsHelper.track2("BannerClick");
            //2, 跳转url
            Context context = provider.context;
            // originate is "service" when e_2.z returns true for these arguments and "home"
            // otherwise. It is then handed to the URL jump.
            String originate = e_2.z(context, R.string.sens_service_tab_title, provider.pageType) ? "service" : "home";

            ActivityJumpProxy.startActivityByUrl(context, jumpUrl, originate);


        } else {
            //1, 统计埋点
            SensorsHelper sensorsHelper = new SensorsHelper();
            // The tracking is the same as in the URL branch. After it, navigation goes to the
            // "/view/depositPresaleList" route, with component_id and the banner name as the title
            // extra.
            sensorsHelper.add("page_type", provider.pageType);
            sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
            sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_zone));
            sensorsHelper.add("banner_name", bannerName);
            sensorsHelper.add("banner_id", position + 1);
            sensorsHelper.add("banner_rank", "1");
            sensorsHelper.track2("BannerClick");


            //2，跳转原生
            ARouter.getInstance().build("/view/depositPresaleList").withString("component_id", componentId)
                    .withString("title",bannerName)
                    .navigation();

        }
    }
}
