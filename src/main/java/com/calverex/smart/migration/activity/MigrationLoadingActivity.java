/*
 * Shows the progress of a migration between a source and a target gateway while the transfer is in
 * one of its three init stages. The presenter is built from the launching intent and registers for
 * MQTT updates before initData runs. It then drives the screen through refreshState for the stage
 * label and showDeviceIcon for the two gateway images.
 */
package com.calverex.smart.migration.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.presenter.MigrationLoadingPresenter;
import com.calverex.smart.migration.view.IMigrationLoadingView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.stencil.base.activity.BaseActivity;

public class MigrationLoadingActivity extends BaseActivity implements IMigrationLoadingView {


    private TextView tvState;
    private SimpleDraweeView sourceIcon, targetIcon;
    /**
     * Null until initPresenter runs, hence the null check in onDestroy.
     */
    private MigrationLoadingPresenter presenter;

    private void initPresenter() {
        presenter = new MigrationLoadingPresenter(this, this, getIntent());
        // Registration happens immediately after construction, before initData is called in
        // onCreate.
        presenter.registerMqtt();
    }

    private void initView() {
        tvState = findViewById(R.id.tv_migration_state);
        sourceIcon = findViewById(R.id.sd_source);
        targetIcon = findViewById(R.id.sd_target);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_migration_toolbar_title));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_activity_loading);
        initToolbar();
        initView();
        // initView comes first so the text and image views exist before the presenter can report
        // to them.
        initPresenter();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }


    }

    @Override
    public void refreshState(String status) {
        // Each init stage maps to its own label; any other status leaves the current text
        // unchanged.
        if (TextUtils.equals(status, "DEVICE_CONFIG_INIT")) {
            tvState.setText(getResources().getString(R.string.thing_migration_state_device_init));
        } else if (TextUtils.equals(status, "DEVICE_DATA_INIT")) {
            tvState.setText(getResources().getString(R.string.thing_migration_state_gateway_init));
        } else if (TextUtils.equals(status, "OS_CONFIG_INIT")) {
            tvState.setText(getResources().getString(R.string.thing_migration_state_os_init));
        }
    }

    @Override
    public void setDisplayHomeAsUpEnabled() {
        // A title bar color of -1 selects the white back icon, any other value the default one; no
        // click listener is passed.
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK_WHITE.getResId(), null);

        } else {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
        }
    }

    @Override
    public void showResult(String s) {

    }

    @Override
    public void showDeviceIcon(String sourceUrl, String targetUrl) {
        // Each image is set only when its URL is non-empty, after Uri.decode turns percent-escapes
        // back into characters.
        if (!TextUtils.isEmpty(sourceUrl)) {
            sourceIcon.setImageURI(Uri.decode(sourceUrl));
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            targetIcon.setImageURI(Uri.decode(targetUrl));
        }
    }


    private void initData() {
        presenter.initData();
    }


    @Override
    public String getPageName() {
        return MigrationLoadingActivity.class.getName();
    }
}
