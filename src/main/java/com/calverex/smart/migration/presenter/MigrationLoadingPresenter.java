package com.calverex.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.IMigratedStateListener;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.migration.activity.MigrationResultActivity;
import com.calverex.smart.migration.view.IMigrationLoadingView;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The migration's progress: the state comes from the device channel's migration messages and from
 * asking the cloud, again each second while the migration is in one of its *_INIT states. Any
 * other state ends it: the result page opens with it and this page closes.
 */
public class MigrationLoadingPresenter extends BasePresenter implements IMigratedStateListener {
    private static final long QUERY_INTERVAL = 1000L;

    private final Context mContext;
    private final IMigrationLoadingView mView;
    private final IDeviceMigrationManager mManager;
    private final Handler mQueryHandler = new Handler(Looper.getMainLooper());
    private final String devId;
    private final String devName;
    private String sourceGwId;
    private String targetGwId;
    private boolean finished;

    private final Runnable queryState = new Runnable() {
        @Override
        public void run() {
            queryState();
        }
    };

    public MigrationLoadingPresenter(Context context, IMigrationLoadingView view, Intent intent) {
        super(context);
        mContext = context;
        mView = view;
        mManager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        devId = intent.getStringExtra("dev_id");
        devName = intent.getStringExtra("dev_name");
        sourceGwId = intent.getStringExtra("sourceGwId");
        targetGwId = intent.getStringExtra("targetGwId");
    }

    public void registerMqtt() {
        mManager.addMigratedStateListener(this);
    }

    public void initData() {
        mView.showDeviceIcon(iconOf(sourceGwId), iconOf(targetGwId));
        queryState();
    }

    private String iconOf(String gwId) {
        DeviceBean device = gwId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(gwId);
        return device == null ? null : device.getIconUrl();
    }

    private void queryState() {
        mManager.getMigratedGwState(devId, new Business.ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MigrationInfo migrationInfo, String apiName) {
                if (!finished) {
                    mQueryHandler.postDelayed(queryState, QUERY_INTERVAL);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MigrationInfo migrationInfo, String apiName) {
                onMigratedStateChange(migrationInfo);
            }
        });
    }

    @Override
    public void onMigratedStateChange(MigrationInfo migrationInfo) {
        if (finished || migrationInfo == null || migrationInfo.status == null) {
            return;
        }
        if (migrationInfo.sourceGwId != null && !TextUtils.equals(migrationInfo.sourceGwId, devId)) {
            return;
        }
        if (migrationInfo.targetGwId != null) {
            targetGwId = migrationInfo.targetGwId;
        }
        String status = migrationInfo.status;
        if (TextUtils.equals(status, "DEVICE_CONFIG_INIT")
                || TextUtils.equals(status, "DEVICE_DATA_INIT")
                || TextUtils.equals(status, "OS_CONFIG_INIT")) {
            mView.refreshState(status);
            mQueryHandler.removeCallbacks(queryState);
            mQueryHandler.postDelayed(queryState, QUERY_INTERVAL);
            return;
        }
        finished = true;
        mQueryHandler.removeCallbacks(queryState);
        mView.showResult(status);
        Intent intent = new Intent(mContext, MigrationResultActivity.class);
        intent.putExtra("dev_id", devId);
        intent.putExtra("dev_name", devName);
        intent.putExtra("sourceGwId", sourceGwId);
        intent.putExtra("targetGwId", targetGwId);
        intent.putExtra("targetGwName", migrationInfo.targetGwName);
        intent.putExtra("transferStatus", status);
        intent.putExtra("failedCode", migrationInfo.failedCode);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finished = true;
        mQueryHandler.removeCallbacks(queryState);
        mManager.removeMigratedStateListener(this);
        mManager.onDestroy();
    }
}
