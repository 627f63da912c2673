package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.calverex.smart.api.router.UrlRouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartKitchenAutoConnectDialogFragment;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.dialog.PermissionRequestIntroduceDialogFragment;

import java.util.ArrayList;

/**
 * 添加设备：左侧品牌页签，右侧该品牌可添加的设备。点一个设备进入它的绑定流程
 * (RangeHoodSelectClickListener / RangeHoodSelectClickListener2 按 action 分支)。
 */
@Route(path = "/view/rangeHoodSelectList")
public class RangeHoodSelectListActivity extends AppBaseActivity {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * 站点 id：0 表示还没有取到，首个绑定/更新位置时写入
     */
    public static int siteId;
    /**
     * 定位得到的站点与本地站点不同时，新站点 id 留在这里，不直接切换
     */
    public static int pendingSiteId;

    @Autowired(name = "key_tu_ya_home_id")
    public long tuyaHomeId;
    @Autowired(name = "key_kitchen_home_id")
    public String homeId;
    @Autowired(name = "key_device_roomcode")
    public String roomCode;

    /**
     * 绑定流程中使用的设备名称、设备类型编码与中文类型名
     */
    public String deviceName;
    public String equipmentType;
    public String deviceType;
    public String qrCode;
    public String currentHomeName;
    public int scanMode;

    /**
     * 已授予的权限个数，等于申请个数时进入扫码绑定
     */
    public int connectedCount;
    public PermissionRequestIntroduceDialogFragment permissionDialog;

    public RangeHoodViewModel rangeHoodViewModel;
    public SmartKitchenViewModel smartKitchenViewModel;

    /**
     * 页签卡片与对应的设备面板，下标即页签序号
     */
    public final ArrayList<CardView> tabCards = new ArrayList<>();
    public final ArrayList<View> tabPanels = new ArrayList<>();
    public int selectedTab = DEFAULT_INDEX;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_wisdom_kitchen_rangle_hood_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_range_hood_select_list;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rangeHoodViewModel = new ViewModelProvider(this).get(RangeHoodViewModel.class);
        smartKitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);

        // 燃气表查询结果(0)、设备核验结果(1)、燃气设备关联结果(2)
        smartKitchenViewModel.gasAlarmBindDeviceList.observe(this, new RangeHoodSelectObserver(this, 0));
        smartKitchenViewModel.scVerification.observe(this, new RangeHoodSelectObserver(this, 1));
        smartKitchenViewModel.gasAlarmBindResult.observe(this, new RangeHoodSelectObserver(this, 2));

        // 设备绑定需要定位(站点)：没有定位权限时先说明再申请，GPS 关闭时只提示
        String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        if (!PermissionUtil.checkPermissions(this, locationPermissions)) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "定位权限未开启";
            builder.type = 1;
            builder.content = "请允许开启定位权限，否则无法绑定设备";
            builder.confirmMsg = "立即开启";
            builder.cancelMsg = getString(R.string.dialog_cancel);
            builder.setListener(new RangeHoodSelectListActivity$6(this, this));
            builder.show(getSupportFragmentManager());
        } else if (!rangeHoodViewModel.isGpsEnabled(this)) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "GPS未开启";
            builder.type = 1;
            builder.content = "请进入系统【设置】>【应用权限管理】>【定位】中打开开关，否则无法绑定设备";
            builder.confirmMsg = "知道了";
            builder.singleButton = true;
            builder.setListener(new RangeHoodSelectListActivity$8(this));
            builder.show(getSupportFragmentManager());
        } else {
            onLocationPermissionGranted();
        }
    }

    /**
     * 绑定页签与设备面板，再把每个设备格子挂上对应的点击分支
     */
    @Override
    public final void reloadData() {
        int[] cardIds = {R.id.cv_range_hood_tab_zijing, R.id.cv_range_hood_tab_aqara, R.id.cv_range_hood_tab_heiman, R.id.cv_range_hood_tab_dahua, R.id.cv_range_hood_tab_other};
        int[] panelIds = {R.id.ll_range_hood_panel_zijing, R.id.ll_range_hood_panel_aqara, R.id.ll_range_hood_panel_heiman, R.id.ll_range_hood_panel_dahua, R.id.ll_range_hood_panel_other};
        tabCards.clear();
        tabPanels.clear();
        for (int i = 0; i < cardIds.length; i++) {
            CardView cardView = findViewById(cardIds[i]);
            tabCards.add(cardView);
            tabPanels.add(AfterMarketUtils.setClickAndFindView(this, i, cardView, panelIds[i]));
        }

        // 紫荆
        addDevice(0, "智能燃气灶", new RangeHoodSelectClickListener2(this, 22));
        addDevice(0, "智能油烟机", new RangeHoodSelectClickListener(this, 3));
        addDevice(0, "智能热水器", new RangeHoodSelectClickListener(this, 2));
        addDevice(0, "智能燃气表", new RangeHoodSelectClickListener(this, 5));
        addDevice(0, "智能报警器", new RangeHoodSelectClickListener(this, 6));
        addDevice(0, "一氧化碳报警器", new RangeHoodSelectClickListener(this, 7));
        addDevice(0, "燃气安全阀", new RangeHoodSelectClickListener(this, 8));
        addDevice(0, "WiFi报警器", new RangeHoodSelectClickListener2(this, 1));
        addDevice(0, "净饮一体机", new RangeHoodSelectClickListener2(this, 3));
        addDevice(0, "智能采暖炉", new RangeHoodSelectClickListener2(this, 4));
        addDevice(0, "温控器", new RangeHoodSelectClickListener(this, 4));
        addDevice(0, "安小华音箱", new RangeHoodSelectClickListener2(this, 2));
        // 绿米
        String[] aqaraNames = {"网关M1S", "网关M2", "智能墙壁开关T1", "智能墙壁开关T1(双键)", "智能墙壁开关T1(单火线三键版)", "无线开关(升级版)",
                "智能墙壁开关D1(零火单键版）", "智能插座", "智能墙壁开关D1(零火双键版）", "智能墙壁开关D1(单火三键版）", "智能墙壁开关D1(零火三键版）",
                "智能卷帘伴侣E1", "人体传感器T1", "水浸传感器T1", "Aqara烟雾报警器", "门窗传感器T1"};
        int[] aqaraActions = {5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
        for (int i = 0; i < aqaraActions.length; i++) {
            addDevice(1, aqaraNames[i], new RangeHoodSelectClickListener2(this, aqaraActions[i]));
        }
        // 海曼
        String[] heimanNames = {"可燃气体报警器", "烟雾报警器", "门磁传感器", "水浸传感器", "人体红外传感器", "紧急按钮"};
        for (int i = 0; i < heimanNames.length; i++) {
            addDevice(2, heimanNames[i], new RangeHoodSelectClickListener2(this, 23 + i));
        }
        // 大华
        addDevice(3, "智能摄像机", new RangeHoodSelectClickListener(this, 0));
        addDevice(3, "智能门铃", new RangeHoodSelectClickListener(this, 1));
        addDevice(3, "智能门锁", new RangeHoodSelectClickListener2(this, 29));
        // 智能家居(云端设备)
        addDevice(4, "智能家居设备", new RangeHoodSelectClickListener2(this, 11));

        selectTab(selectedTab);
    }

    /**
     * 在第 tab 个面板里加一个设备格子
     */
    public final void addDevice(int tab, String name, View.OnClickListener listener) {
        TextView item = new TextView(this);
        item.setText(name);
        item.setTextColor(ContextCompat.getColor(this, R.color.color_range_hood_device_text));
        item.setPadding(24, 32, 24, 32);
        item.setOnClickListener(listener);
        ((LinearLayout) tabPanels.get(tab)).addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示第 index 个页签的设备面板，并高亮该页签
     */
    public final void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabPanels.size(); i++) {
            tabPanels.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabCards.get(i).setCardBackgroundColor(ContextCompat.getColor(this,
                    i == index ? R.color.color_range_hood_tab_selected : R.color.color_range_hood_tab_normal));
        }
    }

    /**
     * 定位权限已授予：定位一次，得到站点
     */
    public final void onLocationPermissionGranted() {
        rangeHoodViewModel.locate(this);
    }

    public final boolean isLoggedIn() {
        return getCurrentUserId() != 0;
    }

    /**
     * 智能家居(云端)设备：已登录云端家庭后进入配网页，带上选好的房间
     */
    public final void chooseDeviceLocation() {
        Bundle bundle = new Bundle();
        if (roomCode != null && !roomCode.isEmpty()) {
            try {
                bundle.putLong("roomId", Long.parseLong(roomCode));
            } catch (NumberFormatException e) {
                // 非数字的房间编码不是云端房间，按未选房间处理
            }
        }
        UrlRouter.execute(UrlRouter.makeBuilder(this, "config_device", bundle));
    }

    /**
     * 神策埋点：添加设备点击
     */
    public final void trackClick(String equBrand, String equType, String equName) {
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("equBrand", equBrand);
        sensorsHelper.add("equType", equType);
        sensorsHelper.add("equName", equName);
        sensorsHelper.track2("addDeviceClick");
    }

    /**
     * 燃气表/报警器地址选择：选中的户号交给服务端关联到当前家庭
     */
    public static final class AddressSelectListener implements SmartKitchenAutoConnectDialogFragment.AddClickListener {
        public final RangeHoodSelectListActivity activity;
        public final GasAlarmBindDeviceListBean bean;

        public AddressSelectListener(RangeHoodSelectListActivity activity, GasAlarmBindDeviceListBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onConnect(ArrayList<GasAlarmBindDeviceListRequestBean.DeviceInfoBean> connectDeviceList) {
            GasAlarmBindDeviceListRequestBean requestBean = new GasAlarmBindDeviceListRequestBean();
            String[] subsCodeList = new String[connectDeviceList.size()];
            for (int i = 0; i < connectDeviceList.size(); i++) {
                subsCodeList[i] = connectDeviceList.get(i).getSubsCode();
            }
            requestBean.setSubsCodeList(subsCodeList);
            requestBean.setHomeId(activity.homeId);
            activity.showCommonLoading();
            activity.smartKitchenViewModel.queryGasAlarmBindDevice(requestBean, new RangeHoodFailureObserver(activity, 2));
        }

        @Override
        public void onCancelClick() {
        }
    }
}
