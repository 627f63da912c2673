package com.calverex.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.migration.view.IMigrationResultView;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The migration's outcome from the extras (transferStatus SUCCESS, or a failure with its
 * failedCode); retry opens the code page again with the target gateway filled in.
 */
public class MigrationResultPresenter extends BasePresenter {
    private final Context mContext;
    private final IMigrationResultView mView;
    private final Intent mIntent;

    public MigrationResultPresenter(Context context, IMigrationResultView view, Intent intent) {
        super(context);
        mContext = context;
        mView = view;
        mIntent = intent;
    }

    public void initData() {
        String targetName = mIntent.getStringExtra("targetGwName");
        if (TextUtils.isEmpty(targetName)) {
            DeviceBean target = ThingHomeSdk.getDataInstance().getDeviceBean(mIntent.getStringExtra("targetGwId"));
            targetName = target == null ? mIntent.getStringExtra("targetGwId") : target.getName();
        }
        if (TextUtils.equals(mIntent.getStringExtra("transferStatus"), "SUCCESS")) {
            mView.showSuccess(mContext.getString(R.string.thing_migration_result_success_tip,
                    mIntent.getStringExtra("dev_name"), targetName));
        } else {
            String failedCode = mIntent.getStringExtra("failedCode");
            mView.showFailed(mContext.getString(R.string.thing_migration_result_failed_tip,
                    failedCode == null ? mIntent.getStringExtra("transferStatus") : failedCode));
        }
    }

    public void retry() {
        Intent intent = new Intent(mContext, SubDeviceMigrationActivity.class);
        intent.putExtra("dev_id", mIntent.getStringExtra("dev_id"));
        intent.putExtra("dev_name", mIntent.getStringExtra("dev_name"));
        intent.putExtra("retry", true);
        intent.putExtra("target_id", mIntent.getStringExtra("targetGwId"));
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    public void clickBack() {
        ((Activity) mContext).finish();
    }
}
