/*
 * Binds one home-page recommend module, which has a horizontal product list, a header icon or
 * "more" layout, and click routing for each of them. convert builds a fresh HomeRecommendAdapter
 * on every bind and fills it with a copy of the bean's list plus a trailing "more" entry, then
 * wires the listeners. The header, the "more" layout and the last list entry all call
 * handleItemClick, which records a tracking event and then opens a URL, a shop page or a product
 * list route. Product entries instead open an H5 or native goods detail page, chosen by their
 * source and event type.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.components.e_2;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.HomeRecommendAdapter;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐模块
 */
public class HomeRecommendItemProvider extends HomeBaseItemProvider {
    /**
     * Read only by handleItemClick, which passes it as shop_id to the product list route; the shop
     * route takes its id from activityContent instead.
     */
    public String shopId;
    /**
     * Passed unchanged as the position extra of the product list route; handleItemClick reaches it
     * through this.position because its own position parameter shadows it.
     */
    public String position;
    /**
     * Sent with every tracking event; in the URL branch it also decides whether "service" or
     * "home" is passed to startActivityByUrl.
     */
    public String pageType;

    /**
     * @param shopId 门店id
     * @param position 位置
     * @param pageType 页面类型
     */
    public HomeRecommendItemProvider(String shopId,String position,String pageType) {
        this.shopId = shopId;
        this.position=position;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeCommonMarketBean data, int postion) {
        HomeCommonMarketBean bean = (HomeCommonMarketBean) data;
        RecyclerView recyclerView = holder.getView(R.id.rv_app_home_recommend);
        ImageView icon = holder.getView(R.id.iv_app_home_recommend);
        // A new adapter is set on every bind, so the getAdapter() casts below always get this
        // HomeRecommendAdapter, and no listener from an earlier bind survives.
        HomeRecommendAdapter adapter = new HomeRecommendAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        bindViews(holder);
        bindTitleAndButton(bean);
        //有icon时显示icon,没有时显示更多按钮
        if (TextUtils.isEmpty(bean.getIcon())) {
            moreLayout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            moreLayout.setOnClickListener(v -> {
                // The layout position is read at click time, not at bind time, so tracking
                // reflects where the module sits when it is tapped.
                handleItemClick(bean.getJumpUrl(), holder.getLayoutPosition(), bean.getActivityType(), bean.getComponentName(), bean.getActivityContent(),bean.getComponentId());
            });
        } else {
            moreLayout.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = icon;
            builder.url = bean.getIcon();
            ImageLoaderOptions options = new ImageLoaderOptions(builder);
            options.load();
            icon.setOnClickListener(v -> {
                handleItemClick(bean.getJumpUrl(), holder.getLayoutPosition(), bean.getActivityType(), bean.getComponentName(), bean.getActivityContent(),bean.getComponentId());
            });
        }
        //是否显示列表
        if (bean.getList() != null && bean.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // 复制一份，避免重复绑定时在原数据中累加“更多”
            List<HomeCommonMarketBean.ListBean> list = new ArrayList<>(bean.getList());
            //增加最后一个item为“更多”
            HomeCommonMarketBean.ListBean more = new HomeCommonMarketBean.ListBean();
            more.setMoreButton(true);
            // For a bean with 3 products the list holds 4 entries, and index 3 is this marker,
            // which the click listener below detects by index.
            list.add(more);
            HomeRecommendAdapter homeRecommendAdapter = (HomeRecommendAdapter) recyclerView.getAdapter();
            homeRecommendAdapter.setNewData(list);
            homeRecommendAdapter.onItemClickListener = (adapter1, position) -> {
                // Inside this lambda, position is the clicked index in the list and not the field
                // of the same name.
                if (position == list.size() - 1) {
                    //点击“更多”时，打开二级页面, 处理跳转
                    handleItemClick(bean.getJumpUrl(), holder.getLayoutPosition(), bean.getActivityType(), bean.getComponentName(), bean.getActivityContent(),bean.getComponentId());
                } else {
                    List<HomeCommonMarketBean.ListBean> listItem = adapter1.data;
                    // If the adapter's data has no entry at the clicked index, the click does
                    // nothing.
                    if (listItem != null && listItem.size() > position) {
                        HomeCommonMarketBean.ListBean listBean = listItem.get(position);
                        // 判断source ："homemaking" h5 , 其他，原生
                        if ("homemaking".equals(listBean.getSource())) {
                            //h5
                            WebActivityJumpProxy.startWebActivity(context, H5Path.goodsDetailUrl + listBean.getSpuId());
                        } else {
                            //原生, 区分是否积分兑换
                            if (TextUtils.equals("jifen001", listBean.getEventType())) {
                                GoodsDetailActivity.startByEventType("jifen001", listBean.getShopGoodsId());
                            } else {
                                // Products without the "jifen001" event type pass an empty
                                // activity type.
                                GoodsDetailActivity.startByActivityType("", listBean.getShopGoodsId());
                            }
                        }
                    }
                }
            };
        } else {
            recyclerView.setVisibility(View.GONE);
            HomeRecommendAdapter homeRecommendAdapter = (HomeRecommendAdapter) recyclerView.getAdapter();
            // An empty list leaves the adapter with no rows when the module's list is null or
            // empty.
            homeRecommendAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * 处理item点击,跳转
     *
     * @param url              点击跳转连接地址
     * @param position         点击了第几个位置
     * @param activityType     活动类型
     * @param activityTitle    运营资源位名称
     * @param activityContent  店铺类型时作为门店id
     * @param componentId      组件id
     */
    private void handleItemClick(String url, int position, String activityType, String activityTitle, String activityContent,String componentId) {
        // The three branches are exclusive. A non-empty url takes priority over the activity type,
        // only "layout_shop" reaches the shop page, and every other case opens the product list.
        if (!TextUtils.isEmpty(url)) {
            //点击首页埋点
            SensorsHelper helper = new SensorsHelper();
            helper.add("page_type", pageType);
            helper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
            helper.add("banner_type", context.getString(R.string.banner_clcik_type_zone));
            helper.add("banner_name", activityTitle);
            // One-based, so a module at layout position 0 is tracked as banner 1.
            helper.add("banner_id", position + 1);
            helper.add("banner_rank", "1");
            helper.track2("BannerClick");
            // The boolean from e_2.z selects the source tag: "service" when it is true, otherwise
            // "home".
            ActivityJumpProxy.startActivityByUrl(context, url, e_2.z(context, R.string.sens_service_tab_title, pageType) ? "service" : "home");
        } else if (TextUtils.equals(activityType, "layout_shop")) {
            //神策：店铺点击
            SensorsHelper helper = new SensorsHelper();
            // The shop click event stores pageType under store_name and the module name as
            // page_title.
            helper.add("store_name", pageType);
            helper.add("page_title", activityTitle);
            helper.track2("ShopClick");
            //原生
            ARouter.getInstance().build("/view/shop")
                    .withString("shop_id", activityContent)
                    .navigation();
        } else {
            //点击首页埋点
            SensorsHelper helper = new SensorsHelper();
            helper.add("page_type", pageType);
            helper.add("banner_area", context.getString(R.string.banner_clcik_area_operating));
            helper.add("banner_type", context.getString(R.string.banner_clcik_type_zone));
            helper.add("banner_name", activityTitle);
            helper.add("banner_id", position + 1);
            helper.add("banner_rank", "1");
            helper.track2("BannerClick");
            //原生 列表
            ARouter.getInstance().build("/view/newProductList")
                    .withString("title", activityTitle)
                    .withString("activity_type", activityType)
                    .withString("shop_id", shopId)
                    .withString("comment_id", componentId)
                    .withString("position", this.position)
                    .navigation();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_home_recommend;
    }

    @Override
    public final int getItemViewType() {
        // View type key that matches this provider to its module beans; the two providers here use
        // 5 and 9.
        return 5;
    }

}
