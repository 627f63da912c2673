/*
 * Receives LiveData values for the settings screen, with the action code choosing how each value
 * is handled. Action 0 treats the value as an unbind result: it shows a toast, routes to the gas
 * alarm main screen and finishes the activity. Any other code treats the value as a String and
 * shows it in the name text view.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.databinding.ActivitySmartBurglarAlarmSettingBinding;

/**
 * @ClassName BurglarAlarmSettingObserver
 * @Description 智能家居燃气报警器设置页 Observer
 */
public final class BurglarAlarmSettingObserver implements Observer{
    /**
     * The raw Observer type means value types are not checked at compile time; a mismatched value
     * fails at the casts below.
     */
    public final int action;
    public final SmartBurglarAlarmSettingActivity activity;

    public BurglarAlarmSettingObserver(SmartBurglarAlarmSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action){
            case 0:
                // 解绑设备成功回调
                SmartBurglarAlarmSettingActivity activity = this.activity;
                // The bean's content is never inspected, so any value delivered here counts as a
                // successful unbind.
                BaseBean data = (BaseBean) t;
                activity.showToast("解绑成功");
                ARouter.getInstance().build("/view/gasAlarmMain").navigation();
                // Finishing after routing removes the settings screen, so back does not return to
                // a device that was just unbound.
                activity.finish();
                break;
            default:
                // 显示设备名称
                String name = (String) t;
                ((ActivitySmartBurglarAlarmSettingBinding) this.activity.binding).nameTs.setText(name);
                break;
        }
    }
}
