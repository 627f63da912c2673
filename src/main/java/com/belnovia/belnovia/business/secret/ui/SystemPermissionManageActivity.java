package com.belnovia.belnovia.business.secret.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 系统权限管理：列出应用用到的系统权限及其开启状态，点击进入系统设置修改
 */
@Route(path = "/view/systemPermissionManage")
public class SystemPermissionManageActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_system_permission_manage;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_system_permission_manage;
    }

    @Override
    public final void reloadData() {
        showState(R.id.tv_permission_location_state, PermissionUtil.checkPermissions(this,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}));
        showState(R.id.tv_permission_camera_state, PermissionUtil.checkPermissions(this,
                new String[]{Manifest.permission.CAMERA}));
        showState(R.id.tv_permission_storage_state, PermissionUtil.checkPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}));
        showState(R.id.tv_permission_microphone_state, PermissionUtil.checkPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO}));
        showState(R.id.tv_permission_notification_state,
                NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have changed a permission in the system settings.
        reloadData();
    }

    public final void showState(int viewId, boolean granted) {
        TextView stateView = findViewById(viewId);
        stateView.setText(granted ? R.string.permission_state_granted : R.string.permission_state_go_setting);
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    /**
     * 打开本应用的系统设置页
     */
    public void gotoAppSetting(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
