/*
 * Home screen fragment. It builds a header of carousel, icon pager, marketing modules and notice
 * strip for a two-column recommendation grid, sets up pull-to-refresh and scroll effects, and then
 * loads its data. initView2 creates the view models and configures the header. It then registers
 * one observer per live data or event-bus channel and starts the first loads. Each observer writes
 * into the public fields declared here, which the helper classes in this package read and update.
 * Later loads come from visibility changes, load-more, and the refresh callback objects.
 */
package com.belnovia.belnovia.business.platformhome;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.CommonRefreshWebPHeader;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshCustomerFooter;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.calverex.smart.device.net.ui.view.ViewClickDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;
import com.belnovia.belnovia.business.home.ui.HomeControlPagerAdapter;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.message.mine.viewmodel.MessageCenterViewModel;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.LotteryViewModel;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.platformhome.viewmodel.HealthViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.HomeStaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.recommend.ui.RecommendAdapter;
import com.belnovia.belnovia.common.recommend.viewmodel.RecommendViewModel;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;
import com.belnovia.belnovia.widget.AttachImageView;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import app.bargain.listeners.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版首页
 */
@SensorsDataFragmentTitle(title = "平台首页")
public class OldPlatformHomeFragment extends BaseFragment {
    public static final int NO_FLAG = 0;

    public HomeViewModel homeViewModel;
    public RecommendViewModel recommendViewModel;
    public MessageCenterViewModel messageCenterViewModel;
    public LotteryViewModel lotteryViewModel;
    public HealthViewModel healthViewModel;

    public HomeMarketingAdapter marketingAdapter;
    public RecyclerView marketRecycler;

    public LoginSuccessAction loginSuccessAction;
    /**
     * Set elsewhere to defer a refresh. The scroll listener runs the refresh and clears this flag
     * once the list is back within 10 pixels of the top.
     */
    public boolean pendingRefresh;
    /**
     * True while the icon container is at full width. The resize animator writes it, and the
     * scroll listener reads it so it does not start the same animation twice.
     */
    public boolean controlShown = true;
    /**
     * Plays the same role as controlShown, for the message container.
     */
    public boolean marketShown = true;

    public AttachImageView dietitianImage;//营养师

    public Banner banner;
    public RecyclerView recommendRecycler;
    /**
     * One-based page number for recommendations. loadRecommend(true) resets it to 1, and load-more
     * calls request it as it stands.
     */
    public int recommendPage = 1;
    public RecommendAdapter recommendAdapter;
    public CustomerScrollTextView noticeTextView;
    public IconFontTextView newsArrow;
    public ConstraintLayoutShape noticeLayout;
    public ImageView noticeBackground;
    /**
     * Jump URL of the notice currently shown in the strip, kept current by the strip's switch
     * listener.
     */
    public String noticeJumpUrl;
    public SuperButton messageNumButton;

    /**
     * Full width of the icon container in pixels, set from the top-icon count: the 80 dimension
     * for two or more icons, the 40 dimension for one, and 0 for none.
     */
    public int controlMaxWidth;
    /**
     * Measured after layout by a posted task. It is the restore target for the message container
     * and the divisor when scaling its height.
     */
    public int messageWidth;
    public int messageHeight;
    /**
     * Measured icon-container height, scaled together with the width during the resize animation.
     */
    public int controlHeight;
    /**
     * Raw list of pager pages shared with controlPagerAdapter. Clearing or filling it and then
     * notifying the adapter rebuilds the pager.
     */
    public ArrayList controlFragments;
    public HomeControlPagerAdapter controlPagerAdapter;
    public ViewPager controlViewPager;
    public ViewPagerIndicator controlIndicator;//指示器

    /**
     * Latest today and other-day healthy-food replies, each written by its own observer and read
     * by the other.
     */
    public HealthFoodsBean healthFoodsFirst;
    public HealthFoodsBean healthFoodsSecond;

    public boolean userVisible;//Fragment可见状态
    /**
     * Estimated vertical scroll in pixels, rewritten on every scroll event.
     */
    public int scrollOffset = 0;//滑动偏移量


    public int siteId;//站点id
    public String siteName;//站点Name

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout and checks that every required view exists before building the
        // binding. Each lookup records its id first, so a missing view breaks out of the labelled
        // block with that id still set. The binding receives the root plus seven of the views; the
        // others are only checked for presence.
        View view = inflater.inflate(R.layout.app_fragment_old_platfrom_home, container, false);
        int id;
        missingId:
        {
            id = R.id.cl_app_platform_home_message;
            ConstraintLayout constraintContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintContainer == null) {
                break missingId;
            }
            id = R.id.cl_app_platform_home_shop_top;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cons_title;
            if ((ConstraintLayoutShape) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_app_home_scan_icon;
            if ((IconFontTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_app_home_search_icon;
            if ((IconFontTextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_dietitian;
            if ((AttachImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_float;
            AttachImageView attachImage = (AttachImageView) ViewBindings.findChildViewById(view, id);
            if (attachImage == null) {
                break missingId;
            }
            id = R.id.iv_home_logo;
            if ((ImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_home_top1;
            ImageView topImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (topImage == null) {
                break missingId;
            }
            id = R.id.iv_home_top2;
            ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (bottomImage == null) {
                break missingId;
            }
            id = R.id.ll_app_platform_home_search_top;
            if ((LinearLayoutShape) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_app_platform_home_top;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_dynamic_icon;
            LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.ll_home_search;
            if ((ConstraintLayoutShape) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rl_app_platform_home_refresh;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rl_app_recommend_recycler;
            if ((RecyclerView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_home_search;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_platform_home_message_num;
            if ((SuperButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_app_platform_home_shop_num_top;
            if ((SuperButton) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.v_app_user_center_title;
            View titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout's root element must be one.
            return new AppFragmentOldPlatfromHomeBinding((RelativeLayout) view, constraintContainer, attachImage,
                    topImage, bottomImage, listContainer, refreshLayout, titleView);
        }
        // Reached only through a break, when id still holds the missing view's id. The
        // NullPointerException names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView2(View view) {
        // View models are created before any observer is registered below, because every observe
        // call reads their live data fields.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);
        messageCenterViewModel = new ViewModelProvider(this).get(MessageCenterViewModel.class);
        lotteryViewModel = new ViewModelProvider(this).get(LotteryViewModel.class);
        healthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
        userVisible = true;
        //初始化布局
        dietitianImage = view.findViewById(R.id.iv_dietitian);
        // Dietitian, search and message clicks share one listener class, told apart by codes 0, 1
        // and 2.
        dietitianImage.setOnClickListener(new OldPlatformHomeClickListener(this, 0));

        //初始化轮播
        View headerView = LayoutInflater.from(activity).inflate(R.layout.app_plat_home_recommend_header, null);
        banner = headerView.findViewById(R.id.banner_app_home);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_ic_plat_banner_default));
        banner.setBannerDefaultBackground(R.drawable.app_ic_plat_banner_default);
        banner.setNeedChangeAnimation(true);
        banner.setBannerAnimation(Transformer.FadingPage);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms. Starting with an empty list leaves the banner blank until
        // the carousel observer supplies images.
        banner.setDelayTime(3000);
        banner.update(new ArrayList());

        //管理
        controlViewPager = headerView.findViewById(R.id.vp_app_home_control);
        controlIndicator = headerView.findViewById(R.id.indicator_app_home_control);
        controlFragments = new ArrayList();
        // The adapter gets the same list object that the icon observer later clears and refills.
        controlPagerAdapter = new HomeControlPagerAdapter(getChildFragmentManager(), controlFragments);
        controlViewPager.setAdapter(controlPagerAdapter);
        marketRecycler = headerView.findViewById(R.id.rv_app_platform_home_market);
        // Starts with an empty list. The row observers later update rows in place by adapter
        // position.
        marketingAdapter = new HomeMarketingAdapter(
                this, getString(R.string.sens_platform_home_name), new ArrayList<>(), "0", "site_home");
        LinearLayoutManager marketingAdapterLayoutManger = new LinearLayoutManager(getContext());
        marketRecycler.setLayoutManager(marketingAdapterLayoutManger);
        marketRecycler.setAdapter(marketingAdapter);
        //公告栏
        noticeTextView = headerView.findViewById(R.id.tv_switcher);
        noticeLayout = headerView.findViewById(R.id.cons_notice);
        noticeBackground = headerView.findViewById(R.id.iv_notice_bg);
        newsArrow = headerView.findViewById(R.id.tv_news_arrow);
        //底部推荐列表
        recommendRecycler = view.findViewById(R.id.rl_app_recommend_recycler);
        // Two columns, which the scroll listener's offset estimate and its two-slot array depend
        // on.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendRecycler.setLayoutManager(gridLayoutManager);

        HomeStaggeredDividerItemDecoration itemDecoration = new HomeStaggeredDividerItemDecoration(UiUtil.dp2px(activity, 16.0F),
                UiUtil.dp2px(activity, 5.0F));
        recommendRecycler.addItemDecoration(itemDecoration);
        ArrayList<RecommendInfo.ListBean> goodsList = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(goodsList, activity, getString(R.string.sens_platform_home_name));
        recommendAdapter.D(headerView);
        recommendAdapter.bindToRecyclerView(recommendRecycler);
        recommendAdapter.d = new HomeLoadMoreView();
        // Reaching the end of the list asks for more through loadRecommend(false).
        recommendAdapter.setOnLoadMoreListener(new OldPlatformHomeFragment$4(this), recommendRecycler);
        View searchClickView = view.findViewById(R.id.ll_home_search);
        View messageClickView = view.findViewById(R.id.cl_app_platform_home_message);
        View scanClickView = view.findViewById(R.id.iv_app_home_scan_icon);
        messageNumButton = view.findViewById(R.id.tv_app_platform_home_message_num);
        //搜索
        searchClickView.setOnClickListener(new OldPlatformHomeClickListener(this, 1));
        //扫码
        scanClickView.setOnClickListener(ViewClickDispatcher.clickHandler24);
        //消息
        messageClickView.setOnClickListener(new OldPlatformHomeClickListener(this, 2));
        //取得提示布局所占的宽高，用于动画
        ((AppFragmentOldPlatfromHomeBinding) binding).constraintContainer.post(new OldPlatformHomeFragment$3(this));
        //设置滑动刷新开关逻辑
        recommendRecycler.addOnScrollListener(new OldPlatformHomeFragment$5(this));

        SmartRefreshCustomerFooter loadFooter = new SmartRefreshCustomerFooter(activity);
        loadFooter.setCompleteContent(activity.getResources().getString(R.string.loading_more_loading_complete_home));
        ((AppFragmentOldPlatfromHomeBinding) binding).refreshLayout.setRefreshFooter(loadFooter);
        CommonRefreshWebPHeader router = new CommonRefreshWebPHeader(activity);
        router.setBackgroundColor(Color.parseColor("#fcd695"));
        ((AppFragmentOldPlatfromHomeBinding) binding).refreshLayout.setRefreshHeader(router);
        ((AppFragmentOldPlatfromHomeBinding) binding).refreshLayout.W = new OldPlatformHomeRefreshCallback(this);
        // The guide dialog is shown only when the stored flag is 0, and the flag is then set to 1
        // so the dialog appears once. With no stored value, the default of 1 skips it.
        if (SharedPreferencesHelper.getInstance(getActivity()).getInt("is_home_first", 1) == 0) {
            SharedPreferencesHelper.getInstance(getActivity()).putInt("is_home_first", 1);
            HomeGuideDialogFragment guideDialogFragment = new HomeGuideDialogFragment();
            guideDialogFragment.show(getChildFragmentManager(), "home_guide_tip");
        }

        //获取站点id
        siteId = SharedPreferencesHelper.getInstance(activity).getInt("mingqijia_site_id", 1);
        siteName = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "");

        homeViewModel.baiduLocationLiveData.observe(this, new OldPlatformHomeFragment$21(this));
        // Channels handled by the shared event observer are told apart by its integer code; this
        // method uses every code from 0 to 10 once.
        homeViewModel.siteLocationLiveData.observe(this, new OldPlatformHomeEventObserver(this, 1));
        homeViewModel.commonMarketLiveData.observe(this, new OldPlatformHomeEventObserver(this, 2));
        messageCenterViewModel.messages.observe(this, new OldPlatformHomeEventObserver(this, 9));
        lotteryViewModel.lotteryResult.observe(this, new OldPlatformHomeEventObserver(this, 3));
        recommendViewModel.recommendInfoLiveData.observe(this, new OldPlatformHomeEventObserver(this, 10));
        homeViewModel.advertisingLiveData.observe(this, new OldPlatformHomeFragment$20(this));
        homeViewModel.floatWindowLiveData.observe(this, new OldPlatformHomeFragment$19(this));
        homeViewModel.topIconsLiveData.observe(this, new OldPlatformHomeFragment$17(this));
        homeViewModel.iconsLiveData.observe(this, new OldPlatformHomeFragment$18(this));
        healthViewModel.reduceFatInfo.observe(this, new OldPlatformHomeFragment$16(this));
        healthViewModel.dietRecordFood.observe(this, new OldPlatformHomeFragment$13());
        homeViewModel.todayHealthFoodsLiveData.observe(this, new OldPlatformHomeFragment$14(this));
        homeViewModel.otherHealthFoodsLiveData.observe(this, new OldPlatformHomeFragment$15(this));
        //APP小程序模块
        homeViewModel.detailMarketingLiveData.observe(this, new OldPlatformHomeFragment$11(this));
        //APP公告栏
        homeViewModel.noticeLiveData.observe(this, new OldPlatformHomeFragment$12(this));
        //APP轮播
        homeViewModel.bannersLiveData.observe(this, new OldPlatformHomeFragment$10(this));

        // Event-bus channels are keyed by string and typed by class. Observing with this fragment
        // ties each subscription to its lifecycle.
        LiveEventBus.get("plat_home_click_tab", String.class).observe(this,
                new OldPlatformHomeEventObserver(this, 4));
        LiveEventBus.get("event_bus_cancel_login_action", LoginActionCancelEventBean.class).observe(this,
                new OldPlatformHomeEventObserver(this, 5));
        LiveEventBus.get("event_bus_logout", String.class).observe(this, new OldPlatformHomeEventObserver(this, 6));
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class).observe(this, new OldPlatformHomeEventObserver(this, 7));
        LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class).observe(this, new OldPlatformHomeEventObserver(this, 8));
        homeViewModel.communityLiveData.observe(this, new OldPlatformHomeFragment$8(this));
        healthViewModel.modelConfig.observe(this, new OldPlatformHomeEventObserver(this, 0));
        healthViewModel.recordDetail.observe(this, new OldPlatformHomeFragment$9(this));

        //初始化加载首页数据
        homeViewModel.initSiteAndPermission(this);
        loadHomeInfo();
        loadRecommend(true);

        // Analytics page view tagged with the stored site name and city, falling back to fixed
        // defaults. The same event is sent again each time the fragment becomes visible.
        String name = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
        String city = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("Site", name);
        sensorsHelper.add("Position_City", city);
        sensorsHelper.track2("HealthHomepageBrowse");

    }

    @Override
    public final void onUserVisibleChanged(boolean visible) {
        userVisible = visible;
        if (visible) {
            messageCenterViewModel.loadMessages();
            healthViewModel.loadRecordDetail(-1);
            String name = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
            String city = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_city_SELECT", "上海");
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("Site", name);
            sensorsHelper.add("Position_City", city);
            sensorsHelper.track2("HealthHomepageBrowse");
        }
    }

    public final void loadHomeInfo() {
        // Lottery and points are requested only for a logged-in user. The pop-up advertising
        // request always goes out, for position "mqj_home" and shop "0", with the failure observer
        // that ignores errors.
        if (CheckLoginUtil.isLoggedIn(activity)) {
            lotteryViewModel.loadLotteryAndPoints(ActionDispatcher.ACTION_25);
        }
        HomeLocationForm localform = new HomeLocationForm();
        localform.setPosition("mqj_home");
        localform.setShopId("0");
        homeViewModel.fetchAdvertising(localform, new OldPlatformHomeFragment$2());
    }

    public final void loadRecommend(boolean init) {
        // init true resets to page 1 for a fresh load. false requests recommendPage as it stands,
        // and the reply goes to a new refresh callback.
        if (init) {
            recommendPage = 1;
        }
        recommendViewModel.loadRecommendInfo("AppHome", recommendPage, new OldPlatformHomeRefreshCallback(this));
    }

    public final void loadData() {
        // Requests every header section: messages, marketing modules, float window, the two icon
        // sets, carousel, site home data, and today's and tomorrow's healthy foods with position
        // -1. The replies arrive through the live data observed in initView2.
        messageCenterViewModel.loadMessages();
        homeViewModel.fetchMarketingModules("0", "mqj_home", new OldPlatformHomeRefreshCallback(this));
        HomeLocationForm localform = new HomeLocationForm();
        localform.setPosition("mqj_home");
        homeViewModel.fetchFloatWindow(localform);
        // The two icon calls differ only in their position key, "fixed_pos" or "top_pos".
        homeViewModel.fetchHomeIcons("mqj_home", "", "fixed_pos");
        homeViewModel.fetchHomeIcons("mqj_home", "", "top_pos");
        homeViewModel.fetchBanners("0", "mqj_home", "");
        homeViewModel.fetchMqjHomeData();
        homeViewModel.fetchHealthFoods(-1, "today");
        homeViewModel.fetchHealthFoods(-1, "tomorrow");
    }

    public final void showAdvertising(List<HomeAdvertisingBean.ListBean> list, int index) {
        // Shows the ad after index, if there is one, in a new dialog tagged with index. With 3
        // ads, index 0 opens ad 1 and index 2 opens nothing. The same list goes to the next
        // dismiss listener.
        if (list.size() > index + 1) {
            HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
            dialogFragment.setup(list.get(index + 1), index + 1, new OldPlatformHomeDismissListener(this, list, 1));
            dialogFragment.show(getChildFragmentManager(), index + "");
        }
    }

}
