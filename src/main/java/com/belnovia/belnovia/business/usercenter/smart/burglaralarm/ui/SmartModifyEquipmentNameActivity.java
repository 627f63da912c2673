/*
 * Lets the user rename a burglar alarm device. The routed name and device number arrive as fields,
 * the current name is placed in the edit box, and a text watcher enables the save button only for
 * a changed, non-blank name, which it stores in newName. Both buttons hand off to
 * ModifyEquipmentNameClickListener, while ResultObserver watches the view model's rename result.
 * createBinding finds each required child view and fails with the missing view's resource name.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel.SmartBurglarAlarmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmModifyEquipmentNameBinding;

/**
 * Description: 设备修改名称
 */
@Route(path = "/view/smartModifyEquipmentName")
public class SmartModifyEquipmentNameActivity extends AppBaseActivity {
    // 无意义值
    public static final int NO_VALUE = 0x0;
    /**
     * Original device name. It pre-fills the edit box, and a new name must differ from it before
     * saving is allowed.
     */
    @Autowired(name = "burglar_alarm_device_name")
    public String deviceName;
    @Autowired(name = "burglar_alarm_device_no")
    public String deviceNo;
    // 新设备名
    public String newName;
    /**
     * Created in reloadData; observing renameResult there ties result delivery to this activity's
     * lifecycle.
     */
    public SmartBurglarAlarmViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_info_detail_change_name;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SmartBurglarAlarmViewModel.class);
        viewModel.renameResult.observe(this, new ResultObserver(this, 17));
        // 设置原名称
        ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).name.setText(deviceName);
        // 删除监听
        ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).delete
                .setOnClickListener(new ModifyEquipmentNameClickListener(this, NO_VALUE));
        // 设置监听
        ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text decides the state, so input made only of spaces counts as empty.
                if (s.toString().trim().length() > 0) {
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).delete.setVisibility(View.VISIBLE);
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).delete.setEnabled(true);
                } else {
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save.setEnabled(false);
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save
                            .setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                }
                // 设置修改提交按钮
                if (s.toString().trim().length() == 0 || s.toString().trim().equals(deviceName)) {
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save.setEnabled(false);
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save
                            .setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                } else {
                    // newName changes only for a valid name, so it can hold an earlier value while
                    // save is disabled. Example: with deviceName Door, typing Hall stores Hall;
                    // editing back to " Door " disables save but leaves newName as Hall.
                    newName = s.toString().trim();
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save.setEnabled(true);
                    ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save
                            .setBackgroundResource(R.drawable.app_add_smart_home_change_name_btn_bg);
                }
            }
        });
        // 提交修改
        ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding) binding).save
                .setOnClickListener(new ModifyEquipmentNameClickListener(this, 1));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.activity_smart_burglar_alarm_modify_equipment_name, null, false);
        // 记录当前查找的控件，缺失时用于报错
        int id = R.id.delete;
        IconFontTextView delete = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.name;
            EditText name = (EditText) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                id = R.id.save;
                TextView save = (TextView) ViewBindings.findChildViewById(view, R.id.save);
                if (save != null) {
                    // The binding constructor takes a RelativeLayout, so a layout with a different
                    // root type fails here with ClassCastException.
                    return new ActivitySmartBurglarAlarmModifyEquipmentNameBinding((RelativeLayout) view, delete, name,
                            save);
                }
            }
        }
        // id names the first lookup that failed, because each successful find advances it to the
        // next id. Example: if delete and name exist but save does not, the message names save.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
