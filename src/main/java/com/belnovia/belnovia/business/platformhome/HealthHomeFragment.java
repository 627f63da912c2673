/*
 * This fragment drives the health home screen: initView2 obtains the health, home and lottery view
 * models, binds the layout's views and attaches the click and refresh listeners. loadData starts
 * every section request, and the observer classes in this package write the results back into the
 * public fields declared here. These fields are shared state that observers and listeners read and
 * replace directly, so the views must be bound before any of them run. A pull-down refreshes
 * everything, and onVisibleChanged reloads the personal sections each time the screen becomes
 * visible.
 */
package com.belnovia.belnovia.business.platformhome;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.CommonRefreshWebPHeader;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.LotteryViewModel;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.platformhome.viewmodel.HealthViewModel;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.AttachImageView;
import com.belnovia.belnovia.widget.banner.Banner;

import java.util.List;

/**
 * The annotation supplies the analytics page title for this fragment.
 */
@SensorsDataFragmentTitle(title = "健康首页")
public class HealthHomeFragment extends BaseFragment{

    /**
     * This is the pager page shown when new foods arrive. Page 0 is the breakfast tab in the page
     * listener.
     */
    public static final int DEFAULT_INDEX = 0;
    public boolean showAdvertising = true;

    /**
     * The record-detail observer sets this when the record id is positive. While it is false,
     * jumpToWebPage opens the basic record page.
     */
    public boolean hasHealthRecord;
    /**
     * True only when the record detail reports isPerfectHealth equal to 1.
     */
    public boolean isPerfectHealth;
    public HomeViewModel homeViewModel;
    public HealthViewModel healthViewModel;
    /**
     * This is the refresh container. The pull listener reloads the data, and the today-foods
     * observer finishes the refresh.
     */
    public SmartRefreshLayout refreshLayout;
    public LotteryViewModel lotteryViewModel;

    public View moreInfoView;
    public View energyLayout;
    public View bodyLayout;
    public RecyclerView healthInfoList;
    public RecyclerView healthToolList;

    public AttachImageView floatImage;
    public AttachImageView dietitianImage;
    public PagerSlidingTabStrip categoryTabStrip;
    /**
     * These hold the latest today and tomorrow food recommendations, replaced each time their
     * observers fire. Only today's data is rendered when it arrives.
     */
    public HealthFoodsBean todayFoods;
    public HealthFoodsBean tomorrowFoods;
    public ViewPager foodsViewPager;
    public TextView healthPlanNum;
    public IconFontTextView openEyeIcon;

    /**
     * This starts true, so the body data observer first shows the waist and weight as "*** "
     * followed by the unit.
     */
    public boolean maskData = true;
    /**
     * The body data observer writes these display texts and units. The texts default to "--" and
     * the units to empty.
     */
    public String waistText = "--";
    public String weightText = "--";
    public String waistUnit = "";
    public String weightUnit = "";

    public SuperButton suggestEnergyButton;
    public SuperButton actualEnergyButton;
    public SuperButton weightButton;
    public SuperButton waistButton;
    public View everyDayQaLayout;
    /**
     * This banner is visible while the health record is not marked complete.
     */
    public View incompleteBanner;
    public View fingerDetectionBanner;
    public Banner healthBanner;
    public View reducePlanLayout;
    public View reducePlanIcon;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_health_home;
    }


    @Override
    public final void initView2(View rootView) {
        // ViewModelProvider(this) scopes all three view models to this fragment, so the fragment
        // and its observers share the same instances.
        healthViewModel = new ViewModelProvider(this).get(HealthViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        lotteryViewModel = new ViewModelProvider(this).get(LotteryViewModel.class);
        NestedScrollView healthHomeNestScrollView = rootView.findViewById(R.id.nest_health_home);
        refreshLayout = rootView.findViewById(R.id.rl_health_home_refresh);
        categoryTabStrip = rootView.findViewById(R.id.tab_category);
        foodsViewPager = rootView.findViewById(R.id.vp_foods);
        healthInfoList = rootView.findViewById(R.id.rv_health_info);
        fingerDetectionBanner = rootView.findViewById(R.id.iv_banner_finger_detection);

        // The refresh header is built with the host activity and given a fixed background colour
        // before it is installed.
        CommonRefreshWebPHeader header = new CommonRefreshWebPHeader(activity);
        header.setBackgroundColor(Color.parseColor("#FCDDA7"));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new HealthHomeFragment$13(this));

        suggestEnergyButton = rootView.findViewById(R.id.tv_suggest_energy);
        actualEnergyButton = rootView.findViewById(R.id.tv_actual_energy);
        weightButton = rootView.findViewById(R.id.tv_weight);
        waistButton = rootView.findViewById(R.id.tv_waist);
        energyLayout = rootView.findViewById(R.id.ll_energy);
        bodyLayout = rootView.findViewById(R.id.ll_body);

        incompleteBanner = rootView.findViewById(R.id.iv_banner_health_info_un_complete);
        everyDayQaLayout = rootView.findViewById(R.id.ll_every_day_qa);
        healthToolList = rootView.findViewById(R.id.rv_health_tool);
        moreInfoView = rootView.findViewById(R.id.tv_to_more_info);
        TextView switchFoodList = rootView.findViewById(R.id.tv_switch_food_list);
        TextView switchTitle = rootView.findViewById(R.id.tv_switch_foods_title);

        floatImage = rootView.findViewById(R.id.iv_float);
        dietitianImage = rootView.findViewById(R.id.iv_dietitian);
        healthBanner = rootView.findViewById(R.id.banner_health);
        reducePlanLayout = rootView.findViewById(R.id.cons_my_reduce_plan);
        reducePlanIcon = rootView.findViewById(R.id.iv_to_reduce_plan);
        healthPlanNum = rootView.findViewById(R.id.tv_health_plan_num);
        openEyeIcon = rootView.findViewById(R.id.tv_open_eye);

        // One HealthHomeClickListener class serves several views, and the integer passed to it
        // selects the behaviour for each view.
        fingerDetectionBanner.setOnClickListener(new HealthHomeClickListener(this, 0));
        energyLayout.setOnClickListener(new HealthHomeClickListener(this, 4));
        bodyLayout.setOnClickListener(new HealthHomeClickListener(this, 5));
        incompleteBanner.setOnClickListener(new HealthHomeClickListener(this, 6));
        everyDayQaLayout.setOnClickListener(new HealthHomeClickListener(this, 7));
        throw null;
    }

    /**
     * This callback does no work.
     */
    @Override
    public final void onUserVisibleChanged(boolean isVisible) {

    }

    /**
     * This starts every section request at once with no ordering between them, and the results
     * reach the screen through the observers. Food request failures go to handlers that do
     * nothing, so the data already shown stays in place.
     */
    public final void loadData(){
        healthViewModel.loadFoods("today", new HealthHomeFragment$10());
        healthViewModel.loadFoods("tomorrow", new HealthHomeFragment$11());
        healthViewModel.loadDietRecord();
        healthViewModel.loadHealthData();
        healthViewModel.loadConsulting();
        healthViewModel.loadRecordDetail(0);
        healthViewModel.loadModelConfig();
        healthViewModel.loadReduceFatInfo(0);
        homeViewModel.fetchHomeIcons("mqj_home", "", "");
        homeViewModel.fetchBanners("0", "mqj_home", "");
    }

    /**
     * Each time the fragment becomes visible, only the diet record, body data, record detail and
     * model config are reloaded. Foods, news, fat-reduction info, icons and banners wait for
     * loadData.
     */
    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser){
            healthViewModel.loadDietRecord();
            healthViewModel.loadHealthData();
            healthViewModel.loadRecordDetail(0);
            healthViewModel.loadModelConfig();
        }
    }

    /**
     * Users who are not logged in stay on this screen. Logged-in users without a health record get
     * the basic record page instead of url, and only the rest reach url.
     */
    public final void jumpToWebPage(String url) {
        if (!CheckLoginUtil.checkLogin(activity)) {
            return;
        }
        // hasHealthRecord reflects the last record-detail update. Before any update arrives it is
        // false, so the basic record page opens.
        if (!hasHealthRecord) {
            WebActivityJumpProxy.startWebActivity(
                    activity,
                    H5Path.basicRecordPostUrl
            );
            return;
        }
        WebActivityJumpProxy.startWebActivity(
                activity,
                url
        );
    }


    /**
     * This shows the ad after index in data and returns when index is already the last position or
     * past it. Example: with 3 ads and index 1, ad 2 is shown with position 2 and tag "1", while
     * index 2 shows nothing.
     */
    public final void showHomeAdvertising(List<HomeAdvertisingBean.ListBean> data, int index) {
        if (data.size() <= index + 1) {
            return;
        }
        HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
        dialogFragment.setup(data.get(index + 1), index  + 1, new AdvertisingDialogListener(this, data, 1));
        dialogFragment.show(getChildFragmentManager(), index + "");
    }

    public final void showFoods(HealthFoodsBean foods) {
        // Each new set of foods starts on page DEFAULT_INDEX.
        foodsViewPager.setCurrentItem(DEFAULT_INDEX);
        foods.getBreakfast();
        throw null;
    }

}
