/*
 * Binds the group-buy home module: a horizontal row of goods cards with one extra "more" card
 * appended, a title bar, and either a head image or a more button. convert rebuilds the adapter,
 * spacing and background on every bind, then fills the row from the bean. Clicks on the head
 * image, the more button or the final card all go through openCollageSpecial, which reports a
 * BannerClick event and routes to the collage special page. A goods card opens either the mall
 * goods detail screen or a web goods page, chosen by its source.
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
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.HomeGroupBuyAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupBuyItemProvider extends HomeBaseItemProvider {

    /**
     * Sent as page_type in every click report from this provider.
     */
    public String pageType;
    /**
     * Passed as shop_id when the collage special page is opened.
     */
    public String shopId;

    public HomeGroupBuyItemProvider(String storeId, String pageType) {
        this.shopId = storeId;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean itemData, int position) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) itemData;
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_app_home_recommend);
        ImageView imageLayout = (ImageView) holder.getView(R.id.iv_app_home_recommend);

        // 先传入空列表，数据随后通过setNewData设置
        HomeGroupBuyAdapter adapter = new HomeGroupBuyAdapter(new ArrayList<>());
        // Each bind installs a fresh adapter and layout manager on the reused RecyclerView, so no
        // listener or data from a previous bean's binding stays attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // 设置间距
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 10dp to the right of every card, including the appended more card.
                outRect.set(0, 0, UiUtil.dp2px(context, 10.0F), 0);
            }
        };
        // Clears every existing decoration first; the holder's RecyclerView is reused across
        // binds, and without this each bind would stack another 10dp offset.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // Called before bindTitleAndButton and the moreLayout field are used below.
        bindViews(holder);

        if (bean.getButtonBean() != null) {
            // Replaces the button text from the data with 更多 before it is bound, so whenever a
            // button bean exists the title bar shows that label.
            bean.getButtonBean().setText("更多");
        }
        bindTitleAndButton(bean);

        // 头图为空显示更多按钮，头图不为空显示头图
        if (TextUtils.isEmpty(bean.getHeadIcon())) {
            moreLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            moreLayout.setOnClickListener(v -> {
                // getLayoutPosition is read when the click happens, not at bind time, so the
                // reported banner_id follows the module's current position.
                openCollageSpecial(this, holder.getLayoutPosition(), bean.getComponentName(), bean.getComponentId(), bean.getSource(), shopId);
            });
        } else {
            moreLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = imageLayout;
            builder.url = bean.getHeadIcon();
            new ImageLoaderOptions(builder).load();
            imageLayout.setOnClickListener(v -> {
                openCollageSpecial(this, holder.getLayoutPosition(), bean.getComponentName(), bean.getComponentId(), bean.getSource(), shopId);
            });
        }

        HomeMarketingModuleBean.BackgroundBean background = bean.getBackground();
        ImageView ivBackground = (ImageView) holder.getView(R.id.iv_app_background);
        CardView cardView = (CardView) holder.getView(R.id.card_root);
        // Resets to a hidden background image and a white card before this bean's values are
        // applied, because the recycled views may still show the previous bean's background.
        ivBackground.setVisibility(View.GONE);
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        if (background != null) {
            if (!TextUtils.isEmpty(background.getIcon())) {// 背景图有值
                // A background image takes precedence; the colour is only read when the icon is
                // empty.
                ivBackground.setVisibility(View.VISIBLE);
                ImageLoaderOptions.Builder backgroundBuilder = new ImageLoaderOptions.Builder();
                backgroundBuilder.targetView = ivBackground;
                backgroundBuilder.url = background.getIcon();
                g_2.g(backgroundBuilder);
            } else {
                if (!TextUtils.isEmpty(background.getColor())) {// 背景色有值
                    // Color.parseColor throws on a string it cannot read. The exception is caught,
                    // so a bad colour leaves the card white.
                    try {
                        cardView.setCardBackgroundColor(Color.parseColor(background.getColor()));
                    } catch (Exception ex) {
                        // 颜色转换异常。。。
                    }
                }
            }
        }
        // 列表数据不为空，加入一个假数据，用于显示查看更多按钮
        if (bean.getList() != null && bean.getList().size() > 0) {
            // 有数据时使用
            recyclerView.setVisibility(View.VISIBLE);

            // Copies the bean's list so that appending the more entry leaves bean.getList()
            // unchanged, and each rebind adds exactly one such entry.
            List<HomeCommonMarketBean.ListBean> list = new ArrayList<>(bean.getList());
            HomeCommonMarketBean.ListBean listBean = new HomeCommonMarketBean.ListBean();
            // The flagged entry goes last; for example three goods give four entries, and position
            // 3 is the more card.
            listBean.setMoreButton(true);
            list.add(listBean);
            ((HomeGroupBuyAdapter) recyclerView.getAdapter()).setNewData(list);
            // 设置item点击事件
            ((HomeGroupBuyAdapter) recyclerView.getAdapter()).onItemClickListener = (adapter1, position1) -> {
                // Relies on the more entry being last in list, the same list handed to setNewData
                // above.
                if (position1 == list.size() - 1) {
                    // 点击了查看更多按钮
                    openCollageSpecial(this, holder.getLayoutPosition(), bean.getComponentName(), bean.getComponentId(), bean.getSource(), shopId);
                } else {
                    // 点击了具体位置
                    List<?> data = adapter1.data;
                    // Reads the adapter's data at click time and bounds-checks the position before
                    // casting the entry.
                    if (data != null && data.size() > position1) {
                        HomeCommonMarketBean.ListBean listBean1 = (HomeCommonMarketBean.ListBean) data.get(position1);
                        // Any source other than mall, null included, takes the web branch, which
                        // appends the spu id and then sku_id to goodsDetailUrl.
                        if ("mall".equals(listBean1.getSource())) {
                            // 商城商品
                            GoodsDetailActivity.startByActivityType("", listBean1.getShopGoodsId());
                        } else {
                            // CRM商品
                            WebActivityJumpProxy.startWebActivity(context, H5Path.goodsDetailUrl + listBean1.getSpuId() + "&sku_id="
                                    + listBean1.getSkuId());
                        }
                    }
                }
            };
        } else {
            // With no goods the row is hidden and cleared, so no more card is shown either.
            recyclerView.setVisibility(View.GONE);
            ((HomeGroupBuyAdapter) recyclerView.getAdapter()).setNewData(new ArrayList<>());
        }
    }

    /**
     * Takes pageType and context from the given provider, reports a BannerClick event, then
     * navigates with ARouter.
     */
    public static void openCollageSpecial(HomeGroupBuyItemProvider provider, int position,
                                          String componentName, String componentId, String source, String shopId) {
        // 点上报
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("page_type", provider.pageType);
        sensorsHelper.add("banner_area", provider.context.getString(R.string.banner_clcik_area_operating));
        sensorsHelper.add("banner_type", provider.context.getString(R.string.banner_clcik_type_zone));
        sensorsHelper.add("banner_name", componentName);
        // position is the 0-based layout position, reported 1-based; banner_rank is fixed at 1 for
        // these entry points.
        sensorsHelper.add("banner_id", position + 1);
        sensorsHelper.add("banner_rank", "1");
        sensorsHelper.track2("BannerClick");
        // 打开 拼团专场
        ARouter.getInstance()
                .build("/view/collageSpecial")
                .withString("shop_id", shopId)
                .withString("goods_source", source)
                .withString("comment_id", componentId)
                .navigation();
    }

    @Override
    public final int getItemViewType() {
        // Fixed view type for this module; the health-foods provider in this document uses 17.
        return 18;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_recommend;
    }
}
