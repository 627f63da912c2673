/*
 * Shows the status of the first device in the view model's alarm list and keeps polling every
 * three seconds. reloadData registers the list observer, which stores that device in the device
 * field and updates the online, CO-alarm and battery views. The settings click and the rename
 * event both read or change that same field. Polling runs on a Flowable whose disposable lives in
 * the view model, and reloadData casts the base class's binding to the type createBinding returns.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.BurglarAlarmListBean;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.BurglarAlarmPollingConsumer;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.SmartBurglarAlarmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmInfoBinding;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/view/smartBurglarAlarmInfo")
public class SmartBurglarAlarmInfoActivity extends AppBaseActivity {
    /**
     * The last non-null first device seen by the list observer. It stays null until a non-empty
     * list arrives, and while it is null the settings click does nothing.
     */
    public BurglarAlarmListBean.ListBean device;
    /**
     * Obtained in reloadData through ViewModelProvider, so it is shared across recreations of this
     * activity; it also holds the polling disposable.
     */
    public SmartBurglarAlarmViewModel viewModel;
    public DialogFragment dialogFragment;
    /**
     * Set to true by SmartBurglarAlarmInfoConfirmListener when its dialog is confirmed; this class
     * never resets it.
     */
    public boolean confirmed;

    @Override
    public final void reloadData() {
        // The polling code below reads and replaces viewModel.disposable, so the view model must
        // be obtained first.
        viewModel = new ViewModelProvider(this).get(SmartBurglarAlarmViewModel.class);
        viewModel.alarmList.observe(this, alarmList -> {
            // The screen shows the first device of the list, as the list observer does.
            BurglarAlarmListBean.ListBean device = alarmList == null || alarmList.getList() == null
                    || alarmList.getList().isEmpty() ? null : alarmList.getList().get(0);
            // A null list, a null inner list or an empty list yields null; then no view changes
            // and the device field keeps its earlier value.
            if (device != null) {
                ActivitySmartBurglarAlarmInfoBinding infoBinding = (ActivitySmartBurglarAlarmInfoBinding) binding;
                // Stored so that the settings click and the rename event act on the device
                // currently shown.
                this.device = device;
                infoBinding.tvBurglarAlarmNo.setText(device.getImei());
                // Status 1 shows the linked layout, the state text and the settings entry. Status
                // 0 hides them and shows the unlinked layout. Any other value leaves those four
                // views and the image as they were.
                if (device.getEquipmentStatus() == 1) {
                    infoBinding.ivOnlineImg.setImageResource(R.drawable.smart_cat_eye_close_device_bg);
                    infoBinding.linked.setVisibility(View.VISIBLE);
                    infoBinding.unlink.setVisibility(View.GONE);
                    infoBinding.tvBurglarAlarmState.setVisibility(View.VISIBLE);
                    infoBinding.tvSetEntry.setVisibility(View.VISIBLE);
                } else if (device.getEquipmentStatus() == 0) {
                    infoBinding.linked.setVisibility(View.GONE);
                    infoBinding.unlink.setVisibility(View.VISIBLE);
                    infoBinding.tvBurglarAlarmState.setVisibility(View.GONE);
                    infoBinding.tvSetEntry.setVisibility(View.GONE);
                    infoBinding.ivOnlineImg.setImageResource(R.drawable.smart_cat_eye_open_device_bg);
                }
                // The CO image changes only when a frame list is present and the view is visible,
                // so a hidden view keeps its last image.
                if (device.getFrameList() != null && infoBinding.coAlarmStatus.getVisibility() == View.VISIBLE) {
                    // Only the entry at index 22 is read: zero picks the off image and any other
                    // value picks the on image. A frame list with fewer than 23 entries throws
                    // IndexOutOfBoundsException here.
                    if (device.getFrameList().get(22) == 0) {
                        infoBinding.coAlarmStatus.setImageResource(R.drawable.smart_home_img_state_alarm_off);
                    } else {
                        infoBinding.coAlarmStatus.setImageResource(R.drawable.smart_home_img_state_alarm_on);
                    }
                }
                // A battery value of -1 leaves the icon unchanged. A value of 1 shows the low
                // image, and any other value, for example 0 or 2, shows the normal image.
                if (device.getBattery() != -1) {
                    if (device.getBattery() == 1) {
                        infoBinding.ivAlarmbatterystatus.setImageResource(R.drawable.smart_home_battery_low);
                    } else {
                        infoBinding.ivAlarmbatterystatus.setImageResource(R.drawable.smart_home_battery_normal);
                    }
                }
            }
        });

        ((ActivitySmartBurglarAlarmInfoBinding) binding).tvSetEntry.setOnClickListener(v -> {//跳转到设置页面
            // Taps before the first non-empty list arrives do nothing, since there is no name or
            // IMEI to pass yet.
            if (this.device == null) {
                return;
            }
            // These extra keys must match the ones SmartBurglarAlarmSettingActivity's injector
            // reads, or its fields keep their null defaults.
            ARouter.getInstance().build("/view/smartBurglarAlarmSetting")
                    .withString("burglar_alarm_device_name", this.device.getName())
                    .withString("burglar_alarm_device_no", this.device.getImei())
                    .navigation();
        });

        // A rename elsewhere changes only the stored device's name, so the next settings
        // navigation passes the new name; no view on this screen shows the name. A later list
        // emission replaces device, and that replaces this change too.
        LiveEventBus.get("event_key_modify_device_name_success", String.class)
                .observe(this, deviceName -> {
                    if (device != null) {
                        this.device.setName(deviceName);
                    }
                });

        // 每3秒轮询一次设备状态
        Disposable pollingDisposable = viewModel.disposable;
        // The view model outlives the activity, so a poller from an earlier reloadData may still
        // be running. It is disposed first so that pollers do not pile up.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            viewModel.disposable.dispose();
            viewModel.disposable = null;
        }
        // Ticks start immediately and repeat every 3 seconds (0 s, 3 s, 6 s and so on). Each tick
        // goes to BurglarAlarmPollingConsumer with the view model. AutoDispose ties the
        // subscription to the view model's scope, not to the activity's.
        viewModel.disposable = ((FlowableSubscribeProxy) Flowable.interval(0L, 3L, TimeUnit.SECONDS)
                .compose(RxSchedulersUtils.flowableIoToMain())
                .doOnNext(new BurglarAlarmPollingConsumer(viewModel))
                .as(AutoDispose.autoDisposable(viewModel)))
                .subscribe();
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The created bar is kept in titleBar, and its root view is returned.
        titleBar = (NormalTitleBar) factory.create(513);
        return titleBar.rootView;
    }

    /**
     * Looks up every required view in order and writes each id into id before its lookup, so when
     * a lookup returns null the exception at the end names that first missing view. Seven of the
     * looked-up views are only checked for presence and are not passed to the binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_burglar_alarm_info, null, false);
        int id = R.id.alarmLinkStatus_status;
        TextView alarmLinkStatusStatus = (TextView) ViewBindings.findChildViewById(view, R.id.alarmLinkStatus_status);
        if (alarmLinkStatusStatus != null) {
            id = R.id.alarmbatterystatus;
            TextView alarmbatterystatus = (TextView) ViewBindings.findChildViewById(view, R.id.alarmbatterystatus);
            if (alarmbatterystatus != null) {
                id = R.id.ch4_alarm_status;
                ImageView ch4AlarmStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.ch4_alarm_status);
                if (ch4AlarmStatus != null) {
                    id = R.id.civ_burglar_alarm_img;
                    CircularImageView civBurglarAlarmImg = (CircularImageView) ViewBindings.findChildViewById(view,
                            R.id.civ_burglar_alarm_img);
                    if (civBurglarAlarmImg != null) {
                        id = R.id.co_alarm_status;
                        ImageView coAlarmStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.co_alarm_status);
                        if (coAlarmStatus != null) {
                            id = R.id.icon_set_right_arrow;
                            if ((IconFontTextView) ViewBindings.findChildViewById(view, R.id.icon_set_right_arrow)
                                    != null) {
                                id = R.id.iv_alarmbatterystatus;
                                ImageView ivAlarmbatterystatus = (ImageView) ViewBindings.findChildViewById(view,
                                        R.id.iv_alarmbatterystatus);
                                if (ivAlarmbatterystatus != null) {
                                    id = R.id.iv_online_img;
                                    ImageView ivOnlineImg = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.iv_online_img);
                                    if (ivOnlineImg != null) {
                                        id = R.id.iv_warn_icon;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_warn_icon) != null) {
                                            id = R.id.link_status;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.link_status)
                                                    != null) {
                                                id = R.id.linked;
                                                RelativeLayout linked = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                        R.id.linked);
                                                if (linked != null) {
                                                    id = R.id.ll_top_layout;
                                                    if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                            R.id.ll_top_layout) != null) {
                                                        id = R.id.radiotube_content;
                                                        if ((CardView) ViewBindings.findChildViewById(view,
                                                                R.id.radiotube_content) != null) {
                                                            id = R.id.radiotube_icon;
                                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                                    R.id.radiotube_icon) != null) {
                                                                id = R.id.siren_content;
                                                                if ((CardView) ViewBindings.findChildViewById(view,
                                                                        R.id.siren_content) != null) {
                                                                    id = R.id.status_icon;
                                                                    ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view,
                                                                            R.id.status_icon);
                                                                    if (statusIcon != null) {
                                                                        id = R.id.tv_burglar_alarm_no;
                                                                        TextView tvBurglarAlarmNo = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_burglar_alarm_no);
                                                                        if (tvBurglarAlarmNo != null) {
                                                                            id = R.id.tv_burglar_alarm_state;
                                                                            TextView tvBurglarAlarmState = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_burglar_alarm_state);
                                                                            if (tvBurglarAlarmState != null) {
                                                                                id = R.id.tv_set_entry;
                                                                                TextView tvSetEntry = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_set_entry);
                                                                                if (tvSetEntry != null) {
                                                                                    id = R.id.unlink;
                                                                                    RelativeLayout unlink = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                                            R.id.unlink);
                                                                                    if (unlink != null) {
                                                                                        // The layout's root must be a RelativeLayout,
                                                                                        // otherwise this cast throws ClassCastException.
                                                                                        return new ActivitySmartBurglarAlarmInfoBinding((RelativeLayout) view,
                                                                                                alarmLinkStatusStatus, alarmbatterystatus, ch4AlarmStatus,
                                                                                                civBurglarAlarmImg, coAlarmStatus, ivAlarmbatterystatus,
                                                                                                ivOnlineImg, linked, statusIcon, tvBurglarAlarmNo,
                                                                                                tvBurglarAlarmState, tvSetEntry, unlink);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if tv_set_entry is absent, id still
        // holds R.id.tv_set_entry and the message ends with that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        // Must name the same layout that createBinding inflates.
        return R.layout.activity_smart_burglar_alarm_info;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_close_valve;
    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until initTitleBar runs.
     */
    public NormalTitleBar titleBar;
}
