/*
 * Shows a rename page for one device. reloadData fills the input with the current alias and wires
 * two views to RenameDeviceClickListener with modes 0 and 1. It also watches the input so that the
 * save button is enabled only for a non-blank name that differs from the alias. The accepted
 * trimmed text is kept in newName for the save path to read. deviceInfo comes from the route extra
 * and must be set before reloadData runs.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeInfoDetailChangeNameBinding;

/**
 * 更改设备名称页面
 */
@Route(path = "/view/smartHomeChangeName")
public class SmartChangeDeviceNameActivity extends AppBaseActivity<ActivitySmartHomeInfoDetailChangeNameBinding> {
    public static final int DEFAULT_FLAG = 0;

    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    /**
     * Holds the last trimmed input that was non-blank and differed from the alias. It is not
     * cleared when the input later becomes blank or equal to the alias again.
     */
    public String newName;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_info_detail_change_name;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home;
    }

    @Override
    public final ActivitySmartHomeInfoDetailChangeNameBinding createBinding() {
        return ActivitySmartHomeInfoDetailChangeNameBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void reloadData() {
        binding.nameInput.setText(deviceInfo.getAlias());
        binding.backIcon.setOnClickListener(new RenameDeviceClickListener(this, DEFAULT_FLAG));
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input, such as three spaces that trim to an empty string, disables save
                // here. The later check cannot re-enable it, because that check only enables save
                // for non-empty text.
                if (s.toString().trim().length() > 0) {
                    binding.backIcon.setVisibility(View.VISIBLE);
                    binding.backIcon.setEnabled(true);
                } else {
                    binding.saveText.setEnabled(false);
                    binding.saveText.setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                }
                // Typing back the exact current alias, after trimming, disables save even though
                // the name is non-empty. For example, with the alias "Kitchen", input of " Kitchen
                // " leaves save disabled.
                if (s.toString().trim().equals(deviceInfo.getAlias())) {
                    binding.saveText.setEnabled(false);
                    binding.saveText.setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                } else if (s.toString().trim().length() > 0) {
                    newName = s.toString().trim();
                    binding.saveText.setEnabled(true);
                    binding.saveText.setBackgroundResource(R.drawable.app_add_smart_home_change_name_btn_bg);
                }
            }
        });
        binding.saveText.setOnClickListener(new RenameDeviceClickListener(this, 1));
    }
}
