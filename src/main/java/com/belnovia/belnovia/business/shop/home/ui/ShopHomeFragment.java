/*
 * Shop home page fragment that shows the shop header, a banner, marketing entries, paged function
 * icons, category tabs with goods lists, and popup ads. initView2 finds the views, builds the
 * adapters and registers observers on an activity-scoped ShopHomeViewModel and a fragment-scoped
 * HomeViewModel. loadShopData fires the requests, and the results come back through those
 * observers, which fill each section. Loading starts when searchKeywordData emits a shop id in
 * onViewCreated, and again on pull-to-refresh. A main-request failure, or a shop status other than
 * 1, swaps the goods area for the paused view. A scroll listener uses titleBarHeight, set by
 * GoodsPagerHeightUpdater, to lock scrolling once the tab row reaches the title bar.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.HomeCustomerViewPager;
import com.belnovia.belnovia.business.home.JudgeNestedScrollView;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.GoodsListFragment;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;
import com.belnovia.belnovia.business.home.ui.HomeControlFragment;
import com.belnovia.belnovia.business.home.ui.HomeControlPagerAdapter;
import com.belnovia.belnovia.business.home.ui.HomeGoodsPagerAdapter;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.shop.home.model.ShopHomeBean;
import com.belnovia.belnovia.business.shop.home.viewmodel.ShopHomeViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商家主页页面
 */
public class ShopHomeFragment extends BaseFragment {
    /**
     * 布局刷新
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 刷新Header
     */
    public View refreshHeader;
    /**
     * 刷新时候滚动的容器
     */
    public JudgeNestedScrollView scrollView;
    /**
     * 店名左边箭头
     */
    public IconFontTextView shopNameLeftIcon;
    /**
     * Logo图标
     */
    public ImageView titleImage;
    /**
     * 店名
     */
    public TextView shopNameView;
    /**
     * 商家信息
     */
    public View shopInfoView;
    /**
     * 搜索外框
     */
    public View searchView;
    /**
     * 暂停营业、无商品
     */
    public View preserveView;
    /**
     * 商品外容器
     */
    public View goodsView;
    /**
     * 店铺广告
     */
    public Banner banner;
    /**
     * 营销入口RecyclerView
     */
    public RecyclerView marketRecyclerView;
    /**
     * 营销入口适配器
     */
    public HomeMarketingAdapter marketingAdapter;
    /**
     * 商品分类标题栏
     */
    public View homeTabLayout;
    /**
     * 滑动标题条
     */
    public PagerSlidingTabStrip categoryTabStrip;
    /**
     * 商品ViewPager
     */
    public HomeCustomerViewPager goodsViewPager;
    /**
     * 商品Fragment
     */
    public ArrayList goodsFragments;
    /**
     * 商品适配器
     */
    public HomeGoodsPagerAdapter goodsPagerAdapter;
    /**
     * 控制ViewPager
     */
    public ViewPager controlViewPager;
    /**
     * 控制ViewPager的指示器
     */
    public ViewPagerIndicator controlIndicator;
    /**
     * 控制ViewPager的子Fragment
     */
    public ArrayList controlFragments;
    /**
     * 控制ViewPager的适配器
     */
    public HomeControlPagerAdapter controlPagerAdapter;

    /**
     * 首页共用接口模块（广告、分类）
     */
    public HomeViewModel homeViewModel;
    /**
     * 商家信息模块池，管理着标题栏、商品搜索框的关键字数据
     */
    public ShopHomeViewModel shopViewModel;

    /**
     * 标题栏的高度，用于处理判断是否吸顶
     */
    public int titleBarHeight = 0;

    /**
     * 商家ID
     */
    public String shopId;

    /**
     * 记录当前点击第几个导航的位置
     */
    public int currentTabPosition;

    public static final int DEFAULT_POSITION = 0;

    /**
     * 初始化View
     *
     * @param contentView 基础布局view
     */
    @Override
    public final void initView2(View contentView) {
        // The cast requires the host activity to be ShopHomeActivity; any other host throws
        // ClassCastException.
        shopId = ((ShopHomeActivity) getActivity()).shopId;

        // 刷新
        refreshLayout = contentView.findViewById(R.id.smart_refresh_app_home);
        refreshHeader = contentView.findViewById(R.id.rl_refresh_header);
        refreshLayout.g = 1000;
        // Only pull-to-refresh is used; the goods lists are paged inside the ViewPager.
        refreshLayout.setEnableLoadMore(false);
        // Pulling reloads every section; finishRefresh(5000) ends the refresh animation after at
        // most 5 s, in case the shopHomeData observer or the error callback has not ended it
        // sooner.
        refreshLayout.W = layout -> {
            loadShopData(this);
            // 更新加载效果
            refreshLayout.finishRefresh(5000);
        };

        // 标题
        titleImage = contentView.findViewById(R.id.iv_app_shop_home_title);
        shopNameView = contentView.findViewById(R.id.tv_shop_name);
        shopNameLeftIcon = contentView.findViewById(R.id.tv_shop_name_left_icon);
        preserveView = contentView.findViewById(R.id.ll_shop_preserve);
        goodsView = contentView.findViewById(R.id.shop_goods_ll);
        shopInfoView = contentView.findViewById(R.id.rl_shop_info);
        searchView = contentView.findViewById(R.id.ll_shop_home_search);

        // The back arrow closes the whole host activity.
        shopNameLeftIcon.setOnClickListener(view -> getActivity().finish());

        // 商品搜索
        searchView.setOnClickListener(v -> {
            // 神策埋点
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_title", getString(R.string.title_app_activity_shop_home));
            sensorsHelper.track2("SearchColumClick");
            // The search page is opened scoped to this shop through the shop_id extra.
            ARouter.getInstance().build("/view/search")
                    .withString("shop_id", shopId)
                    .navigation();
        });

        // 广告区域
        banner = contentView.findViewById(R.id.shop_home_banner);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        // The banner starts cleared and hidden; it only becomes visible once bannersLiveData
        // delivers a non-empty list.
        ShareItemClickHandler.clearBanner(banner);
        banner.setVisibility(View.GONE);

        // 营销入口区域
        marketRecyclerView = contentView.findViewById(R.id.rv_app_home_market);
        // Starts with an empty list; commonMarketLiveData replaces the data later.
        marketingAdapter = new HomeMarketingAdapter(this,
                getString(R.string.banner_clcik_page_shop),
                new ArrayList<>(), shopId, "shop_home");
        LinearLayoutManager marketingLayoutManager = new LinearLayoutManager(activity);
        marketRecyclerView.setLayoutManager(marketingLayoutManager);
        marketRecyclerView.setAdapter(marketingAdapter);

        // 导航栏
        homeTabLayout = contentView.findViewById(R.id.home_tab_ll);
        categoryTabStrip = contentView.findViewById(R.id.tab_app_home_category);
        // 商品列表
        goodsViewPager = contentView.findViewById(R.id.vp_app_home_goods);
        // 一级导航 -> 子导航Fragment
        goodsFragments = new ArrayList<>();
        // 商品 Adapter
        goodsPagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), goodsFragments);
        // The adapter and bindCategories both use the same goodsFragments list, so bindCategories
        // refills this instance instead of replacing it.
        goodsViewPager.setAdapter(goodsPagerAdapter);
        // -> 导航栏
        categoryTabStrip.setViewPager(goodsViewPager);

        goodsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // nothing to do
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that the event-bus handler can allow only forward switches.
                currentTabPosition = position;
                // 神策埋点
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", getString(R.string.banner_clcik_page_shop));
                sensorsHelper.add("banner_area", getString(R.string.banner_clcik_area_tab));
                sensorsHelper.add("banner_type", getString(R.string.banner_clcik_type_tab));
                sensorsHelper.add("banner_name", goodsPagerAdapter.getPageTitle(position));
                // banner_id and banner_rank are both 1-based; selecting the third tab (position 2)
                // sends 3.
                sensorsHelper.add("banner_id", position + 1);
                sensorsHelper.add("banner_rank", position + 1);
                sensorsHelper.track2("BannerClick");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // nothing to do.
            }
        });

        scrollView = contentView.findViewById(R.id.sv_app_home);

        // Posted so that it runs after layout, when homeTabLayout.getHeight() is known;
        // bindCategories posts it again once the tab row becomes visible.
        categoryTabStrip.post(new GoodsPagerHeightUpdater(this));

        // 导航栏吸顶时关闭ScrollView与商品ViewPager的滑动，否则打开
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // On-screen y of the tab row. If it is above titleBarHeight, the row counts as pinned.
            // Example: titleBarHeight 210 and tab y 180 gives pinned, with 10dp elevation and both
            // the outer scroll view and the goods pager set not to scroll. While titleBarHeight is
            // still 0, a tab y of 0 or more never counts as pinned.
            final int[] tabOnScreenPosition = new int[2];
            homeTabLayout.getLocationOnScreen(tabOnScreenPosition);
            int tabYPosition = tabOnScreenPosition[1];
            if (tabYPosition < ShopHomeFragment.this.titleBarHeight) {
                homeTabLayout.setElevation(UiUtil.dp2px(activity, 10.0F));
                scrollView.setNeedScroll(false);
                goodsViewPager.setNeedScroll(false);
            } else {
                homeTabLayout.setElevation(UiUtil.dp2px(activity, 0.0F));
                goodsViewPager.setNeedScroll(true);
                scrollView.setNeedScroll(true);
            }
        });

        // 功能区域
        controlViewPager = contentView.findViewById(R.id.vp_app_home_control);
        controlIndicator = contentView.findViewById(R.id.indicator_app_home_control);
        // 功能区Fragment
        controlFragments = new ArrayList<>();
        // 功能区 Adapter
        controlPagerAdapter = new HomeControlPagerAdapter(getChildFragmentManager(), controlFragments);

        controlViewPager.setAdapter(controlPagerAdapter);

        // 主数据池
        shopViewModel = new ViewModelProvider(requireActivity()).get(ShopHomeViewModel.class);
        // 广告、分类等数据池
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Each shop emission refreshes the header and the click targets, then picks the paused
        // view or the goods view.
        shopViewModel.shopHomeData.observe(this, shopHomeBean -> {
            // 停止加载动画和更新加载时间
            refreshLayout.finishRefresh();

            // A missing logo falls back to an empty URL, so the image loader shows the
            // placeholder.
            ShopHomeBean.LogoBean logoBean = shopHomeBean.getLogo();
            String logo;
            if (logoBean != null) {
                // 获取商家Logo路径
                logo = shopHomeBean.getLogo().getSmall();
            } else {
                logo = "";
            }

            // Stays empty when the shop has no business license.
            String shopLicense = "";
            if (shopHomeBean.getBusinessLicense() != null) {
                // 获取营业执照
                shopLicense = shopHomeBean.getBusinessLicense().getBig();
            }

            // 店铺头像
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = titleImage;
            builder.url = logo;
            builder.placeholderResId = R.drawable.app_head_portrait_default;
            g_2.g(builder);
            // 店名
            UiUtil.setTextOrEmpty(shopNameView, shopHomeBean.getName());
            // titleData gets at most 6 characters plus "..."; an 8-character name becomes its
            // first 6 characters followed by "...". An empty name leaves titleData unchanged.
            if (!TextUtils.isEmpty(shopHomeBean.getName())) {
                shopNameView.setText(shopHomeBean.getName());
                shopViewModel.titleData.setValue(subStr(shopHomeBean.getName(), 0, 6));
            }

            // Copied into a final local so that the click lambda can capture it.
            final String lastShopLicense = shopLicense;
            // The listener is replaced on each emission, so it always opens the info page with the
            // latest shop values.
            shopInfoView.setOnClickListener(v -> ARouter.getInstance()
                    .build("/view/shop_info")
                    .withString("key_shop_name", shopHomeBean.getName())
                    .withString("key_shop_logo", logo)
                    .withString("key_shop_desc", shopHomeBean.getDescrption())
                    .withString("key_shop_license", lastShopLicense)
                    .withString("key_shop_phone", shopHomeBean.getCustomerServiceTelephone())
                    .navigation());

            // 商家状态非1时显示暂停营业
            if (shopHomeBean.getStatus() != 1) {
                // Any status other than 1 hides the goods and skips the popup-ad request.
                showPreserveState(this);
            } else {
                preserveView.setVisibility(View.GONE);
                goodsView.setVisibility(View.VISIBLE);
                // 加载广告
                HomeLocationForm form = new HomeLocationForm();
                form.setPosition("shop_home");
                form.setShopId(shopId);
                // The result arrives through advertisingLiveData; the callback itself does
                // nothing.
                homeViewModel.fetchAdvertising(form, (throwable, observerType, response) -> {
                });
            }

        });

        // 广告轮询图
        homeViewModel.bannersLiveData.observe(this, list -> {
            // A null list clears the banner. An empty list is passed to update but leaves the
            // visibility unchanged.
            if (list == null) {
                ShareItemClickHandler.clearBanner(banner);
            } else {
                ArrayList<String> bannerImages = new ArrayList<>();
                for (HomeBannerBean.ListBean item : list) {
                    bannerImages.add(item.getIcon());
                }
                // 更新Banner数据
                banner.update(bannerImages);
                // The click listener reads positions from the same list whose icons were just
                // shown, so the indexes match.
                if (bannerImages.size() != 0) {
                    banner.setVisibility(View.VISIBLE);
                    // 设置轮播图点击回调
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // Entries without a jump URL ignore clicks and are not tracked.
                            if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                // 神策埋点
                                SensorsHelper sensorsHelper = new SensorsHelper();
                                sensorsHelper.add("page_type", getString(R.string.title_app_activity_shop_home));
                                sensorsHelper.add("banner_area", getString(R.string.banner_clcik_area_shuffling));
                                sensorsHelper.add("banner_type", getString(R.string.banner_clcik_type_shuffling));
                                sensorsHelper.add("banner_name", list.get(position).getTitle());
                                sensorsHelper.add("banner_id", list.get(position).getId() + "");
                                sensorsHelper.add("banner_rank", position + 1);
                                sensorsHelper.track2("BannerClick");
                                ActivityJumpProxy.startActivityByUrl(activity,
                                        list.get(position).getJumpUrl(),
                                        "shop");
                            }
                        }
                    });
                }
            }
        });

        // 子导航
        homeViewModel.categoryLiveData.observe(this, list -> ShopHomeFragment.bindCategories(this, list));

        // 营销入口区域
        homeViewModel.commonMarketLiveData.observe(this, list -> {
            marketingAdapter.setNewData(list);
        });

        // 弹窗广告
        homeViewModel.advertisingLiveData.observe(this, listData -> {
            // A null list means no popup; an empty list also shows nothing.
            if (listData.getList() == null) {
                return;
            }
            if (listData.getList().size() > 0) {
                final List<HomeAdvertisingBean.ListBean> list = listData.getList();
                // 判断是否已经弹过
                String key = RequestConstant.siteId + "_home_pop_ids";
                List<String> showAds = SharedPreferencesHelper.getInstance(activity).getStringList(key);
                Iterator<HomeAdvertisingBean.ListBean> iter = list.iterator();
                while (iter.hasNext()) {
                    HomeAdvertisingBean.ListBean value = iter.next();
                    if (value != null && !showAds.contains(value.getId() + "")) {
                        showAds.add(value.getId() + "");
                    } else {
                        // This also runs when value is null, and that null entry is then
                        // removed.
                        if (value == null || TextUtils.equals("1", value.getFrequency())) {
                            iter.remove();
                        }

                    }
                }
                // Saving and showing happen only if at least one ad is left. The first ad is
                // shown, and each dismissal chains to the next through showAdvertisingDialog.
                if (list.size() > 0) {
                    SharedPreferencesHelper.getInstance(activity).putStringList(key, new ArrayList<>(showAds));
                    // 展示广告
                    HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
                    dialogFragment.setup(list.get(0), 0, new HomeAdvertisingDialogFragment.DismissListener() {
                        @Override
                        public void onDismissed(int pos) {
                            // 递归
                            showAdvertisingDialog(ShopHomeFragment.this, list, pos);
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), "");
                }
            }
        });

        // 功能区域
        homeViewModel.iconsLiveData.observe(this, data -> {
            // Null or empty data clears every function page and the pager.
            if (data == null || data.size() == 0) {
                controlFragments.clear();
                controlPagerAdapter.notifyDataSetChanged();
                return;
            }
            int size = data.size();
            controlFragments.clear();
            // 1 to 4 icons give one page with the true flag, 5 to 8 give one page with false, and
            // more than 8 are split into pages of 8.
            if (size <= 4) {
                // 一页
                controlFragments.add(HomeControlFragment.newInstance(data, true, getResources().getString(R.string.banner_clcik_page_shop)));
            } else if (size <= 8) {
                // 一页
                controlFragments.add(HomeControlFragment.newInstance(data, false, getResources().getString(R.string.banner_clcik_page_shop)));
            } else {
                // 大于8个，8个组成一页
                // 有余数，则页数加1
                int pageCount = (size % 8) > 0 ? (size / 8 + 1) : size / 8;
                for (int i = 0; i < pageCount; i++) {
                    // 最后一页不足8个时截到末尾
                    int end = i * 8 + 8;
                    if (end > size) {
                        end = size;
                    }
                    // Copies the slice so that each page holds its own list and not a view of
                    // data.
                    List middleList = new ArrayList<>(data.subList(i * 8, end));
                    controlFragments.add(HomeControlFragment.newInstance(middleList, false, getResources().getString(R.string.banner_clcik_page_shop)));
                }
            }

            // 判断滑动条目数>1,显示ViewPagerIndicator
            if (controlFragments.size() > 1) {
                controlIndicator.setVisibility(View.VISIBLE);
                controlIndicator.bindViewPager(controlViewPager);
            } else {
                controlIndicator.setVisibility(View.GONE);
            }
            controlPagerAdapter.notifyDataSetChanged();
            // The limit equals the page count, so every function page stays alive.
            controlViewPager.setOffscreenPageLimit(controlFragments.size());
        });

        LiveEventBus.get("event_bus_key_switch_next_view_pager", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer index) {
                        // Only forward switches are applied. Example: with the current tab at 2,
                        // index 3 switches with animation, while index 1 or 2 is ignored.
                        if (index != null && index > currentTabPosition) {
                            goodsViewPager.setCurrentItem(index, true);
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads shopViewModel, so it relies on initView2 having assigned it. Each id emitted
        // replaces shopId and reloads every section for that shop.
        shopViewModel.searchKeywordData.observe(getViewLifecycleOwner(), shopID -> {
            shopId = shopID;
            loadShopData(this);
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_shop_home;
    }

    /**
     * 显示弹窗广告
     *
     * @param advertisingBeans 广告
     * @param pos              指针
     */
    public static void showAdvertisingDialog(@NonNull ShopHomeFragment fragment, @NonNull List<HomeAdvertisingBean.ListBean> advertisingBeans, int pos) {
        // Shows the ad after pos, if there is one, and chains again on dismissal until the list
        // ends. Example: with 3 ads, pos 0 shows index 1, pos 1 shows index 2, and pos 2 stops
        // because 3 > 3 is false.
        if (advertisingBeans.size() > pos + 1) {
            // 展示广告
            final int nextPos = pos + 1;
            HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
            dialogFragment.setup(advertisingBeans.get(nextPos), nextPos, new HomeAdvertisingDialogFragment.DismissListener() {
                @Override
                public void onDismissed(int pos) {
                    // 递归
                    showAdvertisingDialog(fragment, advertisingBeans, pos);
                }
            });
            // Each dialog in the chain gets a tag built from pos; the first dialog uses "".
            dialogFragment.show(fragment.getChildFragmentManager(), "" + pos);
        }
    }

    /**
     * 加载商店主页数据
     */
    public static void loadShopData(ShopHomeFragment fragment) {
        // Success reaches the shopHomeData observer. The error callback stops the refresh
        // animation and shows the paused view instead of goods.
        fragment.shopViewModel.loadShopHome(fragment.shopId, ((throwable, observerType, response) -> {
            // 停止加载动画和更新加载时间
            fragment.refreshLayout.finishRefresh();
            // 处理主数据请求失败情况，需要呈现异常界面
            showPreserveState(fragment);
        }));

        // Results for this call and the next two arrive through bannersLiveData,
        // commonMarketLiveData and categoryLiveData, which initView2 observes.
        fragment.homeViewModel.fetchBanners(fragment.shopId, "shop_home", "");

        fragment.homeViewModel.fetchMarketingModules(fragment.shopId, "shop_home", () -> {
        });

        // 子导航
        fragment.homeViewModel.fetchCategoryByPosition("shop_home", fragment.shopId, (throwable, observerType, response) -> {
            HomeCategoryBean categoryBean = new HomeCategoryBean();
            ArrayList<HomeCategoryBean.ListBean> categoryBeans = new ArrayList<>();
            HomeCategoryBean.ListBean listBean = new HomeCategoryBean.ListBean();
            listBean.setName(fragment.getResources().getString(R.string.shop_tab_title));
            categoryBeans.add(listBean);
            categoryBean.setList(categoryBeans);
            categoryBean.setFromType(2);
            // 请求失败时只显示一个商品Tab
            bindCategories(fragment, categoryBean);
        });

        // Results arrive through iconsLiveData, which splits them into pages of up to 8.
        fragment.homeViewModel.fetchHomeIcons("shop_home", fragment.shopId, "");
    }

    /**
     * 左边文字需末尾截取
     *
     * @param text      被截取的字符串
     * @param interrupt 截取到第几个字符
     * @return 截取后的字符串
     */
    private String subStr(String text, int startIndex, int interrupt) {
        // Text longer than interrupt is cut to substring(startIndex, interrupt) plus "...", and
        // shorter or equal text is returned as is. A null text throws.
        String subStr = "";
        if (text.length() > interrupt) {
            final String POINT = "...";
            subStr = text.substring(startIndex, interrupt) + POINT;
            return subStr;
        }
        return text;
    }

    /**
     * 显示分类栏目
     */
    public static void bindCategories(@NonNull ShopHomeFragment fragment, @NonNull HomeCategoryBean categoryData) {
        // Rebuilds one GoodsListFragment per category, passing its index and whether it is the
        // last one. The adapter's categories and fragments are replaced before
        // notifyDataSetChanged so that the titles and pages stay in step.
        final List<HomeCategoryBean.ListBean> list = categoryData.getList();
        fragment.homeTabLayout.setVisibility(View.VISIBLE);
        fragment.goodsFragments.clear();
        for (int i = 0; i < list.size(); i++) {
            fragment.goodsFragments.add(GoodsListFragment.newInstance(
                    list.get(i).getId(),
                    categoryData.getFromType(),
                    "shop_home",
                    fragment.shopId,
                    i,
                    (i == (list.size() - 1))));
        }
        HomeGoodsPagerAdapter adapter = fragment.goodsPagerAdapter;
        adapter.categories = list;
        adapter.fragments = fragment.goodsFragments;
        adapter.notifyDataSetChanged();
        // The limit equals the category count, so every goods page stays alive.
        fragment.goodsViewPager.setOffscreenPageLimit(list.size());

        // The tab row has just been made visible, so the pager height is computed again from its
        // current height.
        fragment.categoryTabStrip.post(new GoodsPagerHeightUpdater(fragment));
    }

    /**
     * 暂停营业
     */
    public static void showPreserveState(ShopHomeFragment fragment) {
        // Used both for a paused shop and for a failed main request.
        fragment.preserveView.setVisibility(View.VISIBLE);
        fragment.goodsView.setVisibility(View.GONE);
    }

}
