/*
 * Runs the smart-speaker home screen: a five-tab pager under a title bar, a pop-up list of the
 * user's devices and a bound music service. reloadData binds and starts SmartMusicService, asks
 * IFlyHome for the user's devices and wires the tabs, fragments, event observers and click
 * listeners. UserDeviceListCallback then sets selectedDevice and calls setupSelectedDevice, which
 * subscribes to that device's media state, fetches its music state through MusicStateCallback and
 * posts the device to listeners. Service messages reach deviceCallback, which updates the music
 * fields and may show a bound-device warning, and onDestroy undoes the subscriptions and the
 * binding.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.iflytek.home.sdk.IFlyHome;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationViewModel;
import com.belnovia.belnovia.business.usercenter.smart.home.chat.SmartChatFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.find.SmartFindFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.house.SmartHouseFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.SmartInformationFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.model.SmartDeviceStateBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartDeviceCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.skill.SmartSkillFragment;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeBinding;
import com.belnovia.belnovia.widget.bottom.NoTouchViewPager;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.NavigationController;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.PageNavigationView;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.item.BaseTabItem;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.item.NormalItemView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tasks.DownloadNotifier;
import app.text.LogUtils;

@Route(path = "/view/smartHome")
public class SmartHomeActivity extends AppBaseActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled by the generated ARouter injector. It is compared against device ids cut after their
     * first dot, and when empty the first listed device is chosen.
     */
    public @Autowired(name = "smart_current_device_id")
    String currentDeviceId;
    /**
     * When non-empty, setupSelectedDevice passes it with the cut device id to
     * authViewModel.fillDeviceId.
     */
    public @Autowired(name = "smart_home_app_token")
    String appToken;
    /**
     * Set by UserDeviceListCallback. A null parse result sends the user to the add-device route
     * instead.
     */
    public UserDeviceInforBean userDeviceInfo; // 用户设备信息
    /**
     * Stays null until UserDeviceListCallback picks a device, so the service callbacks and
     * onDestroy check it before subscribing or unsubscribing.
     */
    public UserDeviceInforBean.UserDevicesBean selectedDevice;//当前选中设备
    public NavigationController navigationController;
    public SmartAuthorizationViewModel authViewModel;
    /**
     * Refilled by UserDeviceListCallback, which clears it before addAll. setupSelectedDevice
     * passes it to the popup adapter.
     */
    public ArrayList deviceList = new ArrayList();
    /**
     * Set when the service connects and nulled on disconnect. UserInfoCallback checks it for null
     * before subscribing.
     */
    public SmartMusicService musicService;
    public SmartMusicSongPlayingBean musicSongPlaying;//歌曲信息
    /**
     * Written by MusicStateCallback and onMediaStateMessage. TabSelectedListener reads it to
     * choose the banner's visibility on tabs 0 and 1.
     */
    public boolean musicPlaying;//是否正在播放音乐
    public SmartPopupDeviceListAdapter deviceListAdapter;//设备列表适配器
    //服务连接
    public ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // If a device was already chosen, it is subscribed here. Otherwise setupSelectedDevice
            // subscribes it later, so the first device gets one subscription whichever finishes
            // first.
            SmartMusicService.SmartMusicServiceBinder musicBinder = (SmartMusicService.SmartMusicServiceBinder) service;
            musicService = musicBinder.getService();
            if (selectedDevice != null) {
                musicService.subscribeDeviceMediaState(selectedDevice.getDeviceId());
            }
            // Registering deviceCallback is what routes media and device-state messages to this
            // activity.
            musicService.addSubscribeCallback(deviceCallback);
            Logger.d("MediaState onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d("MediaState onServiceDisconnected");
            // Does the same cleanup as onDestroy. Nulling musicService makes UserInfoCallback skip
            // its subscription until the service reconnects.
            if (musicService != null) {
                if (selectedDevice != null) {
                    musicService.unsubscribeDeviceMediaState(selectedDevice.getDeviceId());
                }
                musicService.removeSubscribeCallback(deviceCallback);
                musicService = null;
            }
        }
    };
    /**
     * Holds the last parsed device-state message, which onResume reuses to re-show the warning
     * dialog.
     */
    public SmartDeviceStateBean deviceState;//设备状态信息
    /**
     * Only ever set to true, so once a conflict is seen every later onResume shows the dialog
     * again.
     */
    public boolean deviceBoundWarningShown;//是否检测到设备绑定冲突

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // Returns no factory title bar; the layout supplies its own title views through the
        // binding.
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home;
    }

    @Override
    public final void reloadData() {
        // A ViewModelProvider scoped to this activity returns the same SmartAuthorizationViewModel
        // across configuration changes.
        authViewModel = new ViewModelProvider(this).get(SmartAuthorizationViewModel.class);
        //开启音乐服务
        Intent musicServiceIntent = new Intent(this, SmartMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed. The extra startService keeps it in the
        // started state after onDestroy unbinds.
        bindService(musicServiceIntent, musicServiceConnection, Context.BIND_AUTO_CREATE);
        startService(musicServiceIntent);
        // This call is asynchronous; UserDeviceListCallback selects the device and calls
        // setupSelectedDevice when the reply arrives.
        IFlyHome.INSTANCE.getUserDevices(new UserDeviceListCallback(this));
        PageNavigationView navigationView = ((ActivitySmartHomeBinding) binding).bottomTabs;
        PageNavigationView.CustomBuilder navigationViewBuilder = navigationView.new CustomBuilder();
        // Tab order fixes indexes 0 to 4, which TabSelectedListener switches on. It must match the
        // fragment order below: chat, discover, skills, home, info.
        navigationViewBuilder.addItem(createTabItem(R.drawable.ic_app_smart_home_bottom_chat, R.drawable.ic_app_smart_home_bottom_chat_selected, "对话"));
        navigationViewBuilder.addItem(createTabItem(R.drawable.ic_app_smart_home_bottom_find, R.drawable.ic_app_smart_home_bottom_find_selected, "发现"));
        navigationViewBuilder.addItem(createTabItem(R.drawable.ic_app_smart_home_bottom_skill, R.drawable.ic_app_smart_home_bottom_skill_selected, "技能"));
        navigationViewBuilder.addItem(createTabItem(R.drawable.ic_app_smart_home_bottom_house, R.drawable.ic_app_smart_home_bottom_house_selected, "家居"));
        navigationViewBuilder.addItem(createTabItem(R.drawable.ic_app_smart_home_bottom_info, R.drawable.ic_app_smart_home_bottom_info_selected, "信息"));
        navigationController = navigationViewBuilder.build();
        navigationController.addTabItemSelectedListener(new TabSelectedListener(this));
        ArrayList<Fragment> fragments = new ArrayList<>();//设置Fragment
        fragments.add(new SmartChatFragment());
        fragments.add(new SmartFindFragment());
        fragments.add(new SmartSkillFragment());
        fragments.add(new SmartHouseFragment());
        fragments.add(new SmartInformationFragment());
        ((ActivitySmartHomeBinding) binding).viewPager.setOffscreenPageLimit(fragments.size());
        ((ActivitySmartHomeBinding) binding).viewPager.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With the offscreen limit set to the fragment count of 5, every page stays alive. Linking
        // the tab layout to the pager keeps tab selection and the page in step.
        navigationController.itemLayout.setupWithViewPager(((ActivitySmartHomeBinding) binding).viewPager);
        // The second argument picks the event the observer reacts to: 0 for logout success, 1 for
        // a device rename.
        LiveEventBus.get("smart_logout_success").observe(this, new SmartHomeObserver(this, 0));
        LiveEventBus.get("smart_change_device_name").observe(this, new SmartHomeObserver(this, 1));
        ((ActivitySmartHomeBinding) binding).backIcon.setOnClickListener(new SmartHomeClickListener(this, 0));
        ((ActivitySmartHomeBinding) binding).bannerImage.setOnClickListener(new SmartHomeClickListener(this, 1));
        ((ActivitySmartHomeBinding) binding).menuIcon.setOnClickListener(new SmartHomeClickListener(this, 2));
        ((ActivitySmartHomeBinding) binding).bottomLayout.setOnClickListener(new SmartHomeClickListener(this, 3));
        ((ActivitySmartHomeBinding) binding).contentLayout.setOnClickListener(new SmartHomeClickListener(this, 4));
        ((ActivitySmartHomeBinding) binding).topBarLayout.setOnClickListener(new SmartHomeClickListener(this, 5));
        // A vertical layout manager for the pop-up device list inside contentLayout.
        LinearLayoutManager manager = new LinearLayoutManager(SmartHomeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((ActivitySmartHomeBinding) binding).deviceList.setLayoutManager(manager);
        deviceListAdapter = new SmartPopupDeviceListAdapter();
        ((ActivitySmartHomeBinding) binding).deviceList.setAdapter(deviceListAdapter);
        // Each tap compares the tapped device's id, cut after its first dot, with the id stored in
        // shared preferences. For example, "abc.123" becomes "123". With no dot, indexOf returns
        // -1, so the start index is 0 and the whole id is kept.
        deviceListAdapter.onItemChildClickListener = (adapter, view, position) -> {
            UserDeviceInforBean.UserDevicesBean deviceInfo = deviceListAdapter.data.get(position);
            String nowDeviceId = SharedPreferencesHelper.getInstance(SmartHomeActivity.this).getStringWithDefault("smart_current_device_id", "");
            String newDeviceId = deviceInfo.getDeviceId().substring(deviceInfo.getDeviceId().indexOf(".") + 1);
            // For the current device, the pop-up only collapses and the arrow icon resets, with no
            // reload.
            if (nowDeviceId.equals(newDeviceId)) {
                ((ActivitySmartHomeBinding) binding).contentLayout.setVisibility(View.GONE);
                ((ActivitySmartHomeBinding) binding).avatarImage.setImageResource(R.drawable.ic_app_smart_home_title_arr_down);
                return;
            }
            //切换到其他设备时重新打开页面
            SharedPreferencesHelper.getInstance(SmartHomeActivity.this).putString("smart_current_device_id", newDeviceId);
            ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", newDeviceId).navigation();
            finish();
        };
        ((ActivitySmartHomeBinding) binding).bottomTabs.postDelayed(new DownloadNotifier(this, 4), 300L);
    }

    /**
     * UserInfoCallback subscribes to the user's device state only if musicService is already
     * connected when the reply arrives.
     */
    public static void requestUserInfo(SmartHomeActivity activity) {
        IFlyHome.INSTANCE.getUserInfo(new UserInfoCallback(activity));
    }

    /**
     * Builds one bottom tab with separate normal and selected icons and two text colours, one for
     * the unchecked state and one for the checked state.
     */
    public final BaseTabItem createTabItem(int iconResNormalId, int iconResSelectedId, String text) {
        NormalItemView baseTabItem = new NormalItemView(this);
        baseTabItem.icon = ContextCompat.getDrawable(baseTabItem.getContext(), iconResNormalId);
        baseTabItem.iconSelected = ContextCompat.getDrawable(baseTabItem.getContext(), iconResSelectedId);
        baseTabItem.textView.setText(text);
        baseTabItem.setTextDefaultColor(getResources().getColor(R.color.color_7f99cc));
        baseTabItem.setTextCheckedColor(getResources().getColor(R.color.color_004aeb));
        return baseTabItem;
    }

    /**
     * Dereferences selectedDevice, musicService, deviceListAdapter and authViewModel, so all four
     * must be set before it is called.
     */
    public static void setupSelectedDevice(SmartHomeActivity activity) {
        // Stores the cut id so the pop-up click handler can tell whether a tapped device is
        // already current. The full id is used for the subscription and the music query.
        SharedPreferencesHelper.getInstance(activity).putString("smart_current_device_id", activity.selectedDevice.getDeviceId().substring(activity.selectedDevice.getDeviceId().indexOf(".") + 1));
        activity.musicService.subscribeDeviceMediaState(activity.selectedDevice.getDeviceId());
        // An empty alias leaves the title text as it was.
        if (!TextUtils.isEmpty(activity.selectedDevice.getAlias())) {
            ((ActivitySmartHomeBinding) activity.binding).titleText.setText(activity.selectedDevice.getAlias());
        }
        // Shows deviceList, which UserDeviceListCallback has just refilled, in the pop-up adapter.
        activity.deviceListAdapter.setNewData(activity.deviceList);
        if (!TextUtils.isEmpty(activity.appToken)) {
            activity.authViewModel.fillDeviceId(activity.appToken, activity.selectedDevice.getDeviceId().substring(activity.selectedDevice.getDeviceId().indexOf(".") + 1));
        }
        // The reply sets musicPlaying and the banner's visibility through MusicStateCallback.
        IFlyHome.INSTANCE.getMusicControlState(activity.selectedDevice.getDeviceId(), new MusicStateCallback(activity));
        // Listeners on "smart_home_device_load" receive the chosen device.
        LiveEventBus.get("smart_home_device_load").post(activity.selectedDevice);
    }

    /**
     * Registered with the service on connection and removed on disconnect or destroy. The
     * subscribe and unsubscribe overrides only log.
     */
    public SmartDeviceCallback deviceCallback = new SmartDeviceCallback() {
        @Override
        public void onDeviceMediaStateSubscribed(@NotNull String deviceId) {
            super.onDeviceMediaStateSubscribed(deviceId);
            Logger.d("MediaState : onDeviceMediaStateSubscribed" + deviceId);
        }

        @Override
        public void onUserDeviceStateSubscribed(@NotNull String userId) {
            super.onUserDeviceStateSubscribed(userId);
            Logger.d("MediaState : onUserDeviceStateSubscribed" + userId);
        }

        @Override
        public void onDeviceStateMessage(@NotNull String userId, @NotNull String message) {
            super.onDeviceStateMessage(userId, message);
            try {
                // Each message overwrites deviceState, whether or not it is a conflict.
                deviceState = new Gson().fromJson(message, SmartDeviceStateBean.class);//设备变更通知
                Logger.d("设备变更通知 : " + deviceState.toString());
                SmartDeviceStateBean.DataBean dataBean = deviceState.getData();

                if (dataBean != null) {
                    if (!TextUtils.isEmpty(dataBean.getText())) {
                        // Sets the flag once, when the text contains both phrases, "the device you
                        // bound" and "logged in on".
                        if (!deviceBoundWarningShown && dataBean.getText().contains("你绑定的设备") && dataBean.getText().contains("上登录")) {
                            deviceBoundWarningShown = true;//记录检测到设备绑定冲突，页面恢复时再次提示
                        }
                    }
                }
                // Shows the dialog only for a message whose data text matches the phrases above.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getText())
                        && dataBean.getText().contains("你绑定的设备") && dataBean.getText().contains("上登录")) {
                    showDeviceBoundDialog(deviceState);
                }
            } catch (Exception e) {
                // This catch also absorbs the exception showDeviceBoundDialog throws when the text
                // lacks its 「 」 brackets.
                e.printStackTrace();
            }
        }

        @Override
        public void onMediaStateMessage(@NotNull String userId, @NotNull String message) {
            super.onMediaStateMessage(userId, message);
            if (!TextUtils.isEmpty(message)) {
                try {
                    // The envelope is parsed with fastjson and its "data" member is re-parsed with
                    // Gson. A missing "data" makes toString throw, which the catch below absorbs.
                    String data = JSON.parseObject(message).get("data").toString();
                    musicSongPlaying = new Gson().fromJson(data, SmartMusicSongPlayingBean.class);
                    if (musicSongPlaying != null && musicSongPlaying.getMusicPlayer() != null) {
                        musicPlaying = musicSongPlaying.getMusicPlayer().isPlaying();//判断是否进行播放
                    } else {
                        // A null bean or a missing player counts as not playing.
                        musicPlaying = false;
                    }
                    // If Gson returned null, this toString throws, and the post below is skipped.
                    Logger.d("MediaState : " + musicSongPlaying.toString());
                    // Fragments observing "smart_music_change_info" receive the new song info.
                    // Unlike MusicStateCallback, this path does not change the banner's
                    // visibility.
                    LiveEventBus.get("smart_music_change_info").post(musicSongPlaying);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDeviceMediaStateUnsubscribed(@NotNull String deviceId) {
            super.onDeviceMediaStateUnsubscribed(deviceId);
            Logger.d("MediaState : onDeviceMediaStateUnsubscribed" + deviceId);
        }

        @Override
        public void onUserDeviceStateUnsubscribed(@NotNull String userId) {
            super.onUserDeviceStateUnsubscribed(userId);
            Logger.d("MediaState : onUserDeviceStateUnsubscribed" + userId);
        }
    };

    //弹出设备被其他账户绑定的提示
    public final void showDeviceBoundDialog(SmartDeviceStateBean deviceState) {
        // deviceName is the text between the first 「 and the first 」, so "…「Kitchen」…" gives
        // "Kitchen". If either bracket is absent, indexOf returns -1 and substring throws. With no
        // data or empty text, the name stays "".
        SmartDeviceStateBean.DataBean dataBean = deviceState.getData();
        String deviceName = "";
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getText())) {
                deviceName = dataBean.getText().substring(dataBean.getText().indexOf("「") + 1, dataBean.getText().indexOf("」"));
            }
        }
        //显示弹窗
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        // Two buttons and no close icon. With setCancelable(false) below, back presses and outside
        // taps do not dismiss the dialog, so the user must choose a button.
        builder.type = 1;
        builder.title = "提示";
        builder.singleButton = false;
        builder.showClose = false;
        // Reads "the device you authorized, <name>, was bound by another account, please confirm
        // account security".
        builder.content = LogUtils.concatThree("您授权绑定的设备", deviceName, "被其他账户绑定,请确认账户安全!");
        builder.setListener(new ConfirmDialogListener() {
            // Cancel does nothing and the flag stays set, so the dialog comes back on the next
            // onResume.
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick() {
                // Confirm closes the whole screen.
                finish();//退出当前页面
            }
        });
        builder.show(getSupportFragmentManager()).setCancelable(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unsubscribes before unbinding so the service stops delivering messages to this
        // activity's callback.
        if (musicService != null) {
            if (selectedDevice != null) {
                musicService.unsubscribeDeviceMediaState(selectedDevice.getDeviceId());
            }
            musicService.removeSubscribeCallback(deviceCallback);
        }
        // Android does not call onServiceDisconnected for an explicit unbind, which is why the
        // cleanup above is repeated here.
        unbindService(musicServiceConnection);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Needs both the flag and a saved state, because showDeviceBoundDialog reads its text.
        if (deviceBoundWarningShown && deviceState != null) {
            showDeviceBoundDialog(deviceState);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent, then builds the binding by hand.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_smart_home, null, false);
        //逐个查找必需的子View，缺失时抛出异常
        int missingId = R.id.add_device;
        RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, R.id.add_device);
        if (topBarLayout != null) {
            missingId = R.id.common_title_bar_normal_label;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.common_title_bar_normal_label);
            if (titleText != null) {
                missingId = R.id.common_title_bar_normal_left_icon;
                IconFontTextView backIcon = ViewBindings.findChildViewById(rootView, R.id.common_title_bar_normal_left_icon);
                if (backIcon != null) {
                    missingId = R.id.common_title_bar_normal_right_icon;
                    ImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.common_title_bar_normal_right_icon);
                    if (bannerImage != null) {
                        missingId = R.id.device_list_container;
                        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.device_list_container);
                        if (contentLayout != null) {
                            missingId = R.id.list;
                            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, R.id.list);
                            if (deviceList != null) {
                                missingId = R.id.main_page_navigation;
                                PageNavigationView bottomTabs = ViewBindings.findChildViewById(rootView, R.id.main_page_navigation);
                                if (bottomTabs != null) {
                                    missingId = R.id.main_view_page;
                                    NoTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.main_view_page);
                                    if (viewPager != null) {
                                        missingId = R.id.search;
                                        IconFontTextView menuIcon = ViewBindings.findChildViewById(rootView, R.id.search);
                                        if (menuIcon != null) {
                                            missingId = R.id.text;
                                            if (ViewBindings.<TextView>findChildViewById(rootView, R.id.text) != null) {
                                                missingId = R.id.title_arr;
                                                ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.title_arr);
                                                if (avatarImage != null) {
                                                    missingId = R.id.title_container;
                                                    RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.title_container);
                                                    if (bottomLayout != null) {
                                                        // The root must be a LinearLayout. Field names
                                                        // differ from the ids: topBarLayout is add_device,
                                                        // bannerImage is the title bar's right icon,
                                                        // menuIcon is search, avatarImage is title_arr and
                                                        // bottomLayout is title_container.
                                                        return new ActivitySmartHomeBinding((LinearLayout) rootView, topBarLayout,
                                                                titleText, backIcon, bannerImage, contentLayout, deviceList, bottomTabs,
                                                                viewPager, menuIcon, avatarImage, bottomLayout);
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
        // Reached only when a lookup above returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A FragmentStatePagerAdapter over a fixed list. The page count is the list size, and getItem
     * returns the fragment at that index.
     */
    public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList fragments;

        public MainViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Copies the caller's list, so later changes to that list do not alter the page count.
            fragments = new ArrayList();
            fragments.clear();
            fragments.addAll(fragmentList);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

}
