/*
 * Shows a gas alarm device's details above two tabbed record lists, alarm records and fault
 * records, under a collapsible top section. reloadData binds the views, builds the pager and its
 * two GasAlarmRecordListFragment pages, and subscribes to event-bus and view-model data. It then
 * calls loadGasAlarmDetail, which fills the shared requestForm from deviceId and homeId and asks
 * GasCookerViewModel for the detail. Page selection and event-bus messages both feed
 * updateScrollFlags, which decides whether the top section scrolls, using per-page values kept in
 * pageHeights. reloadData sets homeId and the view models before the first load, so
 * loadGasAlarmDetail must not run earlier.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.seckill.seckilllist.EventShowLoading;
import com.belnovia.belnovia.business.seckill.seckilllist.EventViewPagerSetHeight;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPagerAdapter;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.viewmodel.GasCookerViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

@Route(path = "/view/wisdomKitchenGasAlarm")
public class GasAlarmActivity extends AppBaseActivity {

    /**
     * Index of the first page; the second page uses DEFAULT_INDEX + 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public TextView roomNameView;
    public TextView validateView;
    public TextView validateEndTimeView;
    public TextView deviceNoView;
    public TextView factoryView;
    public TextView mateCodeView;
    public TextView checkTypeView;
    public TextView pointView;
    public ImageButton unbindButton;
    public SuperButton gasStatusButton;
    public TextView signalStatusView;
    public ImageView signalIconView;
    public LinearLayout topLayout;
    public AppBarLayout.LayoutParams appBarLayoutParams;//需要调用setLayoutParams(),会重新加载样式
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Assigned in reloadData and used by loadGasAlarmDetail, so it is null until reloadData has
     * run.
     */
    public GasCookerViewModel cookerViewModel;
    /**
     * Filled from the intent by the generated ARouter injector, then passed to both record
     * fragments and to every detail request.
     */
    @Autowired(name = "_deivceID")
    public String deviceId;
    public String subsCode;// 报警器的设备编码，绑定时上报
    /**
     * Maps a page index to whether that page uses a fixed height, as reported over the need-scroll
     * event; a page with no entry is treated as false.
     */
    public SparseArray<Boolean> pageHeights = new SparseArray<>();
    public SmartKitchenViewModel homeViewModel;
    public SmartRefreshLayout refreshLayout;
    public GasAlarmDetailRequestForm requestForm = new GasAlarmDetailRequestForm();// 请求表单
    /**
     * Index of the selected tab. When the fragments are created in reloadData it is still 0.
     */
    public int currentPage = 0;
    public String roomName;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_kitchen_gas_alarm;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // A null title bar and a zero title resource leave the screen without a factory title bar;
        // reloadData wires the layout's own back icon instead.
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void reloadData() {
        IconFontTextView backView = findViewById(R.id.tv_left_back_icon);
        // The integer passed to GasAlarmClickListener differs between the back icon (0) and the
        // unbind button (1).
        backView.setOnClickListener(new GasAlarmClickListener(this, 0));
        roomNameView = findViewById(R.id.tv_room_name);
        gasStatusButton = findViewById(R.id.btn_alarm_gas_status);
        deviceNoView = findViewById(R.id.tv_device_no);
        signalStatusView = findViewById(R.id.tv_signal_status);
        signalIconView = findViewById(R.id.iv_signal_status);
        factoryView = findViewById(R.id.tv_device_factory);
        mateCodeView = findViewById(R.id.tv_device_mate_code);
        checkTypeView = findViewById(R.id.tv_device_check_type);
        validateView = findViewById(R.id.tv_device_validate);
        validateEndTimeView = findViewById(R.id.tv_device_validate_end_time);
        pointView = findViewById(R.id.tv_device_point);
        topLayout = findViewById(R.id.ll_top_view);
        unbindButton = findViewById(R.id.img_btn_gas_alarm_unbind);
        unbindButton.setOnClickListener(new GasAlarmClickListener(this, 1));
        // The unbind button is hidden only for userRole 1; every other role sees it.
        if (SmartDeviceHomeActivity.userRole != 1) {
            unbindButton.setVisibility(View.VISIBLE);
        } else {
            unbindButton.setVisibility(View.GONE);
        }
        // The same params object is kept and changed later by updateScrollFlags, so it must be
        // read after topLayout is found.
        appBarLayoutParams = (AppBarLayout.LayoutParams) topLayout.getLayoutParams();//需要调用setLayoutParams(),会重新加载样式
        tabStrip = findViewById(R.id.tab_app_gas_alarm_record);
        viewPager = findViewById(R.id.vp_app_gas_alarm_record);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // A page whose fixed-height value has been reported reuses it; a page with no
                // report yet falls back to false, which selects EXIT_UNTIL_COLLAPSED.
                if (pageHeights.get(position) != null) {
                    updateScrollFlags(pageHeights.get(position));
                } else {
                    updateScrollFlags(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout = findViewById(R.id.sl_gas_alarm_record);
        refreshLayout.setOnRefreshListener(refresh -> {
            // Pull-to-refresh reloads without the common loading dialog, so only the refresh
            // header shows progress.
            loadGasAlarmDetail(false);
        });
        // Load-more is off, so only a pull-down gesture triggers a reload.
        refreshLayout.setEnableLoadMore(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titleNames = {"报警记录", "故障记录"};
        // Both pages get the same deviceId; the first argument is 1 for the first tab and 2 for
        // the second, matching titleNames order, and currentPage is still 0 here.
        fragments.add(GasAlarmRecordListFragment.newInstance(1, deviceId, DEFAULT_INDEX, currentPage));
        fragments.add(GasAlarmRecordListFragment.newInstance(2, deviceId, DEFAULT_INDEX + 1, currentPage));
        final CashGiftCardPagerAdapter adapter = new CashGiftCardPagerAdapter(getSupportFragmentManager(), fragments, titleNames);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(DEFAULT_INDEX);
        LiveEventBus.get("event_bus_key_show_loading", EventShowLoading.class)
                .observe(this, new Observer<EventShowLoading>() {
                    @Override
                    public void onChanged(EventShowLoading eventShowLoading) {
                        // Only a show=true event changes the flags, forcing SCROLL; a false event
                        // or a null payload leaves them as they are.
                        if (eventShowLoading != null) {
                            boolean show = eventShowLoading.show;
                            if (show) {
                                updateScrollFlags(show);
                            }
                        }
                    }
                });
        LiveEventBus.get("event_bus_key_need_scroll", EventViewPagerSetHeight.class)
                .observe(this, new Observer<EventViewPagerSetHeight>() {
                    @Override
                    public void onChanged(EventViewPagerSetHeight viewPagerSetHeight) {
                        if (viewPagerSetHeight != null) {
                            // The event's height field is used as the page key, so it must carry a
                            // page index that matches the positions checked in onPageSelected. A
                            // later event for the same key overwrites the earlier one. The value
                            // is only stored here and takes effect at the next page selection.
                            pageHeights.put(viewPagerSetHeight.height, viewPagerSetHeight.useFixedHeight);
                        }
                    }
                });
        // Must run before loadGasAlarmDetail, which copies homeId into the request; "0" is used
        // when no home id is stored.
        homeId = SharedPreferencesHelper.getInstance(this).getStringWithDefault("kitchen_home_id_key", "0");
        homeViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        cookerViewModel = new ViewModelProvider(this).get(GasCookerViewModel.class);
        // The two GasAlarmObserver instances differ only in their second argument: 0 for the
        // detail info and 1 for the bind result.
        cookerViewModel.alarmDetailInfo.observe(this, new GasAlarmObserver(this, 0));
        homeViewModel.gasAlarmBindResult.observe(this, new GasAlarmObserver(this, 1));
        loadGasAlarmDetail(true);
    }

    /**
     * 加载报警设备详情信息
     *
     * @param isCommonLoading 判断是否需要显示通用加载框，true：显示加载框。false：不显示加载框
     */
    public final void loadGasAlarmDetail(boolean isCommonLoading) {
        if (isCommonLoading) {
            this.showCommonLoading();
        }
        // The same form object is reused on every call, so each load overwrites the fields set by
        // the previous one.
        requestForm.setDeviceId(deviceId);//燃气报警器id
        // The domain is always 1 for this request.
        requestForm.setDomain(1);
        requestForm.setHomeId(homeId);//家庭id
        // Failures go to GasAlarmFailureObserver, not through alarmDetailInfo.
        cookerViewModel.requestAlarmDetail(requestForm, new GasAlarmFailureObserver(this, 0));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
    }

    /**
     * true sets only SCROLL, so the top layout scrolls away with the content; false sets only
     * EXIT_UNTIL_COLLAPSED. Each call replaces all earlier flags instead of adding to them.
     */
    public final void updateScrollFlags(boolean useFixedHeight) {
        if (useFixedHeight) {
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        topLayout.setLayoutParams(appBarLayoutParams);//需要调用setLayoutParams(),会重新加载样式
    }

    /**
     * Filled from shared preferences in reloadData.
     */
    public String homeId;
}
