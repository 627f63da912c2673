package com.belnovia.belnovia.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;

/**
 * 签到提醒的推送引导：系统通知关闭时提示用户去开启
 */
public class TaskCenterPushDialogFragment extends BaseDialogFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_task_center_push;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View view) {
        view.findViewById(R.id.tv_task_center_push_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_task_center_push_open).setOnClickListener(v -> {
            dismiss();
            openNotificationSettings();
        });
    }

    /**
     * 打开本应用的通知设置页；旧系统没有该页时打开应用详情页
     */
    public final void openNotificationSettings() {
        String packageName = requireContext().getPackageName();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
