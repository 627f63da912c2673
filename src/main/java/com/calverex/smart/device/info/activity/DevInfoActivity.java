/*
 * Shows the information rows of one device, whose id arrives in the "intent_devid" extra, and
 * reacts to taps on rows by copying values, showing explanations or changing the channel of the
 * "zig_channel_communication" row. DevInfoPresenter loads the rows and passes them back through
 * updateData. There an optional AbsDeviceInfoCustomService can replace, extend, mark or hide rows
 * before the adapter shows them. A channel change is a round trip: publishMqttMessage sends a
 * request tagged with a fresh tid, shows a loading toast and starts a countdown. The toast is
 * dismissed by a matching reply in the MQTT listener registered in onCreate, by a send error or by
 * the timeout, whichever comes first. onDestroy unregisters the listener and cancels the timer.
 */
package com.calverex.smart.device.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.LogUtils;
import app.util.DataUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.components.e_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.device.IThingDeviceMqttChannel;
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.device.info.R;
import com.calverex.smart.device.info.adapter.DevInfoAdapter;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.api.custom.AbsDeviceInfoCustomService;
import com.calverex.smart.device.info.presenter.DevInfoPresenter;
import com.calverex.smart.device.info.view.IDevInfoView;
import com.calverex.smart.device.info.view.OnOperationClickListener;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.config.util.ColorUtil;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.CustomDialog;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.shortcutview.api.ShortcutDialogUtil;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.loading.ThingLoadingToastController;
import com.calverex.smart.widget.loading.api.IThingLoadingToastController;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DevInfoActivity extends BaseActivity implements IDevInfoView, OnOperationClickListener {
    public static final String INTENT_DEVID = "intent_devid";
    private static final String TAG = "DevInfoActivity";
    public String devId;
    private IThingLoadingToastController loadingToast;
    private DevInfoAdapter mAdapter;
    private final IThingMqttInterceptListener mMQTTInterceptListener = new IThingMqttInterceptListener() {
        @Override
        public boolean onMessageIntercept(MqttMessageBean mqttMessageBean) {
            return false;
        }

        @Override
        public void onMessageReceived(MqttMessageBean mqttMessageBean) {
            // Only messages with protocol 65 are handled; every other message, and a null one, is
            // ignored.
            if (mqttMessageBean == null || mqttMessageBean.getProtocol() != 65) {
                return;
            }
            try {
                // The inner "data" object is serialised and parsed again. A missing "retCode" or
                // "channel", or one that is not an Integer, throws and ends up in the catch below,
                // which leaves the toast and countdown running until the timeout. retCode is read
                // before the tid check, so this can also happen for replies to other requests.
                JSONObject data = JSON.parseObject(mqttMessageBean.getData().getJSONObject("data").toJSONString());
                int retCode = ((Integer) data.get("retCode")).intValue();
                // A reply whose tId differs from the tid of the latest request is dropped, so a
                // reply to an earlier request never ends the current wait.
                if (!TextUtils.equals(DevInfoActivity.this.tid, (String) data.get("tId"))) {
                    return;
                }
                DevInfoActivity.this.loadingToast.dismiss();
                DevInfoActivity.this.timerCancel();
                // retCode 0 writes the new channel into the row and shows success. retCode 1 shows
                // the same dialog used when the device has sub-devices. Any other code shows the
                // failure toast.
                if (retCode == 0) {
                    DevInfoActivity.this.mPresenter.changeItemUI("zig_channel_communication", String.valueOf(((Integer) data.get("channel")).intValue()));
                    ThingToast.show(DevInfoActivity.this, DevInfoActivity.this.getString(R.string.success));
                } else if (retCode == 1) {
                    DevInfoActivity.this.showUnChangeChannelDialog();
                } else {
                    ThingToast.show(DevInfoActivity.this, DevInfoActivity.this.getString(R.string.channel_setting_fail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private DevInfoPresenter mPresenter;
    private RecyclerView mRecyclerView;
    /**
     * Tag of the most recent channel request; set in publishMqttMessage and compared with the
     * "tId" of each reply.
     */
    private String tid;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Ticks left before the channel request times out; reset to 10 each time a countdown starts.
     */
    private int countdownTimer = 10;

    /**
     * Marks rows in place and returns a new list without the hidden ones; the input list is not
     * changed in size. A null list from the service has no effect. For example, rows [a, b, c]
     * with hidden [b] and customClick [c] give [a, c] with c.customClick set. Without the service,
     * every row is copied across unchanged.
     */
    private List<IThingItem> filterCustomAndHiddenItems(List<IThingItem> list) {
        ArrayList visibleItems = new ArrayList();
        AbsDeviceInfoCustomService absDeviceInfoCustomService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceInfoCustomService.class.getName());
        if (absDeviceInfoCustomService != null) {
            List<String> listHiddenItems = absDeviceInfoCustomService.hiddenItems();
            List<String> listCustomClick = absDeviceInfoCustomService.customClick();
            List<String> listCustomUI = absDeviceInfoCustomService.customUI();
            for (IThingItem iThingItem : list) {
                // Rows are matched by their target string, so the service lists must hold target
                // values.
                if (listCustomClick != null && listCustomClick.contains(iThingItem.target)) {
                    iThingItem.customClick = true;
                }
                if (listCustomUI != null && listCustomUI.contains(iThingItem.target)) {
                    iThingItem.isCustomUI = true;
                }
                if (listHiddenItems == null || !listHiddenItems.contains(iThingItem.target)) {
                    visibleItems.add(iThingItem);
                }
            }
        } else {
            visibleItems.addAll(list);
        }
        return visibleItems;
    }

    private void initMenu() {
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        this.mPresenter = new DevInfoPresenter(this, this);
        this.mPresenter.getData();
        this.devId = getIntent().getStringExtra(INTENT_DEVID);
    }

    private void initTitle() {
        setTitle(R.string.thing_equipment_information);
    }

    private void initView() {
        this.mRecyclerView = findViewById(R.id.rv_recycler_dev_info);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mAdapter = new DevInfoAdapter(this, this, null);
        this.mRecyclerView.setAdapter(this.mAdapter);
        RecyclerViewUtils.initRecycler(this.mRecyclerView);
        // The loading toast is built only once and is then reused for every channel request.
        if (this.loadingToast == null) {
            this.loadingToast = ThingLoadingToastController.newBuilder();
        }
    }

    private void registerMQTTMessageListener() {
        // Without the device plugin no listener is registered, so channel replies are never seen
        // and only a send error or the timeout ends the wait.
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return;
        }
        iThingDevicePlugin.getMqttChannelInstance().registerMqttRetainChannelListener(this.mMQTTInterceptListener);
    }

    /**
     * Builds a one-page bottom dialog with a seek bar over channels 11 to 26. For example, a
     * current channel of 15 puts the bar at position 4.
     */
    private void showChangeChannelDialog(int zigChannel) {
        ArrayList<ContentViewPagerBean> pagerBeans = new ArrayList<>();
        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
        contentViewPagerBean.setTitle(getString(R.string.channel_setting) + "(11-26)");
        contentViewPagerBean.setShowFooter(true);
        ContentTypeSeekBarBean contentTypeSeekBarBean = new ContentTypeSeekBarBean();
        // the seek bar works on offsets from the first channel (11)
        contentTypeSeekBarBean.setCurrent(zigChannel - 11);
        contentTypeSeekBarBean.setMin(0);
        contentTypeSeekBarBean.setMax(15);
        contentTypeSeekBarBean.setUnit("");
        contentTypeSeekBarBean.setType(0);
        contentTypeSeekBarBean.setTargetUnit("");
        // Sixteen options, 11 through 26, so option index i is channel 11 + i, which matches the
        // range 0 to 15 set above.
        ArrayList channels = new ArrayList();
        for (int channel = 11; channel < 27; channel++) {
            channels.add(channel);
        }
        contentTypeSeekBarBean.setOptionList(channels);
        contentViewPagerBean.setContentTypeViewBean(contentTypeSeekBarBean);
        pagerBeans.add(contentViewPagerBean);
        ShortcutDialogUtil.showBottomTabDialog(this, pagerBeans, new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object obj) {
                // The chosen value is a seek position, so 11 is added back to turn it into a
                // channel: position 0 sends channel 11, position 15 sends 26.
                DevInfoActivity.this.publishMqttMessage(((Integer) obj).intValue() + 11);
                return true;
            }

            @Override
            public boolean onCancel(Object obj) {
                return true;
            }

            @Override
            public void onChoose(Object obj) {
            }
        });
    }

    /**
     * Shows a centred dialog with the given text whose only button dismisses it; touching outside
     * or pressing back also closes it.
     */
    private void showCustomDialog(final Context context, String content) {
        final CustomDialog customDialog = new CustomDialog(context, R.style.FamilyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.signal_dialog, null);
        TextView contentView = dialogView.findViewById(R.id.tvContent);
        TextView confirmView = dialogView.findViewById(R.id.tvConfirm);
        contentView.setText(content);
        customDialog.setContentView(dialogView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Window window = customDialog.getWindow();
        if (window != null) {
            // The theme colour's alpha, from 0 to 255, becomes the dim amount from 0 to 1; for
            // example, an alpha of 128 gives about 0.5.
            float alpha = (float) ColorUtil.INSTANCE.alpha(ThingTheme.INSTANCE.B1().getN8());
            window.setDimAmount(alpha / 255.0f);
            window.setWindowAnimations(R.style.dialogCenterAnimation);
            window.setGravity(Gravity.CENTER);
        }
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void showUnChangeChannelDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.channel_setting_sub_devices_exists), getString(R.string.thing_iknow), "", true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object obj) {
                return true;
            }

            @Override
            public boolean onConfirm(Object obj) {
                return true;
            }
        });
    }

    /**
     * Any running countdown is cancelled first, so at most one timer counts at a time. The task
     * runs at once and then every second, so the count goes from 10 to 9 straight away and reaches
     * 0 on the tenth run, about nine seconds after the start.
     */
    private void startCountdownTimer() {
        timerCancel();
        this.countdownTimer = 10;
        Timer timer = new Timer();
        this.timer = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DevInfoActivity.this.countdownTimer--;
                if (DevInfoActivity.this.countdownTimer == 0) {
                    // The timer is cancelled from its own thread. The toast and message are then
                    // posted with runOnUiThread, because a TimerTask runs on the Timer's
                    // background thread.
                    DevInfoActivity.this.timerCancel();
                    DevInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DevInfoActivity.this.loadingToast.dismiss();
                            ThingToast.show(DevInfoActivity.this, DevInfoActivity.this.getString(R.string.channel_setting_time_out));
                        }
                    });
                }
            }
        };
        this.timerTask = timerTask;
        timer.schedule(timerTask, 0L, 1000L);
    }

    /**
     * Cancels the timer and the task and clears both fields, so calling it again does nothing. It
     * is called on a reply, on a send error, on the timeout, in onDestroy and before each new
     * countdown.
     */
    private void timerCancel() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
    }

    private void unregisterMQTTMessageListener() {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return;
        }
        iThingDevicePlugin.getMqttChannelInstance().unRegisterMqttRetainChannelListener(this.mMQTTInterceptListener);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dev_info);
        initToolbar();
        initMenu();
        initTitle();
        initView();
        initPresenter();
        registerMQTTMessageListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mPresenter.onDestroy();
        unregisterMQTTMessageListener();
        timerCancel();
        if (this.loadingToast != null) {
            this.loadingToast.dismiss();
        }
    }

    /**
     * Dispatches on the row's target, and each branch handles a different target. The copy rows
     * copy getSubTitle, while the IP row shows and copies getRawSubTitle.
     */
    @Override
    public void onOperationClick(final BaseDeviceInfo baseDeviceInfo) {
        String target = baseDeviceInfo.target;
        if (TextUtils.equals(target, "virtual_dev_id") || TextUtils.equals(target, "iccid")) {
            this.mPresenter.clipDevInfo(baseDeviceInfo.getSubTitle());
            ThingToast.show(this, getString(R.string.thing_copy_success));
        }
        if (TextUtils.equals(target, "ip_address")) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.device_info_show_ip_address_title), String.format(getString(R.string.device_info_show_ip_address_content), baseDeviceInfo.getRawSubTitle()), getString(R.string.thing_copy), getString(R.string.cancel), true, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object obj) {
                    DevInfoActivity.this.mPresenter.clipDevInfo(baseDeviceInfo.getRawSubTitle());
                    ThingToast.show(DevInfoActivity.this, DevInfoActivity.this.getString(R.string.thing_copy_success));
                    return true;
                }

                @Override
                public boolean onCancel(Object obj) {
                    return true;
                }
            });
        }
        if (TextUtils.equals(target, "signal_strength_desc")) {
            DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(this.devId);
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.device_info_signal_strength_desc_tip));
            // Each capability bit that is set (bit 0, bit 3 and bit 20) adds its own paragraph
            // after the tip, separated by a blank line. For example, capability 9 sets bits 0 and
            // 3 and gives the tip plus the wifi and nb paragraphs. If the device is not in the
            // cache, only the tip is shown.
            if (deviceBean != null && (deviceBean.getProductBean().getCapability() & 1) == 1) {
                sb.append("\n\n");
                sb.append(getString(R.string.device_info_signal_strength_desc_wifi));
            }
            if (deviceBean != null && (deviceBean.getProductBean().getCapability() & 8) == 8) {
                sb.append("\n\n");
                sb.append(getString(R.string.device_info_signal_strength_desc_nb));
            }
            if (deviceBean != null && ((deviceBean.getProductBean().getCapability() >> 20) & 1) == 1) {
                sb.append("\n\n");
                sb.append(getString(R.string.device_info_signal_strength_desc_cat1));
            }
            showCustomDialog(this, sb.toString());
        }
        if (TextUtils.equals(target, "zig_channel_communication")) {
            IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
            // If the plugin or its cache is missing, the tap is silently ignored.
            if (iThingDevicePlugin == null || iThingDevicePlugin.getDevListCacheManager() == null) {
                return;
            }
            DeviceBean dev = iThingDevicePlugin.getDevListCacheManager().getDev(this.devId);
            // Only a device that is found and offline in the cloud is stopped here; a device
            // missing from the cache goes on to the sub-device check.
            if (dev != null && !dev.isCloudOnline()) {
                ThingToast.show(this, getString(R.string.channel_setting_device_cloud_offline_tip));
                return;
            }
            List<DeviceBean> subDevList = iThingDevicePlugin.getDevListCacheManager().getSubDevList(this.devId);
            if (subDevList == null || subDevList.size() <= 0) {
                // The row's subtitle must be the current channel as plain decimal text, such as
                // "15"; anything else throws NumberFormatException.
                showChangeChannelDialog(Integer.parseInt(baseDeviceInfo.getSubTitle()));
            } else {
                // While the device has any sub-device in the cache, the channel picker is not
                // offered.
                showUnChangeChannelDialog();
            }
        }
    }

    /**
     * channel is the target channel. The tid is stored before sending so that the reply can be matched.
     * The loading toast and countdown start before the send so that onError can dismiss them.
     * Without an MQTT channel, nothing is shown or sent.
     */
    public void publishMqttMessage(int channel) {
        // onSuccess only prints an empty line. A successful send does not end the wait; only the
        // MQTT reply, an error or the timeout does that.
        IResultCallback iResultCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                DevInfoActivity.this.loadingToast.dismiss();
                DevInfoActivity.this.timerCancel();
                ThingToast.show(DevInfoActivity.this, DevInfoActivity.this.getString(R.string.channel_setting_fail));
            }

            @Override
            public void onSuccess() {
                System.out.println();
            }
        };
        // A fresh tid is made on each call and overwrites the previous one, so only the newest
        // request's reply is accepted.
        this.tid = e_2.i(LogUtils.newBuilderFromString("tid"));
        // For channel 15 this gives reqType "set_zig_channel", channel 15 and tId set to the new
        // tid.
        HashMap params = DataUtils.singletonHashMap("reqType", "set_zig_channel");
        params.put("channel", channel);
        params.put("tId", this.tid);
        IThingDeviceMqttChannel mqttChannelInstance = (PluginManager.service(IThingDevicePlugin.class)).getMqttChannelInstance();
        if (mqttChannelInstance != null) {
            this.loadingToast.show(this);
            startCountdownTimer();
            // The request is sent with protocol 64, while the listener only acts on protocol 65
            // messages.
            mqttChannelInstance.sendDeviceMqttMessage(this.devId, params, 64, iResultCallback);
        }
    }

    /**
     * Changes the list passed in. A non-empty replacement list from the service takes the place of
     * all original rows. Added rows are then appended unless an equal row is already there.
     * Finally, the rows are marked and filtered by filterCustomAndHiddenItems. For example,
     * original [a, b], replacement [c] and additions [c, d] give [c, d] before filtering. An empty
     * or null replacement keeps the original rows.
     */
    @Override
    public void updateData(List<IThingItem> list) {
        // Logs the row count before customisation, and the second log gives it after, so the two
        // counts show what the service changed.
        L.e(TAG, LogUtils.newBuilderFromString("update origin data:").append(list.size()).toString());
        AbsDeviceInfoCustomService absDeviceInfoCustomService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceInfoCustomService.class.getName());
        if (absDeviceInfoCustomService != null) {
            List<IThingItem> listReplaceDeviceInfo = absDeviceInfoCustomService.replaceDeviceInfo();
            if (listReplaceDeviceInfo != null && listReplaceDeviceInfo.size() != 0) {
                list.clear();
                list.addAll(listReplaceDeviceInfo);
            }
            List<IThingItem> listAddDeviceInfoList = absDeviceInfoCustomService.addDeviceInfoList();
            if (listAddDeviceInfoList != null && listAddDeviceInfoList.size() != 0) {
                for (IThingItem iThingItem : listAddDeviceInfoList) {
                    if (!list.contains(iThingItem)) {
                        list.add(iThingItem);
                    }
                }
            }
        }
        List<IThingItem> listFilterCustomAndHiddenItems = filterCustomAndHiddenItems(list);
        L.e(TAG, LogUtils.newBuilderFromString("update data:").append(listFilterCustomAndHiddenItems.size()).toString());
        // The adapter gets a new filtered list on each update, and the whole list is redrawn.
        this.mAdapter.setItems(listFilterCustomAndHiddenItems);
        this.mAdapter.notifyDataSetChanged();
    }
}
