/*
 * Lets the user view a device's MAC and unbind it. reloadData reads the "device" parcelable extra,
 * shows its MAC, wires the delete text to ActionClickListener and observes operationResult.
 * showUnbindDialog asks for confirmation and calls updateDevice. A success reaches the observer,
 * which hides loading, posts event_key_re_deal_device and finishes; a failure only hides loading.
 */
package com.belnovia.belnovia.business.smartscale;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.viewmodel.SmartScaleViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/smartSetting")
public class SmartDeviceSettingActivity extends AppBaseActivity {

    public SmartScaleViewModel viewModel;
    public DeviceBean device;

    /**
     * The method is static and takes the activity, so the dialog listener reaches viewModel and
     * device through it. reloadData sets both of these first.
     */
    public static void showUnbindDialog(SmartDeviceSettingActivity activity) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = "是否解绑设备";
        builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        if (activity.device != null) {
                            activity.showCommonLoading();
                            // The loading indicator stays on until either operationResult emits or
                            // this failure callback runs.
                            activity.viewModel.updateDevice(activity.device, (throwable, code, msg) -> activity.hideCommonLoading());
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        builder.show(activity.getSupportFragmentManager());
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(SmartScaleViewModel.class);
        // The intent must carry a device, since getMac is called on it without a null check.
        device = getIntent().getParcelableExtra("device");
        TextView delTextView = findViewById(R.id.tv_del_device);
        TextView lastSyncTime = findViewById(R.id.tv_mac);
        lastSyncTime.setText(device.getMac());
        viewModel.operationResult.observe(this, baseBean -> {
            hideCommonLoading();
            // Every operationResult emission hides loading, posts this event and finishes,
            // whatever baseBean holds.
            LiveEventBus.get("event_key_re_deal_device").post("");
            finish();
        });
        delTextView.setOnClickListener(new ActionClickListener(this, 8));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_setting;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_setting;
    }
}
