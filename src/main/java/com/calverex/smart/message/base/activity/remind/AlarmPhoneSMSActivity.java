package com.calverex.smart.message.base.activity.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.remind.adapter.AlarmDeviceListAdapter;
import com.calverex.smart.message.base.activity.remind.dialog.SubscribeServiceDialogFragment;
import com.calverex.smart.message.base.activity.remind.usecase.ServerStatus;
import com.calverex.smart.message.base.activity.remind.usecase.ServerType;
import com.calverex.smart.message.base.activity.remind.view.ServiceTipTextView;
import com.calverex.smart.message.base.activity.remind.viewmodel.AlarmRemindViewModel;
import com.calverex.smart.message.base.activity.remind.viewmodel.PayWidgetViewModel;
import com.calverex.smart.message.base.activity.remind.viewmodel.SubscribeServiceViewModel;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.bean.MenuBean;

import kotlin.Unit;

/**
 * The phone-call or SMS alarm reminder page, opened from the push settings or a device's notice
 * settings with the kind of reminder (TAG_ALARM_PHONE or TAG_ALARM_MESSAGE) and whether the
 * entry to the devices the service covers is hidden (as from one device's settings). Besides the
 * reminder's switch and interval: the service's state (a subscribe offer while it isn't in use,
 * a link to recharge it while it is), and the devices it covers, each opening its alarms.
 */
public class AlarmPhoneSMSActivity extends AlarmSystemActivity {
    public static final String TAG_ALARM_PHONE = "TAG_ALARM_PHONE";
    public static final String TAG_ALARM_MESSAGE = "TAG_ALARM_MESSAGE";
    private static final String EXTRA_ALERT_TYPE = "alertType";
    private static final String EXTRA_HIDE_ENTRY = "hideEntry";
    private static final int REQUEST_ALARM_LIST = 1;

    private AlarmRemindViewModel alarmViewModel;
    private PayWidgetViewModel payViewModel;
    private SwipeToLoadLayout swipeLayout;
    private final AlarmDeviceListAdapter deviceAdapter = new AlarmDeviceListAdapter();
    private boolean subscribeOffered;

    public static void launch(Activity activity, String alertType) {
        launch(activity, alertType, false);
    }

    public static void launch(Activity activity, String alertType, boolean hideEntry) {
        Intent intent = new Intent(activity, AlarmPhoneSMSActivity.class);
        intent.putExtra(EXTRA_ALERT_TYPE, alertType);
        intent.putExtra(EXTRA_HIDE_ENTRY, hideEntry);
        activity.startActivity(intent);
    }

    private boolean isSms() {
        return TAG_ALARM_MESSAGE.equals(getIntent().getStringExtra(EXTRA_ALERT_TYPE));
    }

    private ServerType getServerType() {
        return isSms() ? ServerType.SMS : ServerType.PHONE;
    }

    @Override
    protected int getTitleRes() {
        return isSms() ? R.string.thing_message_alarm_sms : R.string.thing_message_alarm_phone;
    }

    @Override
    protected PushType getPushType() {
        return isSms() ? PushType.PUSH_ALARM_SMS : PushType.PUSH_ALARM_PHONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(new ViewClickDispatcher(this, 0));
        alarmViewModel = new ViewModelProvider(this, AlarmRemindViewModel.Companion.getFactory()).get(AlarmRemindViewModel.class);
        payViewModel = new ViewModelProvider(this).get(PayWidgetViewModel.class);
        alarmViewModel.getErrorTipLiveData().observe(this, tip -> NetworkErrorHandler.showErrorTip(this, tip.getFirst(), tip.getSecond()));
        initServiceTip();
        if (!getIntent().getBooleanExtra(EXTRA_HIDE_ENTRY, false)) {
            initDeviceList();
        }
    }

    private void initServiceTip() {
        ServiceTipTextView tvServiceTip = findViewById(R.id.tvServiceTip);
        alarmViewModel.getServerStatus().observe(this, status -> {
            tvServiceTip.setServiceTip(getServerType(), status, () -> {
                alarmViewModel.requestPayCode(getServerType());
                return Unit.INSTANCE;
            });
            if (status != ServerStatus.BOUGHT && status != ServerStatus.NONE && !subscribeOffered) {
                subscribeOffered = true;
                payViewModel.preloadPayMiniWidget();
                SubscribeServiceDialogFragment.newInstance().show(getSupportFragmentManager(), "subscribe");
            }
        });
        new ViewModelProvider(this).get(SubscribeServiceViewModel.class).getSubscribe().observe(this, subscribe -> {
            if (subscribe) {
                alarmViewModel.requestPayCode(getServerType());
            } else {
                finish();
            }
        });
        alarmViewModel.getPayCode().observe(this, code -> payViewModel.goMiniAppPay(this, code, 0L));
        alarmViewModel.requestServerStatus(getServerType());
    }

    private void initDeviceList() {
        findViewById(R.id.tvDeviceTitle).setVisibility(View.VISIBLE);
        swipeLayout = findViewById(R.id.swipeDevices);
        swipeLayout.setVisibility(View.VISIBLE);
        swipeLayout.setOnLoadMoreListener(new AlarmPhoneSMSListener(this));
        RecyclerView rvDevices = findViewById(R.id.rvDevices);
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        rvDevices.setAdapter(deviceAdapter);
        // At the list's end the next page loads, while the cloud has more.
        rvDevices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && alarmViewModel.getHasMoreDevices()) {
                    swipeLayout.setLoadingMore(true);
                }
            }
        });
        deviceAdapter.setOnItemClickListener((position, device) -> {
            AlarmListActivity.launchForResult(this, device.getDeviceId(), getServerType(), REQUEST_ALARM_LIST);
            return Unit.INSTANCE;
        });
        alarmViewModel.getWarnDevices().observe(this, devices -> {
            swipeLayout.setLoadingMore(false);
            deviceAdapter.submitList(devices);
        });
        alarmViewModel.loadWarnDevices(getServerType(), true);
    }

    @Override
    protected void setRemindListeners(MenuList3Adapter adapter) {
        AlarmPhoneSMSListener listener = new AlarmPhoneSMSListener(this);
        adapter.setOnItem2ClickListener(listener);
        adapter.setOnSwitchCheckedListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A device's alarms were saved: its count of reminded alarms is read again.
        if (requestCode == REQUEST_ALARM_LIST && resultCode == RESULT_OK) {
            alarmViewModel.loadWarnDevices(getServerType(), true);
        }
    }

    public static void onMenuSwitchChecked(AlarmPhoneSMSActivity activity, MenuBean menuBean, boolean checked) {
        AlarmSystemActivity.onMenuSwitchChecked((AlarmSystemActivity) activity, menuBean, checked);
    }

    public static void onMenuItemClick(AlarmPhoneSMSActivity activity, MenuBean menuBean) {
        AlarmSystemActivity.onMenuItemClick((AlarmSystemActivity) activity, menuBean);
    }

    /** The device list's end: the next page of devices. */
    public static void onLoadMoreTriggered(AlarmPhoneSMSActivity activity) {
        activity.alarmViewModel.loadWarnDevices(activity.getServerType(), false);
    }

    /** The title bar's back button: the page closes. */
    public static void onViewClicked(AlarmPhoneSMSActivity activity, View view) {
        activity.finish();
    }
}
