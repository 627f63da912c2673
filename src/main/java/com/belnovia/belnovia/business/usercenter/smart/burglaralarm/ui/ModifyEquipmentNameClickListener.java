/*
 * Handles the two buttons of the rename screen, chosen by the action code. Action 0 resets the
 * input: it empties the text, restores the hint, hides and disables the clear button, and disables
 * the save button with its inactive background. Any other code submits the new name. It shows the
 * loading indicator, then asks the view model to rename the device by its number. Server failures
 * reach the MultiCallbackDispatcher given as the failure observer; a success arrives through the
 * view model's renameResult LiveData.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmModifyEquipmentNameBinding;

/**
 * @ClassName ModifyEquipmentNameClickListener
 * @Description 智能家居修改设备名称页按钮单击事件监听器
 */
public final class ModifyEquipmentNameClickListener implements View.OnClickListener{
    public final int action;
    public final SmartModifyEquipmentNameActivity activity;

    public ModifyEquipmentNameClickListener(SmartModifyEquipmentNameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // Held as BaseActivity, so each binding access needs a cast to this screen's
                // binding class.
                BaseActivity activity = this.activity;
                // 清空输入框
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).name.setText("");
                // 恢复输入框hint值
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).name.setHint("请输入设备名称");
                // 隐藏清空输入框内容按钮
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).delete.setVisibility(View.GONE);
                // 设置清空输入框内容按钮不可点击
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).delete.setEnabled(false);
                // 设置确定按钮不可用
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).save.setEnabled(false);
                ((ActivitySmartBurglarAlarmModifyEquipmentNameBinding)activity.binding).save.setBackgroundResource(R.drawable.app_add_smart_home_change_name_not_click_btn_bg);
                break;
            default:
                // 确定提交
                // The loading indicator is shown before the request, and this listener never hides
                // it. The result or failure handling has to.
                this.activity.showCommonLoading();
                // deviceNo and newName are read from the activity at click time. The view model
                // does not check the name, so whatever text the activity holds is sent.
                this.activity.viewModel.renameDevice(this.activity.deviceNo, this.activity.newName, new MultiCallbackDispatcher(this.activity,13));
                break;
        }
    }
}
