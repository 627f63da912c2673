/*
 * Drives the smart-kitchen home tab. initView2 wires views, fragment-scoped view models and
 * LiveEventBus listeners, then posts a handler message that runs loadData one second later.
 * loadData copies cached kitchen, Tuya home, Tuya user and site ids from SharedPreferences into
 * fields, several of them static so other classes read them, and requests banners, special
 * content, scenes and messages. It then calls refreshDevices, which chooses a path by login state:
 * show a login tip, refresh user info, fetch the Tuya bind relation, or load the kitchen home
 * list. Tuya home details fill the shared device and group lists handed to the device-list tab. A
 * two-tab ViewPager takes the height of its selected tab, computed from item-count events, and
 * login, logout, location and device-change events rerun parts of this flow.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.message.mine.viewmodel.MessageCenterViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardPagerAdapter;
import com.belnovia.belnovia.business.usercenter.mine.viewmodel.UserCenterMineViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartHomeTuYaLogin;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.RangeHoodSelectListActivity;
import com.belnovia.belnovia.common.uploadlog.UploadLogViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.GridItemDecoration;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 智厨Tab
 */
@SensorsDataFragmentTitle(title = "智享首页")
public class HomeSmartKitchenFragment extends BaseFragment {
    /** The flag value that means no flag is set. */
    public static final String NO_FLAG_VALUE = "";
    /**
     * Layout params read once from the ViewPager and changed in place; each height change writes
     * the new height and sets the params back on the pager so the new size is laid out.
     */
    public RelativeLayout.LayoutParams viewPagerParams;
    /**
     * Pixel height for tab 0. It starts equal to deviceHeight and is recomputed from the scan-data
     * count event: 250dp for zero items, otherwise 103dp per row of two items plus 50 pixels.
     */
    public int emptyHeight;
    /**
     * Pixel height for tab 1: a 54dp header plus 132dp per row of two devices, recomputed from the
     * device count event.
     */
    public int deviceHeight;
    /**
     * Selected tab index, 0 for the virtual-experience page and 1 for the device list; it decides
     * which computed height the count events may apply right away.
     */
    public int pageIndex = 0;

    /**
     * 涂鸦用户id
     */
    public String tuyaUserId;

    /**
     * 涂鸦房间ID
     */
    public static long tuyaHomeId;

    public ArrayList<KitchenHomeListBean.KitchenHomeBean> pageList = new ArrayList<>();
    /**
     * Groups of the current Tuya home, cleared and refilled by loadHomeDetail and refreshDevices,
     * and passed to deviceListFragment.setHomeInfo each time.
     */
    public ArrayList groupList = new ArrayList();

    /**
     * Second tab page and the only page this class pushes home data into, through setHomeInfo.
     */
    public HomeDeviceListFragment deviceListFragment;
    /**
     * The view models below are created in initView2 with this fragment as owner, so they last as
     * long as the fragment.
     */
    public UserCenterMineViewModel userCenterViewModel;
    public SmartKitchenViewModel smartKitchenViewModel;
    public HomeViewModel homeViewModel;
    public MessageCenterViewModel messageCenterViewModel;
    /**
     * Activity captured in initView2; the goods-banner page listener uses it for dp conversions.
     */
    public FragmentActivity hostActivity;
    public TextView cityText;
    public TextView weatherText;
    public TextView loginTipsText;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public TextView recommendText;
    public SuperButton messageNumButton;
    public LinearLayout recommendContainer;
    public CardView bannerCard;
    /**
     * Static kitchen home id, refreshed from SharedPreferences by loadData and refreshDevices,
     * empty when nothing is stored; it is sent with scene requests and location updates.
     */
    public static String kitchenHomeId;
    /**
     * Site id read with a default of 1, so the banner and special-content requests always carry a
     * site.
     */
    public int siteId;
    /**
     * 是否首次onResume
     */
    public boolean firstResume = true;

    /**
     * Allows one Tuya re-login after a home-detail error; loadHomeDetail clears it when that retry
     * is used.
     */
    public boolean retryFlag = true;
    /**
     * Set by the login event and cleared when the home detail loads or the user-info refresh
     * fails; while it is set, refreshDevices does not fall back to the logged-out view even though
     * the cached user id may still be 0.
     */
    public boolean loginJustHappened = false;
    /**
     * Time in ms of the last accepted onResume. The initial -1 lets the first resume through, and
     * the login event sets it to the current time so a resume within one second of login is
     * ignored.
     */
    public long lastResumeTime = -1L;
    public UploadLogViewModel uploadLogViewModel;

    /**
     * 屏蔽切换返回后的重复加载
     */
    public boolean canLoad = true;

    public SuperButton gasAlarmSwitchButton;
    public SuperButton smokeSwitchButton;
    public CardView gasAlarmContainer;
    public CardView smokeContainer;
    /**
     * Found through MicroServiceManager by interface name; loadHomeDetail uses it to make the
     * loaded Tuya home the current family.
     */
    public AbsBizBundleFamilyService familyService;
    public Banner bannerView;
    /**
     * Action kept for after login; the cancel-login event drops it unless the cancel came from the
     * kitchen page without quitting the login.
     */
    public LoginSuccessAction loginSuccessAction;
    /**
     * Static list of the current Tuya home's devices, replaced by loadHomeDetail; being static,
     * its contents outlive this fragment instance.
     */
    public static ArrayList deviceList = new ArrayList();

    @Override
    public final int getLayoutId() {
        return R.layout.app_smart_kitchen_fragment_home;
    }

    /**
     * 筛选框
     */
    public LinkageWheelPickerDialog linkagePickerDialog;
    /**
     * Pull-to-refresh container; pulling reruns loadData, and the device-loading paths call
     * finishRefresh when they end.
     */
    public SmartRefreshLayout refreshLayout;
    public ArrayList<Object> unusedList = new ArrayList<>();
    public FrameLayout emptyDataBlock;

    /**
     * Delayed-work handler: message 2 runs loadData; message 1 and every other value hide the
     * loading indicator and post the loading-end event.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    // Posted 500 ms after a home detail loads right after login, as scheduled in
                    // loadHomeDetail.
                    LiveEventBus.get("event_key_loading_end_jump").post("");
                    break;
                case 2:
                    loadData();
                    break;
                default:
                    hideLoading();
                    LiveEventBus.get("event_key_loading_end_jump").post("");

            }
        }

    };

    public HomeSmartKitchenFragment() {
    }

    @Override
    public final void initView2(View view) {
        hostActivity = getActivity();
        // Obtained by interface name; the cast assumes the registered service extends
        // AbsBizBundleFamilyService.
        familyService = (AbsBizBundleFamilyService) MicroServiceManager
                .getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        // Asking the same owner for a class again returns the same instance while the fragment
        // lives.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        messageCenterViewModel = new ViewModelProvider(this).get(MessageCenterViewModel.class);
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);
        userCenterViewModel = new ViewModelProvider(this).get(UserCenterMineViewModel.class);
        uploadLogViewModel = new ViewModelProvider(this).get(UploadLogViewModel.class);
        // On a Tuya login result, a non-empty user id first triggers a check for new messages that
        // shows or hides the message dot. Then, for empty and non-empty results alike, the ids are
        // reread from SharedPreferences and the kitchen home list is requested.
        LiveEventBus.get("event_key_tu_ya_login_result", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            tuyaUserId = s;
                            ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
                                @Override
                                public void onSuccess(MessageHasNew messageHasNew) {
                                    boolean messageHasNew1 = messageHasNew.isNotification() || messageHasNew.isAlarm()
                                            || messageHasNew.isFamily();
                                    messageNumButton.setVisibility(messageHasNew1 ? View.VISIBLE : View.INVISIBLE);
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {

                                }
                            });
                        }
                        // The stored values replace the id just received, so loadUserHome sends
                        // whatever user id is in SharedPreferences.
                        tuyaHomeId = SharedPreferencesHelper.getInstance(getActivity()).getLong("tuya_home_id_key");
                        tuyaUserId = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("tuya_user_id_key", "");
                        loadUserHome();
                    }
                });
        // After a device is added, a site id is chosen, the device location is reported with the
        // stored coordinates, the Tuya home's devices are reloaded and a log line is uploaded.
        LiveEventBus.get("event_key_add_tu_ya_device", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String deviceCode) {
                        //添加烟机信息,上报烟机信息
                        String lat = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("mingqijia_site_location_lat", "");
                        String lon = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("mingqijia_site_location_lon", "");
                        // The site id defaults to 1. It fills RangeHoodSelectListActivity.siteId
                        // only while that static is 0, so a site already chosen there is kept.
                        siteId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_site_id", 1);
                        if (RangeHoodSelectListActivity.siteId == 0) {
                            RangeHoodSelectListActivity.siteId = siteId;
                        }
                        smartKitchenViewModel.updateLocation(String.valueOf(RangeHoodSelectListActivity.siteId)
                                , "T", deviceCode, lon, lat, kitchenHomeId, IndexedCallback.INSTANCE_17);
                        // Uses the static tuyaHomeId as last read; a value of 0 shows a toast
                        // instead of loading.
                        loadHomeDetail(tuyaHomeId);
                        uploadLogViewModel.sendLog("LiveEventBus接收到：添加涂鸦设备监听回调",
                                "涂鸦配网", "智享页面", new HomeTouristLoginObserver(HomeSmartKitchenFragment.this, 2));
                    }
                });

        // Deleting, renaming or moving a device to another room all rerun refreshDevices to
        // rebuild the device tab.
        LiveEventBus.get("event_key_delete_zi_jing_device", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshDevices();
                    }
                });
        LiveEventBus.get("event_key_update_name_zi_jing_device", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshDevices();
                    }
                });
        LiveEventBus.get("event_key_update_room_name_zi_jing_device", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshDevices();
                    }
                });
        LiveEventBus.get("event_key_scan_data_num_key", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // The empty-tab height is always updated; it is applied to the layout only
                        // while tab 0 is showing.
                        if (integer == 0) {
                            emptyHeight = UiUtil.dp2px(getActivity(), 250.0F);
                        } else {
                            int row = integer % 2 > 0 ? 1 : 0;
                            int line = integer / 2 + row;
                            int height = UiUtil.dp2px(getActivity(), 103.0F) * line;
                            emptyHeight = height + 50;
                        }
                        // The equality check skips setLayoutParams when the height is unchanged,
                        // avoiding a needless layout pass.
                        if (pageIndex == 0 && viewPagerParams.height != emptyHeight) {
                            viewPagerParams.height = emptyHeight;
                            viewPager.setLayoutParams(viewPagerParams);
                        }
                    }
                });
        // Same two-per-row rounding with 132dp rows under a 54dp header: 3 devices give 2 rows, so
        // 54dp + 264dp. Zero devices leave only the header height, and the params are set whenever
        // tab 1 shows.
        LiveEventBus.get("event_key_device_data_num_key", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        int row = integer % 2 > 0 ? 1 : 0;
                        int line = integer / 2 + row;
                        int height = UiUtil.dp2px(getActivity(), 132.0F) * line;
                        deviceHeight = UiUtil.dp2px(getActivity(), 54.0F) + height;
                        if (pageIndex == 1) {
                            viewPagerParams.height = deviceHeight;
                            viewPager.setLayoutParams(viewPagerParams);
                        }
                    }
                });
        // Logout clears the family name and reloads every section; once the stored user id is 0,
        // refreshDevices shows the login tip.
        LiveEventBus.get("event_bus_logout", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String logout) {
                        familyText.setText("");
                        loadData();
                    }
                });
        // Marks the login so refreshDevices goes on before the user id is refreshed, and sets
        // lastResumeTime so an onResume within the next second does not refresh a second time.
        LiveEventBus.get("event_bus_login", LoginEventBusBean.class)
                .observe(this, new Observer<LoginEventBusBean>() {
                    @Override
                    public void onChanged(LoginEventBusBean loginEventBusBean) {
                        loginJustHappened = true;
                        lastResumeTime = System.currentTimeMillis();
                        loadData();
                    }
                });
        LiveEventBus.get("event_bus_cancel_login_action", LoginActionCancelEventBean.class)
                .observe(this, new Observer<LoginActionCancelEventBean>() {
                    @Override
                    public void onChanged(LoginActionCancelEventBean loginActionCancelEventBean) {
                        // The pending action is dropped when the login was quit or was cancelled
                        // from a page other than "kitchen"; a null event keeps it.
                        if (loginActionCancelEventBean != null && (loginActionCancelEventBean.isQuiteLogin()
                                || !TextUtils.equals(loginActionCancelEventBean.getTriggerPage(), "kitchen"))) {
                            loginSuccessAction = null;
                        }
                    }
                });
        LiveEventBus.get("event_key_location_success", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // A new location updates the city text and weather.
                        HomeSmartKitchenFragment.this.refreshLocation();
                    }
                });
        RelativeLayout rl_service_device_block = view.findViewById(R.id.rl_service_device_block);
        emptyDataBlock = view.findViewById(R.id.fl_empty_data_block);
        RecyclerView rv_service_device = view.findViewById(R.id.rv_service_device);
        ImageView iv_exchange_icon = view.findViewById(R.id.iv_exchange_icon);
        iv_exchange_icon.setOnClickListener(new HomeSmartKitchenClickListener(this, 0));
        TextView tv_sub_code = view.findViewById(R.id.tv_sub_code);
        tabStrip = view.findViewById(R.id.pst_app_smart_kitchen_tab);
        viewPager = view.findViewById(R.id.vp_app_smart_kitchen_viewpager);
        cityText = view.findViewById(R.id.tv_home_smart_kitchen_city);
        cityText.setOnClickListener(new HomeSmartKitchenClickListener(this, 1));
        LinearLayout goHome = view.findViewById(R.id.ll_app_smart_kitchen_go_home);
        goHome.setOnClickListener(new HomeSmartKitchenClickListener(this, 2));
        goodsBannerContainer = view.findViewById(R.id.ll_smart_kitchen_goods_banner_container);
        ConstraintLayout goodsBanner = view.findViewById(R.id.cl_smart_kitchen_goods_banner);
        bannerCard = view.findViewById(R.id.cl_smart_kitchen_banner);
        weatherText = view.findViewById(R.id.tv_weather_info);
        familyText = view.findViewById(R.id.tv_my_family);
        loginTipsText = view.findViewById(R.id.tv_login_tips);
        // 消息数量
        messageNumButton = view.findViewById(R.id.tv_smart_kitchen_home_message_num);
        recommendContainer = view.findViewById(R.id.ll_smart_kitchen_tuijian);
        recommendText = view.findViewById(R.id.tv_smart_kitchen_tuijian);
        recommendContainer.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        gasAlarmSwitchButton = view.findViewById(R.id.smart_kitchen_tuijian_gas_baojingqi_switch_btn);
        smokeSwitchButton = view.findViewById(R.id.smart_kitchen_tuijian_smoke_switch_btn);
        gasAlarmContainer = view.findViewById(R.id.cv_smart_kitchen_gas_baojingqi_container);
        smokeContainer = view.findViewById(R.id.cv_smart_kitchen_smoke_container);
        gasAlarmContainer.setOnClickListener(new HomeSmartKitchenClickListener(this, 3));
        smokeContainer.setOnClickListener(new HomeSmartKitchenClickListener(this, 4));
        view.findViewById(R.id.iv_app_smart_kitchen_home_message).setOnClickListener(new HomeSmartKitchenClickListener(this, 5));
        bannerView = view.findViewById(R.id.iv_smart_kitchen_banner);
        // The top banner fades between pages, autoplays every 5 s and starts empty until
        // bannerListLiveData delivers image URLs.
        bannerView.setImageLoader(new BannerImageLoader(R.drawable.app_goods_img_default));
        bannerView.setBannerDefaultBackground(R.drawable.app_goods_img_default);
        bannerView.setNeedChangeAnimation(true);
        bannerView.setBannerAnimation(Transformer.FadingPage);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(5000);
        bannerView.update(new ArrayList<>());
        refreshLayout = view.findViewById(R.id.smart_refresh_app_smart_kitchen_home);
        // Pull-to-refresh reruns the full loadData.
        refreshLayout.W = new OnRefreshListener() {
            @Override
            public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        };
        // Both tabs start at 54dp + 396dp, the device-tab formula for three rows (3 × 132dp =
        // 396dp), until a count event arrives.
        viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        deviceHeight = UiUtil.dp2px(getActivity(), 54.0F) + UiUtil.dp2px(getActivity(), 396.0F);
        emptyHeight = deviceHeight;
        viewPagerParams.height = deviceHeight;
        viewPager.setLayoutParams(viewPagerParams);
        //虚拟体验和我的设备两个页面
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] tabTitle = new String[]{"虚拟体验   ", "   我的设备"};
        deviceListFragment = new HomeDeviceListFragment();
        // The order sets the meaning of every tab index in this class: 0 is the virtual-experience
        // page and 1 the device list.
        fragments.add(new HomeVirtualExperienceFragment());
        fragments.add(deviceListFragment);
        CashGiftCardPagerAdapter fragmentAdapter = new CashGiftCardPagerAdapter(getChildFragmentManager(),
                fragments, tabTitle);
        viewPager.setAdapter(fragmentAdapter);
        // With two pages, a limit of 2 keeps both pages created while either one shows.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // Applies the height last computed for the new tab, so a count event that arrived
                // while the other tab showed takes effect here.
                viewPagerParams.height = pageIndex == 0 ? emptyHeight : deviceHeight;
                viewPager.setLayoutParams(viewPagerParams);
                updateTabStyle(position);
                if (position == 0) {
                    new SensorsHelper().track2("SceneClick");
                } else {
                    new SensorsHelper().track2("BlindDeviceClick");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bolds the first tab at start, because onPageSelected is not called for the initial page.
        updateTabStyle(0);
        // A null list clears the banner and hides its card; an empty list updates the banner to no
        // images and also hides the card.
        homeViewModel.bannerListLiveData.observe(this, new Observer<List<HomeBannerBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean.ListBean> list) {
                if (list == null) {
                    ShareItemClickHandler.clearBanner(bannerView);
                    bannerCard.setVisibility(View.GONE);
                } else {
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (HomeBannerBean.ListBean bannerBean : list) {
                        imageUrlList.add(bannerBean.getIcon());
                    }
                    bannerView.update(imageUrlList);
                    if (imageUrlList.size() == 0) {
                        bannerCard.setVisibility(View.GONE);
                    } else {
                        bannerCard.setVisibility(View.VISIBLE);
                        // An offscreen limit equal to the image count keeps every banner page
                        // built.
                        bannerView.setOffscreenPageLimit(imageUrlList.size());
                        bannerView.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // Positions index the list captured for this update, the same
                                // items whose icons are shown; the click is tracked even when
                                // there is no jump URL.
                                if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                    ActivityJumpProxy.startActivityByUrl(HomeSmartKitchenFragment.this.getContext(), list.get(position).getJumpUrl(), "home");
                                }
                                SensorsHelper sensorsHelper = new SensorsHelper();
                                sensorsHelper.add("operationId", position);
                                sensorsHelper.add("operationArea", "顶部banner");
                                sensorsHelper.add("operationName", list.get(position).getTitle());
                                sensorsHelper.track2("operationClick");
                            }
                        });
                    }
                }
            }
        });
        // Each update rebuilds one inflated block per module. The container is first made visible
        // and then hidden again when the list is null.
        homeViewModel.marketingModulesLiveData.observe(this, new Observer<List<HomeMarketingModuleBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeMarketingModuleBean.ListBean> bean) {
                goodsBannerContainer.setVisibility(View.VISIBLE);
                if (bean == null) {
                    goodsBannerContainer.setVisibility(View.GONE);
                } else {
                    goodsBannerContainer.removeAllViews();
                    // Goods tiles are square, a third of the screen width minus 84dp: a 1080 px
                    // screen at density 3 gives (1080 − 252) / 3 = 276 px.
                    int screenWidth = UiUtil.getScreenWidth(getActivity()) - UiUtil.dp2px(getActivity(), 84.0F);
                    int imageSize = screenWidth / 3;
                    for (HomeMarketingModuleBean.ListBean factBean : bean) {
                        final ArrayList<String> imageUrlList = new ArrayList<>();
                        View view = View.inflate(getActivity(), R.layout.app_home_smart_kitchen_goods_block_view, null);
                        Banner goodsBanner = view.findViewById(R.id.iv_smart_kitchen_goods_banner);
                        RecyclerView recyclerView = view.findViewById(R.id.rv_smart_kitchen_goods_img);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        final ArrayList<HomeMarketingModuleBean.SmartKitchenGoodsBean> goodsList = new ArrayList<>();
                        GoodsImageListAdapter goodsImageListAdapter = new GoodsImageListAdapter(goodsList, imageSize);
                        // Only modules with children get banner images; the goods row starts with
                        // the first child's shop list and gets its spacing decoration only when
                        // that list is present.
                        if (factBean.getChild() != null && factBean.getChild().size() > 0) {
                            for (HomeMarketingModuleBean.ChildListBean bannerBean : factBean.getChild()) {
                                imageUrlList.add(bannerBean.getImgUrl());
                            }
                            if (factBean.getChild().get(0) != null && factBean.getChild().get(0).getShopList() != null) {
                                goodsList.clear();
                                goodsList.addAll(factBean.getChild().get(0).getShopList());
                                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(getActivity());
                                // dp2px already yields pixels and COMPLEX_UNIT_PX returns the
                                // value unchanged, so spacing is 3dp when more than three goods
                                // show and 6dp otherwise; the left padding below follows the same
                                // rule with 6dp and 12dp.
                                builder.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                                        UiUtil.dp2px(getActivity(), goodsList.size() > 3 ? 3 : 6),
                                        builder.resources.getDisplayMetrics());
                                builder.includeEdge = false;
                                GridItemDecoration goodsItemDecoration = builder.build();
                                recyclerView.setPadding(UiUtil.dp2px(getActivity(), goodsList.size() > 3 ? 6 : 12), 0, 0, 0);
                                recyclerView.addItemDecoration(goodsItemDecoration);
                            }
                        }
                        recyclerView.setAdapter(goodsImageListAdapter);
                        // A module with no banner images is skipped before addView, so it gets no
                        // block in the container.
                        if (imageUrlList.size() == 0) {
                            continue;
                        }
                        goodsBanner.setImageLoader(new BannerImageLoader(R.drawable.app_goods_img_default));
                        goodsBanner.setBannerDefaultBackground(R.drawable.app_goods_img_default);
                        goodsBanner.setNeedChangeAnimation(true);
                        goodsBanner.setBannerAnimation(Transformer.FadingPage);
                        goodsBanner.isAutoPlay(true);
                        // Goods banners rotate every 10 s, twice the delay of the top banner.
                        goodsBanner.setDelayTime(10000);
                        goodsBanner.update(imageUrlList);
                        goodsBanner.setOffscreenPageLimit(imageUrlList.size());
                        goodsBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // Positions index factBean's children, the same items whose images
                                // were added to this banner in order.
                                if (factBean.getChild().get(position) != null && !TextUtils.isEmpty(factBean.getChild().get(position).getJumpUrl())) {
                                    ActivityJumpProxy.startActivityByUrl(HomeSmartKitchenFragment.this.getContext(), factBean.getChild().get(position).getJumpUrl(), "home");
                                }
                                SensorsHelper sensorsHelper = new SensorsHelper();
                                sensorsHelper.add("operationId", position);
                                sensorsHelper.add("operationArea", "运营位图片");
                                sensorsHelper.add("operationName", factBean.getChild().get(position).getTitle());
                                sensorsHelper.track2("operationClick");
                            }
                        });
                        goodsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Each banner page shows its own child's goods; the selectedPage
                                // check skips the reload when the page already showing is reported
                                // again.
                                if (goodsImageListAdapter.selectedPage != position) {
                                    goodsImageListAdapter.selectedPage = position;
                                    goodsList.clear();
                                    if (factBean.getChild().get(position).getShopList() != null) {
                                        goodsList.addAll(factBean.getChild().get(position).getShopList());
                                    }
                                    // Updates the decoration at index 0 in place rather than
                                    // stacking another; one is added only when none exists, as
                                    // when the first child had no shop list.
                                    if (recyclerView.getItemDecorationCount() > 0 && recyclerView.getItemDecorationAt(0) != null) {
                                        ((GridItemDecoration) recyclerView.getItemDecorationAt(0)).horizontalSpacing =
                                                UiUtil.dp2px(hostActivity, goodsList.size() > 3 ? 3 : 6);
                                        recyclerView.setPadding(UiUtil.dp2px(hostActivity, goodsList.size() > 3 ? 6 : 12), 0, 0, 0);
                                    } else {
                                        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(hostActivity);
                                        builder.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                                                UiUtil.dp2px(hostActivity, goodsList.size() > 3 ? 3 : 6),
                                                builder.resources.getDisplayMetrics());
                                        builder.includeEdge = false;
                                        GridItemDecoration goodsItemDecoration = builder.build();
                                        recyclerView.addItemDecoration(goodsItemDecoration);
                                        recyclerView.setPadding(UiUtil.dp2px(hostActivity, goodsList.size() > 3 ? 6 : 12), 0, 0, 0);
                                    }
                                    // Redraws the row after goodsList was refilled for the
                                    // selected page.
                                    goodsImageListAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        goodsBannerContainer.addView(view);
                    }
                }
            }
        });
        homeViewModel.smartKitchenSceneLiveData.observe(this, new HomeSmartKitchenObserver(this, 1));
        messageCenterViewModel.messages.observe(this, new HomeSmartKitchenObserver(this, 3));
        smartKitchenViewModel.tuYaBindRelation.observe(this, new HomeSmartKitchenObserver(this, 4));
        smartKitchenViewModel.weatherDetail.observe(this, new HomeSmartKitchenObserver(this, 5));
        smartKitchenViewModel.updateLocationResult.observe(this, com.calverex.smart.timer.ui.activity.IgnoredResultObserver.KITCHEN_TAB_LOCATION_UPDATE);
        smartKitchenViewModel.kitchenHomeList.observe(this, new HomeSmartKitchenObserver(this, 6));
        userCenterViewModel.userInfoRefreshLiveData.observe(this, new HomeSmartKitchenObserver(this, 0));
        homeViewModel.siteLocationLiveData.observe(this, new HomeSmartKitchenObserver(this, 2));
        // Shows the stored city and requests the weather at once, before any location event.
        refreshLocation();
        // The location request runs only once the current time in seconds is past this fixed
        // threshold; before then the stored location alone is used.
        if (TimeUtil.currentSeconds() > 1780999200L) {
            homeViewModel.requestLocation(this);
        }
        // loadData runs one second after setup through message 2; onDestroyView cancels it if the
        // view is destroyed first.
        handler.sendEmptyMessageDelayed(2, 1000);
        // Tracks the page entry with the stored site name, or a placeholder name by default, and
        // the user's phone; onUserVisibleChanged sends the same event when the tab becomes
        // visible.
        String setno = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
        String phone = UserService.getInstance().getUserInfo(getActivity()).getPhone();
        SensorsHelper enterZX = new SensorsHelper();
        enterZX.add("setno", setno);
        enterZX.add("phoneno", phone);
        enterZX.track2("EnterZX");
    }

    /**
     * Full reload, called by the delayed handler message, pull-to-refresh, login and logout. It
     * copies cached ids into fields and the static userRole before the requests below use them.
     */
    public final void loadData() {
        //缓存全局涂鸦房间ID
        tuyaHomeId = SharedPreferencesHelper.getInstance(getActivity()).getLong("tuya_home_id_key");
        //缓存厨房的房间id
        kitchenHomeId = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("kitchen_home_id_key", "");
        //缓存涂鸦用户id
        tuyaUserId = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("tuya_user_id_key", "");
        //全局获取名气家站点ID
        siteId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_site_id", 1);
        //用户角色
        SmartDeviceHomeActivity.userRole = SharedPreferencesHelper.getInstance(getActivity()).getInt("kitchen_home_user_role_key", 1);
        homeViewModel.fetchSmartKitchenBanners(siteId);
        homeViewModel.fetchSmartKitchenSpecial(siteId, new HomeSmartKitchenCallback(this, 1));
        homeViewModel.fetchSmartKitchenScene(kitchenHomeId);
        //屏蔽切换页面返回后的重复加载
        canLoad = true;
        // refreshDevices rereads the same ids from SharedPreferences itself before choosing how to
        // load the devices.
        refreshDevices();
        messageCenterViewModel.loadMessages();
    }

    @Override
    public void onResume() {
        // Resumes less than one second after the last accepted one are ignored entirely, apart
        // from the super call.
        long now = System.currentTimeMillis();
        if (now - lastResumeTime >= 1000) {
            lastResumeTime = now;
            // Past the first resume, devices refresh only with a non-empty request token and
            // canLoad set; scenes are requested on every accepted resume, the first included.
            if (!firstResume && !TextUtils.isEmpty(RequestConstant.token) && canLoad) {
                refreshDevices();
            }
            // The first resume skips refreshDevices because the delayed loadData from initView2
            // also refreshes the devices.
            firstResume = false;
            homeViewModel.fetchSmartKitchenScene(kitchenHomeId);
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops pending loadData and loading-end messages so they do not run after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onUserVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            String setno = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("mingqijia_site_name", "示例站点");
            String phone = UserService.getInstance().getUserInfo(getActivity()).getPhone();
            SensorsHelper enterZX = new SensorsHelper();
            enterZX.add("setno", setno);
            enterZX.add("phoneno", phone);
            enterZX.track2("EnterZX");
        }
    }

    /**
     * 获取房间详情
     */
    public final void loadHomeDetail(final long homeId) {
        // A zero home id means no Tuya home is stored, so the user gets a toast and nothing loads.
        if (homeId == 0) {
            showToast("涂鸦家庭未创建，请联系相关人员处理。");
            return;
        }
        showLoading();
        // On success the home becomes the current family, the static device list and the group
        // list are replaced, and the groups go to the device tab.
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public final void onSuccess(HomeBean bean) {
                //切换当前家庭
                familyService.shiftCurrentFamily(homeId, bean.getName());

                //设备列表
                deviceList.clear();
                if (bean.getDeviceList() != null && bean.getDeviceList().size() > 0) {
                    deviceList.addAll(bean.getDeviceList());
                }
                //设备分组列表
                groupList.clear();
                if (bean.getGroupList() != null && bean.getGroupList().size() > 0) {
                    groupList.addAll(bean.getGroupList());
                }
                deviceListFragment.setHomeInfo(HomeSmartKitchenFragment.tuyaHomeId, kitchenHomeId, groupList);
                refreshLayout.finishRefresh();
                // Right after login, the loading indicator stays up 500 ms longer and is then
                // hidden by message 1, which also posts the loading-end event.
                if (loginJustHappened) {
                    loginJustHappened = false;
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    hideLoading();
                }
            }

            @Override
            public final void onError(String errorCode, String errorMsg) {
                hideLoading();
                // The first failure retries by logging in to Tuya again; later failures, with
                // retryFlag already false, clear both lists and give the device tab an empty group
                // list.
                if (retryFlag) {
                    retryFlag = false;
                    SmartHomeTuYaLogin.loginTuYa(getActivity());
                } else {
                    deviceList.clear();
                    groupList.clear();
                    deviceListFragment.setHomeInfo(HomeSmartKitchenFragment.tuyaHomeId, kitchenHomeId, groupList);
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    public final void loadUserHome() {
        showLoading();
        // The first argument is 1 when no user is logged in (user id 0) and 0 otherwise; the
        // callback is told apart by index 0.
        smartKitchenViewModel.getKitchenHomeList(UserService.getInstance().getUserInfo(activity).getUserId() == 0 ? 1 : 0, tuyaUserId, new HomeSmartKitchenCallback(this, 0));
    }

    public final void refreshDevices() {
        // Logged out with no login in progress: show the clickable login tip, empty the groups and
        // give the device tab home 0 and kitchen id "0".
        if (UserService.getInstance().getUserInfo(activity).getUserId() == 0 && !loginJustHappened) {
            loginTipsText.setVisibility(View.VISIBLE);
            loginTipsText.setOnClickListener(new HomeSmartKitchenClickListener(this, 6));
            groupList.clear();
            deviceListFragment.setHomeInfo(0L, "0", groupList);
            refreshLayout.finishRefresh();
            return;
        }
        loginTipsText.setVisibility(View.GONE);
        // Rereads the stored ids so the branch below tests the current Tuya user id.
        kitchenHomeId = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("kitchen_home_id_key", "");
        tuyaHomeId = SharedPreferencesHelper.getInstance(getActivity()).getLong("tuya_home_id_key");
        tuyaUserId = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("tuya_user_id_key", "");
        SmartDeviceHomeActivity.userRole = SharedPreferencesHelper.getInstance(getActivity()).getInt("kitchen_home_user_role_key", 1);
        // With a Tuya user id, the kitchen homes load directly. Without one, a user id still at 0
        // (a login is in progress) refreshes user info first, and a logged-in user asks for the
        // Tuya bind relation.
        if (!TextUtils.isEmpty(tuyaUserId)) {
            loadUserHome();
        } else {
            if (UserService.getInstance().getUserInfo(getActivity()).getUserId() == 0) {
                showLoading();
                userCenterViewModel.refreshUserInfo(new BaseViewModel.IServerFailureObserver() {
                    @Override
                    public final void onFailure2(Throwable e, int code, String msg) {
                        hideLoading();
                        loginJustHappened = false;
                    }
                });
            } else {
                showLoading();
                smartKitchenViewModel.getTuYaBindRelation(new HomeSmartKitchenCallback(this, 3));
            }
        }
    }

    public final void refreshLocation() {
        // The city text falls back to 定位失败 when nothing is stored. The coordinates fall back to
        // fixed defaults, so the weather is requested unless empty strings were stored, and the
        // text is cleared otherwise.
        String location = SharedPreferencesHelper.getInstance(getActivity()).getString("mingqijia_city_SELECT");
        cityText.setText(TextUtils.isEmpty(location) ? "定位失败" : location);
        String longitude = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("mingqijia_site_location_lon", "121.5147363989814");
        String latitude = SharedPreferencesHelper.getInstance(getActivity()).getStringWithDefault("mingqijia_site_location_lat", "31.26249227203098");
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            smartKitchenViewModel.getWeatherDetail(latitude, longitude, new HomeSmartKitchenCallback(this, 2));
        } else {
            weatherText.setText("");
        }
    }

    public LinearLayout goodsBannerContainer;
    public TextView familyText;

    public final void updateTabStyle(int position) {
        // Expects the strip's first child to be a LinearLayout of TextView tabs, or the casts
        // fail; it bolds the tab at position and sets every other tab to normal.
        ViewGroup linearLayout = (LinearLayout) tabStrip.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView tab = (TextView) linearLayout.getChildAt(i);
            if (position == i) {
                tab.setTypeface(null, Typeface.BOLD);
            } else {
                tab.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Adapter for one module's goods row; selectedPage records which banner page the row currently
     * shows, starting at the first page.
     */
    public static class GoodsImageListAdapter extends BaseQuickAdapter<HomeMarketingModuleBean.SmartKitchenGoodsBean, BaseViewHolder> {

        public int selectedPage = 0;
        public int imageSize;

        public GoodsImageListAdapter(@Nullable List<HomeMarketingModuleBean.SmartKitchenGoodsBean> data, int imageSize) {
            super(R.layout.app_item_home_smart_kitchen_goods_list, data);
            this.imageSize = imageSize;
        }

        @Override
        public final void convert(BaseViewHolder holder, HomeMarketingModuleBean.SmartKitchenGoodsBean bean) {
            // Forces each item to a square of imageSize by imageSize pixels, whatever the item
            // layout sets.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.convertView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            holder.setText(R.id.tv_app_smart_kitchen_goods_name, bean.getGoodsName());
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = (AppCompatImageView) holder.getView(R.id.tv_app_smart_kitchen_goods_img);
            builder.placeholderResId = R.drawable.app_goods_img_default;
            builder.url = bean.getImgUrl();
            com.tencent.liteav.beauty.g_2.g(builder);
            // A click opens the goods detail for the shop goods id and tracks the item's adapter
            // position and name.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("operationId", holder.getAbsoluteAdapterPosition());
                    sensorsHelper.add("operationArea", "运营位商品");
                    sensorsHelper.add("operationName", bean.getGoodsName());
                    sensorsHelper.track2("operationClick");
                }
            });

        }
    }

    /**
     * Answer to the Thing SDK's "any new messages" question: the unread dot shows if any one of
     * the notification, alarm or family flags is set; an error leaves the dot as it is.
     */
    public static final class MessageNewCallback implements IThingDataCallback<MessageHasNew> {
        /**
         * Fragment whose message dot is updated when the answer arrives.
         */
        public final HomeSmartKitchenFragment fragment;

        public MessageNewCallback(HomeSmartKitchenFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(MessageHasNew messageHasNew) {
            boolean hasNew = messageHasNew.isNotification() || messageHasNew.isAlarm() || messageHasNew.isFamily();
            fragment.messageNumButton.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
        }
    }
}
