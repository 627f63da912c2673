/*
 * Generic list screen for a cached enum setting. Its title comes from the launching intent's
 * "activity_name" extra, and its rows are managed by CameraSettingCacheEnumPresenter. The
 * presenter is built in onCreate from mDevId and receives pause, resume and destroy calls along
 * with list check events; switch and click events do nothing here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingCacheEnumPresenter;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * A plain old android activity
 */
@ThingPageRoute(path = "camera_setting_common_cache_enum")
public class CameraSettingCacheEnumActivity extends BaseListActivity implements CameraSettingCommonEnumContract.ICameraSettingCommonEnumView {
    private String title;
    private CameraSettingCacheEnumPresenter mPresenter;

    /**
     * Copies the caller's bundle into the intent as extras; the title is later read from its
     * "activity_name" entry.
     */
    public static Intent getCameraSettingCacheEnumActivityIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CameraSettingCacheEnumActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is read before the presenter is built and is kept in the field for
        // getActivityTitle; a missing extra leaves it null.
        title = getIntent().getStringExtra("activity_name");
        setTitle(title);
        mPresenter = new CameraSettingCacheEnumPresenter(this,this,mDevId);
    }

    @Override
    public void onDestroy() {
        // Called without a null guard, so this relies on onCreate having built the presenter.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onSwitched(String key, boolean isChecked) {

    }

    @Override
    public void onChecked(String key, boolean isChecked) {
        // Each check event goes to the presenter with its row key and new state.
        mPresenter.onChecked(key,isChecked);
    }

    @Override
    public void onClick(String key) {

    }

    @Override
    public String getActivityTitle() {
        return title;
    }
}
