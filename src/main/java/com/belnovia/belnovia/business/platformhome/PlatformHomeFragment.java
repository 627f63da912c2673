/*
 * Hosts the platform home screen. A tab bar of three radio buttons drives a ViewPager of health,
 * community-choice and community-attention pages, and swiping the pager drives the tabs back.
 * initView2 creates three fragment-scoped view models, binds views, and wires the tab, pager and
 * click listeners. It then registers LiveData and LiveEventBus observers, and only after that
 * calls loadData and initSiteAndPermission. Most observers are PlatformHomeEventObserver instances
 * told apart by an integer code. Helper listeners read and write the fragment's state through
 * public fields such as hasHealthRecord and loginSuccessAction.
 */
package com.belnovia.belnovia.business.platformhome;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.CommunityAttentionFragment;
import com.belnovia.belnovia.business.community.CommunityChoiceFragment;
import com.belnovia.belnovia.business.community.CommunityPagerAdapter;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.message.mine.viewmodel.MessageCenterViewModel;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.mine.viewmodel.UserCenterMineViewModel;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;

/**
 * 平台首页
 *
 */
public class PlatformHomeFragment extends BaseFragment {

    public static final int NO_FLAG = 0;

    public static final int defaultPosition = 0;
    public HomeViewModel homeViewModel;
    public View searchLayout;
    public ImageView clockInCumulativeImage;
    public TextView clockInTotalText;
    public ImageView avatarImage;
    public ImageView avatarTagImage;
    public TextView shopNumText;
    public View categoryAllLayout;
    public MessageCenterViewModel messageCenterViewModel;
    public LoginSuccessAction loginSuccessAction;
    public RadioGroup tabRadioGroup;
    public RadioButton healthTab;
    public RadioButton communityTab;
    public RadioButton attentionTab;
    public ViewPager viewPager;
    /**
     * Index order must match the pager positions used below: 0 health, 1 community choice, 2
     * attention.
     */
    public ArrayList<Fragment> pageFragments;
    public UserCenterMineViewModel userCenterViewModel;
    /**
     * Set only by the health record event, to true when the record id is above zero. It stays
     * false until that event arrives, and it decides where the avatar click leads.
     */
    public boolean hasHealthRecord;

    @Override
    public final void initView2(View view) {
        // Each provider is scoped to this fragment, so the view models live as long as the
        // fragment does.
        messageCenterViewModel = new ViewModelProvider(this).get(MessageCenterViewModel.class);
        userCenterViewModel = new ViewModelProvider(this).get(UserCenterMineViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        clockInCumulativeImage = view.findViewById(R.id.iv_clock_in_cumulative);
        clockInTotalText = view.findViewById(R.id.tv_clock_in_total);
        avatarImage = view.findViewById(R.id.iv_avatar);
        avatarTagImage = view.findViewById(R.id.iv_avatar_tag);
        viewPager = view.findViewById(R.id.vp_app_home_goods);
        pageFragments = new ArrayList<>();//页面集
        pageFragments.add(new HealthHomeFragment());
        pageFragments.add(new CommunityChoiceFragment());
        pageFragments.add(new CommunityAttentionFragment());
        CommunityPagerAdapter adapter = new CommunityPagerAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all pages
        // stay attached when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        shopNumText = view.findViewById(R.id.tv_app_platform_home_shop_num);
        searchLayout = view.findViewById(R.id.ll_home_search);
        tabRadioGroup = view.findViewById(R.id.rg_tab);
        healthTab = view.findViewById(R.id.rb_health);
        communityTab = view.findViewById(R.id.rb_community);
        attentionTab = view.findViewById(R.id.rb_attention);
        // The selected tab gets text size 19 and width 76dp, and the other two get 16 and 50dp.
        // The pager then moves to the matching index and one HealthHome event is tracked.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_attention:
                        healthTab.setTextSize(16);
                        communityTab.setTextSize(16);
                        attentionTab.setTextSize(19);
                        viewPager.setCurrentItem(2);
                        setViewWidth(healthTab, 50);
                        setViewWidth(communityTab, 50);
                        setViewWidth(attentionTab, 76);
                        SensorsHelper helper = new SensorsHelper();
                        helper.add("health_home_click", "关注TAB");
                        helper.track2("HealthHome");
                        break;
                    case R.id.rb_community:
                        healthTab.setTextSize(16);
                        communityTab.setTextSize(19);
                        attentionTab.setTextSize(16);
                        setViewWidth(healthTab, 50);
                        setViewWidth(communityTab, 76);
                        setViewWidth(attentionTab, 50);
                        viewPager.setCurrentItem(1);
                        SensorsHelper helper1 = new SensorsHelper();
                        helper1.add("health_home_click", "社区TAB");
                        helper1.track2("HealthHome");
                        break;
                    case R.id.rb_health:
                    // Any unexpected id falls into the health branch, which also replays the
                    // sign-in GIF.
                    default:
                        loadSignInGif();
                        healthTab.setTextSize(19);
                        communityTab.setTextSize(16);
                        attentionTab.setTextSize(16);
                        setViewWidth(healthTab, 76);
                        setViewWidth(communityTab, 50);
                        setViewWidth(attentionTab, 50);
                        viewPager.setCurrentItem(0);
                        SensorsHelper helper2 = new SensorsHelper();
                        helper2.add("health_home_click", "健康TAB");
                        helper2.track2("HealthHome");
                        break;

                }
            }
        });
        // The listener is set first, so when this call changes the checked state it runs the
        // health branch: page 0, tab sizing, the GIF and a "健康TAB" event.
        healthTab.setChecked(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step with swipes. The tab listener then asks the pager for the
                // page it already shows, so the two listeners do not call each other again. The
                // avatar tag shows only on page 0.
                if (position == 0) {
                    healthTab.setChecked(true);
                    avatarTagImage.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    communityTab.setChecked(true);
                    avatarTagImage.setVisibility(View.INVISIBLE);
                } else {
                    avatarTagImage.setVisibility(View.INVISIBLE);
                    attentionTab.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The integer selects the action inside PlatformHomeClickListener: 0 for the search bar, 1
        // for the message entry, 2 for the category layout.
        searchLayout.setOnClickListener(new PlatformHomeClickListener(this, 0));
        view.findViewById(R.id.col_app_home_msg).setOnClickListener(new PlatformHomeClickListener(this, 1));

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsHelper helper = new SensorsHelper();
                helper.add("health_home_click", "健康头像");
                helper.track2("HealthHome");
                // Requires login. On page 0 it opens the health records page if hasHealthRecord is
                // true, otherwise the basic record form. On any other page it opens the user
                // profile.
                if (CheckLoginUtil.checkLogin(activity)) {
                    if (viewPager.getCurrentItem() == 0) {
                        if (hasHealthRecord) {
                            WebActivityJumpProxy.startWebActivity(activity, H5Path.healthRecordsUrl);
                        } else {
                            WebActivityJumpProxy.startWebActivity(activity, H5Path.basicRecordPostUrl);
                        }
                    } else {
                        WebActivityJumpProxy.startWebActivity(activity, H5Path.userProfileUrl);
                    }
                }
            }
        });
        categoryAllLayout = view.findViewById(R.id.ll_home_category_all);
        categoryAllLayout.setOnClickListener(new PlatformHomeClickListener(this, 2));
        loadSignInGif();
        // Observers are bound to this fragment's lifecycle. The codes select the handler inside
        // PlatformHomeEventObserver: 1 messages, 0 user info, 7 site location, 2 login, 3 logout,
        // 4 cancelled login action, 5 login jump, 6 switch to community choice.
        messageCenterViewModel.messages.observe(this, new PlatformHomeEventObserver(this, 1));
        userCenterViewModel.userInfoLiveData.observe(this, new PlatformHomeEventObserver(this, 0));
        // 浮窗提示
        homeViewModel.floatWindowLiveData.observe(this, floatWindowBean ->
                LiveEventBus.get("event_bus_key_float").post(floatWindowBean));

        homeViewModel.siteLocationLiveData.observe(this, new PlatformHomeEventObserver(this, 7));
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class).observe(this, new PlatformHomeEventObserver(this, 2));
        LiveEventBus.get("event_bus_logout", String.class).observe(this, new PlatformHomeEventObserver(this, 3));
        LiveEventBus.get("event_bus_cancel_login_action", LoginActionCancelEventBean.class).observe(this, new PlatformHomeEventObserver(this, 4));
        LiveEventBus.get("event_bus_login_jump_proxy", ActivityJumpEventBean.class).observe(this, new PlatformHomeEventObserver(this, 5));
        LiveEventBus.get("event_bus_key_to_community_choice", String.class).observe(this, new PlatformHomeEventObserver(this, 6));
        // For example, a record with id 12 and task day number 5 sets hasHealthRecord to true and
        // shows "5天".
        LiveEventBus.get("event_bus_health_record", HealthRecordDetailBean.class).observe(this,
                healthRecordDetailBean -> {
                    hasHealthRecord = healthRecordDetailBean.getHealthRecodeId() > 0;
                    clockInTotalText.setText(healthRecordDetailBean.getTaskDayNum()+"天");
                });
        // Data is requested only after every observer above is registered.
        loadData();
        homeViewModel.initSiteAndPermission(this);
    }

    /**
     * Messages load on every call. A logged-in user triggers a user-info load whose failure
     * callback is empty, so errors are ignored here. Otherwise the avatar options are built with
     * the default avatar as placeholder and passed to g_2.g. The float-window request is sent
     * either way.
     */
    public final void loadData() {
        messageCenterViewModel.loadMessages();
        if (CheckLoginUtil.isLoggedIn(activity)) {
            userCenterViewModel.loadUserInfo(new BaseViewModel.IServerFailureObserver() {
                @Override
                public void onFailure2(Throwable e, int code, String errorMsg) {

                }
            });
        } else {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = avatarImage;
            builder.url = "";
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            com.tencent.liteav.beauty.g_2.g(builder);
        }
        // 请求浮窗信息
        HomeLocationForm homeLocationForm = new HomeLocationForm();
        homeLocationForm.setPosition("mqj_home");
        homeViewModel.fetchFloatWindow(homeLocationForm);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_platform_home;
    }

    /**
     * 当前是否可见
     */
    @Override
    public final void onUserVisibleChanged(boolean isVisibleToUser) {
        // Becoming hidden does nothing; becoming visible reloads messages and replays the sign-in
        // GIF.
        if (isVisibleToUser) {
            messageCenterViewModel.loadMessages();
            loadSignInGif();
        }
    }

    /**
     * Cached after the first successful GIF load and null before that.
     */
    public GifDrawable gifDrawable;

    /**
     * A cached GIF is restarted without reloading. Otherwise Glide loads the resource at original
     * size. Only a GifDrawable result is shown, with a loop count of 3, and stored; any other
     * result leaves the image unchanged and the cache null, so the next call loads again.
     */
    public final void loadSignInGif() {
        if (gifDrawable != null) {
            gifDrawable.start();
            return;
        }
        Glide.with(activity).load(R.drawable.app_iv_sign_in)
                .into(new CustomTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            gifDrawable = (GifDrawable) resource;
                            ((GifDrawable) resource).setLoopCount(3);
                            clockInCumulativeImage.setImageDrawable(resource);
                            clockInCumulativeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            gifDrawable.start();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * The width is converted from dp to pixels with UiUtil.dp2px. Layout params are reassigned
     * only when the pixel width differs, which avoids a new layout pass when a tab is reselected.
     * The view must already have layout params, since param is dereferenced.
     */
    public final void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        int px = UiUtil.dp2px(activity, width);
        if (param.width != px) {
            param.width = px;
            view.setLayoutParams(param);
        }
    }

}
