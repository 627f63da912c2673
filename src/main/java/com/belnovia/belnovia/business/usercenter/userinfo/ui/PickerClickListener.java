/*
 * Opens one of three pickers on the user-info screen, chosen by type: 0 opens sex, 1 opens birth
 * date, and any other value opens region. Each dialog is built on the first click and cached on
 * the activity, so later clicks reuse the same instance and its callbacks. The wheel pickers read
 * their default positions from the activity's index fields only when they are built. Selections
 * come back through UserInfoCallback (types 3 and 4) or UserInfoRegionSelectedListener, which save
 * the change.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;

/**
 * description : 选择器点击事件监听
 */
public final class PickerClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int type;

    public PickerClickListener(UserInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.type == 0) {
            // 性别
            if (activity.sexPickerDialog == null) {
                LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                builder.config.cyclic = false;
                builder.addDataList(activity.sexOptions);
                // The array copies selectedSexIndex once, when the dialog is built. A later change
                // to the field, such as one made after the profile loads, does not reach a dialog
                // that already exists.
                int[] selectedIndexes = {activity.selectedSexIndex};
                PickerConfig config = builder.config;
                config.defaultIndexes = selectedIndexes;
                // Type 3 makes the callback store the chosen sex and send the edit.
                config.onSelectChangedListener = new UserInfoCallback(activity, 3);
                activity.sexPickerDialog = builder.build();
            }
            activity.sexPickerDialog.show(activity.getSupportFragmentManager(), "");
        } else if (this.type == 1) {
            // 出生日期
            if (activity.birthPickerDialog == null) {
                LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                builder.config.cyclic = false;
                builder.addDataList(activity.yearOptions);
                builder.addDataList(activity.monthOptions);
                builder.addDataList(activity.dayOptions);
                // These are positions in the three option lists, not calendar values. For example,
                // currentMonth 0 selects the first entry of monthOptions.
                int[] selectedIndexes = {activity.currentYear, activity.currentMonth, activity.currentDay};
                PickerConfig config = builder.config;
                config.defaultIndexes = selectedIndexes;
                // Type 4 sends the callback into its birth-date branch, which builds a yyyy-MM-dd
                // string from the ids at these positions.
                config.onSelectChangedListener = new UserInfoCallback(activity, 4);
                activity.birthPickerDialog = builder.build();
            }
            activity.birthPickerDialog.show(activity.getSupportFragmentManager(), "");
        } else {
            // 所在地区
            if (null == activity.addressPickerDialog) {
                AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
                builder.addressParam = null;
                builder.showType = AddressPickerDialogFragment.ShowType.PRO_CITY_DIS;
                activity.addressPickerDialog = new AddressPickerDialogFragment(builder);
                // The chosen address is delivered to UserInfoRegionSelectedListener.
                activity.addressPickerDialog.listener = new UserInfoRegionSelectedListener(activity);
            }
            // The region dialog is shown with a fixed tag, while the wheel pickers use an empty
            // tag.
            activity.addressPickerDialog.show(activity.getSupportFragmentManager(), "address_picker_dialog");
        }
    }
}
