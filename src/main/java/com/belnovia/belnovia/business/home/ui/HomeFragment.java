/*
 * Builds the e-commerce home screen: it binds the title bar, search box, site label, cart badge
 * and a tabbed ViewPager of goods, then feeds them from HomeViewModel and GoodsDetailViewModel
 * LiveData. The ViewModels are created first in initView2 because loadData and every observer use
 * them. Ad popups are filtered against a per-site SharedPreferences cache, and the rest are then
 * shown one after another through HomeAdvertisingDismissListener calling back into
 * showAdvertisingDialog. Login, logout, login-jump and location events from LiveEventBus update
 * the shared pendingLoginAction and needReload fields. onUserVisibleChanged reads those fields to
 * reload data, refresh the cart count and log a page view each time the page becomes visible
 * again.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.model.HomeHeaderBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 首页-电商首页
 */
@SensorsDataFragmentTitle(title = "电商首页")
public class HomeFragment extends BaseFragment {


    /**
     * 根布局
     */
    public ViewGroup rootView;
    /**
     * tab布局
     */
    public View tabLayout;
    /**
     * 分类tab
     */
    public PagerSlidingTabStrip categoryTabStrip;
    /**
     * 商品列表viewPager
     */
    public ViewPager goodsViewPager;
    /**
     * 搜索内容布局
     */
    public View searchLayout;
    /**
     * 搜索内容
     */
    public TextView searchTextView;

    /**
     * 标题栏背景布局
     */
    public LinearLayout colorContainer;

    /**
     * 分类商品列表适配器
     */
    public HomeGoodsPagerAdapter goodsPagerAdapter;

    /**
     * 首页viewModel
     */
    public HomeViewModel homeViewModel;

    /**
     * 商品详情viewModel
     */
    public GoodsDetailViewModel goodsDetailViewModel;

    /**
     * 默认tab的位置
     */
    public static final int DEFAULT_INDEX = 0;

     /**
     * 全部分类
     */
    public View categoryAllView;
    /**
     * 购物车数量
     */
    public SuperButton cartNumButton;
    /**
     * 购物车
     */
    public View cartView;
    /**
     * 登录成功后待执行的动作
     */
    public LoginSuccessAction pendingLoginAction;

    /**
     * 当前区域名
     */
    public TextView siteTextView;

    /**
     * 站点id
     */
    public int siteId;

    /**
     * 登录状态变化后重新加载数据的标记
     */
    public boolean needReload = false;
    /**
     * 二维码
     */
    public ImageView qrCodeImage;

    /**
     * 顶部活动背景
     */
    public ImageView topActivityBgView;

    /**
     * 搜索背景
     */
    public View searchBgColorView;


    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_home;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
    }

    public ArrayList fragments;

    @Override
    public final void initView2(View view) {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        rootView = (ViewGroup) view;
        colorContainer = view.findViewById(R.id.ll_app_home_color_container);
        tabLayout = view.findViewById(R.id.home_tab_ll);
        categoryTabStrip = view.findViewById(R.id.tab_app_home_category);
        goodsViewPager = view.findViewById(R.id.vp_app_home_goods);
        searchLayout = view.findViewById(R.id.ll_home_search);
        searchTextView = view.findViewById(R.id.tv_app_home_search);
        ImageView homeBgTop = view.findViewById(R.id.iv_app_home_big_promotion_suspend_index);

        categoryAllView = view.findViewById(R.id.ll_home_category_all);
        // The "all categories" entry uses a shared static click handler, while the cart, QR code
        // and site views use HomeClickListener instances that differ only by the int code passed
        // in (0, 1, 2).
        categoryAllView.setOnClickListener(ViewClickDispatcher.clickHandler17);
        cartNumButton = view.findViewById(R.id.tv_app_platform_home_shop_num);
        qrCodeImage = view.findViewById(R.id.ima_app_home_qr_code);
        cartView = view.findViewById(R.id.col_app_home_cart);
        cartView.setOnClickListener(new HomeClickListener(this, 0));
        qrCodeImage.setOnClickListener(new HomeClickListener(this, 1));
        siteTextView = view.findViewById(R.id.tv_home_site);
        LinearLayout siteView = view.findViewById(R.id.ll_home_site);
        siteView.setOnClickListener(new HomeClickListener(this, 2));
        // Fills the site label from the stored city before any location event arrives, so the
        // label is never left blank on first show.
        refreshSiteName();
        topActivityBgView = view.findViewById(R.id.iv_home_top_activity_bg);
        searchBgColorView = view.findViewById(R.id.iv_home_top_activity_search_bg_color);
        // Throws at once if the fragment is not attached, and the cast fails if the host is not
        // MainActivity.
        Objects.requireNonNull((MainActivity) getActivity());
        colorContainer.setBackground(getResources().getDrawable(R.drawable.app_shape_home_title_bg, null));
        // The activity background and search background views start hidden. The search background
        // view is later handed to the market tab as its sticky header.
        searchBgColorView.setVisibility(View.GONE);
        topActivityBgView.setVisibility(View.GONE);
        SearchClickListener listener = new SearchClickListener();
        searchLayout.setOnClickListener(listener);
        searchTextView.setOnClickListener(listener);

        // The same list instance is shared with the adapter and is refilled in place by the
        // category observer, so the adapter and this field always point at one list.
        fragments = new ArrayList<>();
        goodsPagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), fragments);
        goodsViewPager.setAdapter(goodsPagerAdapter);
        // The tab strip takes its titles from the adapter's getPageTitle, so it must be linked
        // after setAdapter.
        categoryTabStrip.setViewPager(goodsViewPager);
        goodsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change is reported as a ChannelClick analytics event, with the tab
                // title as channel_type.
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("channel_name", "商品分类频道");
                sensorsHelper.add("channel_type", goodsPagerAdapter.getPageTitle(position));
                sensorsHelper.track2("ChannelClick");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // initSiteAndPermission gets this fragment, and loadData then requests categories and ads
        // for the stored site id.
        homeViewModel.initSiteAndPermission(this);
        loadData();

        homeViewModel.categoryLiveData.observe(this, new Observer<HomeCategoryBean>() {
            @Override
            public void onChanged(HomeCategoryBean homeCategoryBean) {
                // The observer ignores the received bean's contents and always rebuilds exactly
                // one tab, "为你精选", backed by a new HomeTabMarketFragment. Clearing fragments first
                // keeps a second emission from adding a duplicate page.
                ArrayList<HomeCategoryBean.ListBean> list = new ArrayList<>();
                fragments.clear();
                HomeCategoryBean.ListBean bean = new HomeCategoryBean.ListBean();
                bean.setName("为你精选");
                //默认加上营销和为你精选tab
                list.add(DEFAULT_INDEX, bean);
                HomeTabMarketFragment homeTabMarketFragment = new HomeTabMarketFragment();
                homeTabMarketFragment.stickyHeaderView = searchBgColorView;
                fragments.add(homeTabMarketFragment);

                goodsPagerAdapter.categories = list;
                goodsPagerAdapter.fragments = fragments;
                goodsPagerAdapter.notifyDataSetChanged();
                // Keeps every tab page alive off screen. With the single tab built above, the
                // limit is 1.
                goodsViewPager.setOffscreenPageLimit(list.size());
            }
        });

        homeViewModel.headerLiveData.observe(this, new Observer<HomeHeaderBean>() {
            @Override
            public void onChanged(HomeHeaderBean homeHeaderBean) {
                if (homeHeaderBean != null) {
                    // The search word is cached so SearchClickListener can pass it to the search
                    // page. It stays null until header data arrives.
                    searchWord = homeHeaderBean.getSearchWord();
                    UiUtil.setTextOrEmpty(searchTextView, homeHeaderBean.getSearchWord());
                }
            }
        });

        //角标变更
        goodsDetailViewModel.shopCartCountLiveData.observe(this, new HomeSiteCartObserver(this, 1));
        // Cart badge updates go through HomeSiteCartObserver with code 1. The site location below
        // uses the same class with code 0.
        homeViewModel.advertisingLiveData.observe(this, new Observer<HomeAdvertisingBean>() {
            @Override
            public void onChanged(HomeAdvertisingBean advertisingBean) {
                //显示广告窗
                if (visible && advertisingBean.getList() != null && advertisingBean.getList().size() > 0) {
                    List<HomeAdvertisingBean.ListBean> list = advertisingBean.getList();
                    // The seen-popup cache is kept per RequestConstant.siteId, so each site tracks
                    // its own shown ids as strings.
                    String cacheKey = RequestConstant.siteId + "_home_pop_ids";
                    ArrayList<String> cache = SharedPreferencesHelper.getInstance(activity).getStringList(cacheKey);
                    Iterator<HomeAdvertisingBean.ListBean> it = list.iterator();
                    // Example: the cache holds "5", and the list has id 5 with frequency "1" and
                    // id 7. Id 5 is already cached and shown-once, so it is removed. Id 7 is new,
                    // so it is added to the cache and kept. The list becomes [7] and the cache
                    // becomes ["5","7"]. Null items skip both checks and stay in the list.
                    while (it.hasNext()) {
                        HomeAdvertisingBean.ListBean item = it.next();
                        //未显示过的弹窗加入缓存
                        if (item != null && !cache.contains(item.getId() + "")) {
                            cache.add(item.getId() + "");
                            continue;
                        }
                        //如果包含在缓存中,并且为仅显示一次则删除
                        if (item != null && TextUtils.equals("1", item.getFrequency())) {
                            it.remove();
                        }
                    }
                    // The cache is written back only when something is left to show, so ids added
                    // in this pass are not saved if every item was removed.
                    if (list.size() > 0) {
                        SharedPreferencesHelper.getInstance(activity).putStringList(cacheKey, cache);
                        // The first remaining item picks the dialog type: a coupon popup with
                        // couponType 1 uses the single-coupon dialog (imgUrl), other coupon types
                        // use the coupon-list dialog (couponImgUrl), and anything else uses the
                        // generic dialog. Each dialog gets index 0 and a dismiss listener holding
                        // the whole list, so the next popup can follow.
                        if (list.get(0) != null && "coupon_popup".equals(list.get(0).getType())) {
                            if (list.get(0).getCouponType() == 1) {
                                HomeCouponAdvertisingDialogFragment fragment = new HomeCouponAdvertisingDialogFragment();
                                fragment.setData(list.get(0).getImgUrl(), list.get(0).getCouponList(), 0, new HomeAdvertisingDismissListener(HomeFragment.this, list, 0));
                                fragment.show(getChildFragmentManager(), "");
                            } else {
                                HomeCouponListAdvertisingDialogFragment fragment = new HomeCouponListAdvertisingDialogFragment();
                                fragment.setData(list.get(0).getCouponImgUrl(), list.get(0).getCouponList(), 0, new HomeAdvertisingDismissListener(HomeFragment.this, list, 1));
                                fragment.show(getChildFragmentManager(), "");
                            }
                        } else {
                            HomeAdvertisingDialogFragment fragment = new HomeAdvertisingDialogFragment();
                            fragment.setup(list.get(0), 0, new HomeAdvertisingDismissListener(HomeFragment.this, list, 2));
                            fragment.show(getChildFragmentManager(), "");
                        }
                    }
                }
            }
        });
        homeViewModel.siteLocationLiveData.observe(this, new HomeSiteCartObserver(this, 0));
        LiveEventBus
                .get("event_bus_cancel_login_action", LoginActionCancelEventBean.class)
                .observe(this, new Observer<LoginActionCancelEventBean>() {
                    @Override
                    public void onChanged(LoginActionCancelEventBean loginActionCancelEventBean) {
                        //用户在登录页主动退出,或触发页不是首页,则取消待执行的动作
                        if (loginActionCancelEventBean != null && (loginActionCancelEventBean.isQuiteLogin()
                                || !TextUtils.equals(loginActionCancelEventBean.getTriggerPage(), "home"))) {
                            pendingLoginAction = null;
                        }
                    }
                });
        LiveEventBus
                .get("event_bus_logout", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Logout only marks the data stale. The actual reload waits until the page
                        // next becomes visible in onUserVisibleChanged.
                        needReload = true;
                    }
                });

        LiveEventBus
                .get("event_bus_login", LoginEventBusBean.class)
                .observe(this, new Observer<LoginEventBusBean>() {
                    @Override
                    public void onChanged(LoginEventBusBean event) {
                        // A deferred action is run once and then cleared, so a later login event
                        // cannot repeat it.
                        if (pendingLoginAction != null) {
                            pendingLoginAction.onLoginSuccess();
                            pendingLoginAction = null;
                        }
                        needReload = true;
                    }
                });
        LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class)
                .observe(this, new Observer<ActivityJumpEventBean>() {
                    @Override
                    public void onChanged(ActivityJumpEventBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                            // Only jumps started from home are deferred. The lambda captures the
                            // bean, so after login it opens that URL with "home" as the source
                            // page.
                            if (bean.getTriggerPage().equals("home")) {
                                pendingLoginAction = new LoginSuccessAction() {
                                    @Override
                                    public void onLoginSuccess() {
                                        ActivityJumpProxy.startActivityByUrl(activity, bean.getUrl(), "home");
                                    }
                                };
                            }
                        }
                    }
                });
        LiveEventBus.get("event_key_location_success", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                refreshSiteName();
            }
        });
        // The cart count is fetched once here and again each time the page becomes visible. Both
        // paths log E_commerceHomepageBrowse with the stored site and city, which fall back to the
        // defaults shown.
        loadCartCount();

        String siteName = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
        String cityName = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("Site", siteName);
        sensorsHelper.add("Position_City", cityName);
        sensorsHelper.track2("E_commerceHomepageBrowse");
    }

    public final void loadData() {
        // The site id defaults to 1 when none is stored. It is re-read on every call, so a reload
        // after a site change uses the new id.
        siteId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_site_id", 1);
        homeViewModel.fetchCategories();
        HomeLocationForm form = new HomeLocationForm();
        form.setPosition("site_home");
        form.setShopId("0");
        form.setSiteId(siteId);
        // Advertising errors are passed to an empty callback, so a failed fetch simply shows no
        // popups.
        homeViewModel.fetchAdvertising(form, (throwable, errorCode, errorMsg) -> {
        });
    }

    /**
     * Read by the advertising observer to stop popups from opening while the page is hidden. It
     * starts true, so popups can appear before the first visibility callback.
     */
    public boolean visible = true;

    @Override
    public final void onUserVisibleChanged(boolean isVisibleToUser) {
        // needReload is cleared before loadData runs, so a reload happens only once per login or
        // logout, however many times the page is shown afterwards.
        visible = isVisibleToUser;
        if (isVisibleToUser) {
            loadCartCount();
            if (needReload) {
                needReload = false;
                loadData();
            }
            // The stored track_key is reset to an empty string each time the home page is shown.
            SharedPreferencesHelper.getInstance(getActivity()).putString("track_key", "");
            String siteName = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
            String cityName = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("Site", siteName);
            sensorsHelper.add("Position_City", cityName);
            sensorsHelper.track2("E_commerceHomepageBrowse");
        }
    }

    /**
     * 加载购物车数量
     */
    public final void loadCartCount() {
        ReqShopCartCountForm shopCartCountForm = new ReqShopCartCountForm();
        // The request asks for cart type "0". The result is delivered to the shopCartCountLiveData
        // observer registered in initView2, and HomeTouristLoginObserver with code 3 gets the call
        // outcome.
        shopCartCountForm.setCartType("0");
        goodsDetailViewModel.loadShopCartCount(shopCartCountForm, new HomeTouristLoginObserver(this, 3));
    }

    public final void refreshSiteName() {
        String currentCity = SharedPreferencesHelper.getInstance(getActivity()).getString("mingqijia_city_SELECT");
        // If no city is stored or it is empty, the label shows "定位失败" instead.
        siteTextView.setText(TextUtils.isEmpty(currentCity) ? "定位失败" : currentCity);
    }

    /**
     * @param index 上一个已显示弹窗的索引,显示其后的一个
     */
    public final void showAdvertisingDialog(List<HomeAdvertisingBean.ListBean> list, int index) {
        // Shows only the item after index, and only if there is one. Example: with a list of size
        // 3, index 0 shows item 1 and index 2 shows nothing. The dialog type is chosen by the same
        // rules as the first popup. The fragment tag is the previous index, and the dismiss
        // listener codes 3–5 separate these calls from codes 0–2 used for the first popup.
        if (list.size() > index + 1) {
            int nextIndex = index + 1;
            // 优惠券
            if (list.get(nextIndex) != null && "coupon_popup".equals(list.get(nextIndex).getType())) {
                if (list.get(nextIndex).getCouponType() == 1) {
                    // 优惠券
                    HomeCouponAdvertisingDialogFragment fragment = new HomeCouponAdvertisingDialogFragment();
                    fragment.setData(list.get(nextIndex).getImgUrl(), list.get(nextIndex).getCouponList(), nextIndex, new HomeAdvertisingDismissListener(this, list, 3));
                    fragment.show(getChildFragmentManager(), "" + index);
                } else {
                    // 优惠券弹窗
                    HomeCouponListAdvertisingDialogFragment fragment = new HomeCouponListAdvertisingDialogFragment();
                    fragment.setData(list.get(nextIndex).getCouponImgUrl(), list.get(nextIndex).getCouponList(), nextIndex, new HomeAdvertisingDismissListener(this, list, 4));
                    fragment.show(getChildFragmentManager(), "" + index);
                }
            } else {
                // 通用弹窗
                HomeAdvertisingDialogFragment fragment = new HomeAdvertisingDialogFragment();
                fragment.setup(list.get(nextIndex), nextIndex, new HomeAdvertisingDismissListener(this, list, 5));
                fragment.show(getChildFragmentManager(), "" + index);
            }
        }
    }

    public String searchWord;

    /**
     * Inner (non-static) class, so it reads the fragment's current searchWord at click time rather
     * than a value fixed when the listener was created.
     */
    public class SearchClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_title", "电商首页");
            sensorsHelper.track2("SearchColumClick");
            ARouter.getInstance().build("/view/search")
                    .withString("key_search_words", searchWord)
                    .navigation(getContext());
        }
    }
}
