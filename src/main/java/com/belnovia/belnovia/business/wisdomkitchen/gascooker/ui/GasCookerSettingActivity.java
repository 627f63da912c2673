/*
 * Settings page for one kitchen device, opened by route with the device id, model, name and room
 * injected into fields. reloadData finds the layout's views, shows the name and the room, and
 * attaches click listeners for back, rename, room change, delete, operation log and run time. It
 * also subscribes to four SmartKitchenViewModel results. Users with role 1 do not see the rename,
 * room and delete controls. When a kitchen home id is stored, the page shows a loading indicator
 * and requests that home's room list.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel.SmartKitchenViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 编辑灶具设备页面
 */
@Route(path = "/view/gasStoveSetting")
public class GasCookerSettingActivity extends AppBaseActivity {
    @Autowired(name = "_deivceID")
    public String deviceId;
    @Autowired(name = "_type")
    public String type;//设备型号
    @Autowired(name = "_name")
    public String deviceName;//设备名称
    @Autowired(name = "room_name")
    public String roomName;//设备房间

    public ArrayList deviceList = new ArrayList<>(); //自定义数据集合
    public LinkageWheelPickerDialog linkagePickerDialog;
    public static final int DEFAULT_VALUE = 0;

    public int flag = DEFAULT_VALUE;
    public SmartKitchenViewModel kitchenViewModel;
    public String kitchenHomeId;
    public TextView nameText;
    public RelativeLayout renameLayout;
    public RelativeLayout addressLayout;
    public TextView addressText;
    public SuperButton deleteButton;
    public ArrayList<LinkageDataBean> linkageDataList;
    public String extraText;

    @Override
    public final int getTitleResId() {
        // Returns 0 and, below, a null title bar; the back control comes from the layout's
        // tv_left_back_icon, which reloadData wires up.
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final void reloadData() {
        //返回
        IconFontTextView iconFontTextView = findViewById(R.id.tv_left_back_icon);
        // Each control gets its own GasCookerSettingClickListener built with this activity and a
        // fixed number, from 0 for back to 5 for run time; the number is the only thing that tells
        // the instances apart.
        iconFontTextView.setOnClickListener(new GasCookerSettingClickListener(this, 0));
        //设备名
        nameText = findViewById(R.id.tv_wisdom_setting_name);
        nameText.setText(deviceName);
        //修改设备名称
        renameLayout = findViewById(R.id.rl_wisdom_setting_rename);
        renameLayout.setOnClickListener(new GasCookerSettingClickListener(this, 1));
        //修改所在房间
        addressLayout = findViewById(R.id.rl_wisdom_setting_adr);
        addressLayout.setOnClickListener(new GasCookerSettingClickListener(this, 2));
        addressText = findViewById(R.id.tv_wisdom_setting_adr);
        // A null or empty room name is shown as blank text.
        if (roomName != null && !roomName.isEmpty()){
            addressText.setText(roomName);
        }else {
            addressText.setText("");
        }
        //删除设备
        deleteButton = findViewById(R.id.sb_gas_cooker_setting_delete);
        deleteButton.setOnClickListener(new GasCookerSettingClickListener(this, 3));
        //操作日志
        TextView operationLog = findViewById(R.id.tv_wisdom_setting_operation);
        operationLog.setOnClickListener(new GasCookerSettingClickListener(this, 4));
        //运行时间
        TextView runTime = findViewById(R.id.tv_wisdom_setting_run_time);
        runTime.setOnClickListener(new GasCookerSettingClickListener(this, 5));
        // userRole is read once, here: any role other than 1 sees rename, room and delete, while
        // role 1 gets them set to GONE, so they take no space.
        if (SmartDeviceHomeActivity.userRole != 1){
            renameLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }else {
            renameLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        // All observers are added before any request is sent; each result gets its own
        // GasCookerSettingObserver, numbered 0 to 3.
        kitchenViewModel = new ViewModelProvider(this).get(SmartKitchenViewModel.class);

        kitchenViewModel.updateEquipmentResult.observe(this, new GasCookerSettingObserver(this, 0));
        kitchenViewModel.removeDeviceResult.observe(this, new GasCookerSettingObserver(this, 1));
        kitchenViewModel.roomList.observe(this, new GasCookerSettingObserver(this, 2));
        kitchenViewModel.roomAddResult.observe(this, new GasCookerSettingObserver(this, 3));

        // The stored home id must be numeric, since Long.parseLong throws NumberFormatException on
        // anything else. The empty default skips loading the room list.
        kitchenHomeId =
                SharedPreferencesHelper.getInstance(this).getStringWithDefault("kitchen_home_id_key",
                        "");
        // The loading indicator is shown only when a room list request is actually sent.
        if (kitchenHomeId != null && !kitchenHomeId.isEmpty()) {
            showCommonLoading();
            kitchenViewModel.getRoomList(Long.parseLong(kitchenHomeId), new GasCookerSettingCallback(this, 0));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);

    }

    @Override
    public final int getLayoutId() {
        // reloadData looks up every view by id in this layout; if an id is missing, findViewById
        // returns null and the next setText or setOnClickListener throws.
        return R.layout.app_activity_wisdom_household_gas_cooker_setting;
    }


}
