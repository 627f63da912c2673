/*
 * Shows the push-notification settings: three menu lists (alarm, system and notify) plus an
 * optional LINE row, all driven by a NodisturbSwitchPresenter. The activity only wires up views.
 * Every item click and switch toggle in any list is forwarded unchanged to the presenter. The
 * presenter responds by calling updateList with fresh data or one of the jump methods to open
 * another screen. The presenter is initialised in onCreate, refreshed on every onResume so that
 * returning from a sub-screen reloads the lists, and released in onDestroy.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.line.LineNotifyActivity;
import com.calverex.smart.message.base.activity.remind.AlarmPhoneSMSActivity;
import com.calverex.smart.message.base.activity.remind.AlarmSystemActivity;
import com.calverex.smart.message.base.controller.NodisturbSwitchController;
import com.calverex.smart.message.weiget.recycler.MenuItem3Decoration;
import com.calverex.smart.message.weiget.recycler.MenuItemDecoration;
import com.calverex.smart.personal.core.PersonalCore;
import com.calverex.stencil.adapter.MenuList2Adapter;
import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.bean.MenuBean;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

public class NodisturbSwitchActivity extends BaseActivity implements NodisturbSwitchController.NodisturbSwitchView {
    private static final String TAG ="NodisturbSwitchActivity";
    private MenuList2Adapter mAlarmAdapter;
    private MenuList3Adapter mSystemAdapter;
    private MenuList3Adapter mNotifyAdapter;
    private NodisturbSwitchController.NodisturbSwitchPresenter mPresenter;
    /**
     * Header above the system list, kept as a field because updateList shows it only while that
     * list has entries.
     */
    private TextView tvSystemAlarm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_nodisturb_switch);
        mPresenter = new NodisturbSwitchController.NodisturbSwitchPresenter(this, this);
        initToolbar();
        initMenu();
        initView();
        mPresenter.init();
    }

    private void initView() {
        initAlarmList();
        initSystemList();
        initNotifyList();
        initLineView();
    }

    /**
     * The alarm list uses MenuList2Adapter with MenuItemDecoration, while the system and notify
     * lists use MenuList3Adapter with MenuItem3Decoration. Each decoration receives the same
     * RecyclerView, layout manager and adapter it decorates.
     */
    private void initAlarmList() {
        RecyclerView rlAlarmSwitchView = findViewById(R.id.rv_message_switch);
        LinearLayoutManager alarmTimeLinearLayoutManager = new LinearLayoutManager(this);
        rlAlarmSwitchView.setLayoutManager(alarmTimeLinearLayoutManager);
        RecyclerViewUtils.initRecycler(rlAlarmSwitchView);
        mAlarmAdapter = new MenuList2Adapter(this);
        rlAlarmSwitchView.addItemDecoration(new MenuItemDecoration(rlAlarmSwitchView,alarmTimeLinearLayoutManager, mAlarmAdapter));
        rlAlarmSwitchView.setAdapter(mAlarmAdapter);
        // All three lists call the same two presenter methods with only the bean, so the presenter
        // can tell items apart only by their MenuBean.
        mAlarmAdapter.setOnItem2ClickListener(new MenuList2Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean bean) {
                mPresenter.onItemClick(NodisturbSwitchActivity.this, bean);
            }
        });
        mAlarmAdapter.setOnSwitchCheckedListener(new MenuList2Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onChecked(MenuBean bean, boolean isChecked) {
                mPresenter.onSwitchChecked(bean, isChecked);
            }
        });
    }


    private void initSystemList() {
        tvSystemAlarm = findViewById(R.id.tvSystemAlarm);
        RecyclerView rlSystemSwitchView = findViewById(R.id.rv_system_switch);
        LinearLayoutManager systemTimeLinearLayoutManager = new LinearLayoutManager(this);
        rlSystemSwitchView.setLayoutManager(systemTimeLinearLayoutManager);
        RecyclerViewUtils.initRecycler(rlSystemSwitchView);
        mSystemAdapter = new MenuList3Adapter(this);
        rlSystemSwitchView.addItemDecoration(new MenuItem3Decoration(rlSystemSwitchView,systemTimeLinearLayoutManager, mSystemAdapter));
        rlSystemSwitchView.setAdapter(mSystemAdapter);
        mSystemAdapter.setOnItem2ClickListener(new MenuList3Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean bean) {
                mPresenter.onItemClick(NodisturbSwitchActivity.this, bean);
            }
        });
        mSystemAdapter.setOnSwitchCheckedListener(new MenuList3Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onChecked(MenuBean bean, boolean isChecked) {
                mPresenter.onSwitchChecked(bean, isChecked);
            }
        });
    }


    private void initNotifyList() {
        RecyclerView rlNotifySwitchView = (RecyclerView) findViewById(R.id.rv_notify_switch);
        LinearLayoutManager alarmTimeLinearLayoutManager = new LinearLayoutManager(this);
        rlNotifySwitchView.setLayoutManager(alarmTimeLinearLayoutManager);
        RecyclerViewUtils.initRecycler(rlNotifySwitchView);
        mNotifyAdapter = new MenuList3Adapter(this);
        rlNotifySwitchView.addItemDecoration(new MenuItem3Decoration(rlNotifySwitchView,alarmTimeLinearLayoutManager, mNotifyAdapter));
        rlNotifySwitchView.setAdapter(mNotifyAdapter);
        mNotifyAdapter.setOnItem2ClickListener(new MenuList3Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean bean) {
                mPresenter.onItemClick(NodisturbSwitchActivity.this, bean);
            }
        });
        mNotifyAdapter.setOnSwitchCheckedListener(new MenuList3Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onChecked(MenuBean bean, boolean isChecked) {
                mPresenter.onSwitchChecked(bean, isChecked);
            }
        });
    }


    /**
     * The LINE row stays hidden unless PersonalCore reports support for LINE notify. Only then
     * does it get a click listener, which hands the click to the presenter and then records it for
     * analytics.
     */
    private void initLineView() {
        RelativeLayout rlLineSwitch = (RelativeLayout) findViewById(R.id.rl_line_switch);
        if(PersonalCore.INSTANCE.isSupportLineNotify()){
            rlLineSwitch.setVisibility(View.VISIBLE);
            rlLineSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    mPresenter.onClickLineItem();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            rlLineSwitch.setVisibility(View.GONE);
        }
    }

    private void initMenu() {
        setTitle(getString(R.string.thing_message_push_title));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refresh();
    }

    @Override
    public void updateList(List<MenuBean> alarmList, List<MenuBean> systemList, List<MenuBean> notifyList) {
        mAlarmAdapter.setData(alarmList);
        mSystemAdapter.setData(systemList);
        mNotifyAdapter.setData(notifyList);
        if(null != systemList && !systemList.isEmpty()) {
            tvSystemAlarm.setVisibility(View.VISIBLE);
        } else {
            tvSystemAlarm.setVisibility(View.GONE);
        }
        RecyclerView rlSystemSwitchView = findViewById(R.id.rv_system_switch);
        if(null != systemList && !systemList.isEmpty()) {
            rlSystemSwitchView.setVisibility(View.VISIBLE);
        } else {
            rlSystemSwitchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void jumpSystemAlarmActivity() {
        AlarmSystemActivity.launch(this);
    }

    @Override
    public void jumpPhoneOrMessageRemindActivity(String alertType) {
        AlarmPhoneSMSActivity.launch(this,alertType);
    }

    @Override
    public void jumpLineNotifyActivity() {
        // Launched through ActivityUtils with arguments 0 and false, unlike the plain
        // startActivity calls in the last two jump methods.
        Intent intent = new Intent(this, LineNotifyActivity.class);
        ActivityUtils.startActivity(this, intent, 0, false);
    }

    @Override
    public void jumpNoDisturbListActivity() {
        Intent intent = new Intent(this, NoDisturbSettingActivity.class);
        PreferencesUtil.set("nodisturb_select_all", true);

        intent.putExtra("EXTRA_DEVICE_ALARM_NODISTURB_FIRST", true);

        ActivityUtils.startActivity(this, intent, 3, false);
    }

    @Override
    public void jumpNoDisturbSettingActivity() {
        Intent intent = new Intent(this, NoDisturbListActivity.class);
        startActivity(intent);
    }

    @Override
    public void jumpNoDisturbMoreSettingActivity() {
        Intent intent = new Intent(this, NoDisturbMoreSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        destroy_2();
        super.onDestroy();
    }

    private void destroy_2() {
        mPresenter.onDestroy();
    }

}
