/*
 * Asks the user for the target code used to move a sub-device, under a heading built from dev_name
 * in the launching intent. The confirm button is enabled only while the input holds text, and
 * tapping it passes the code to SubDeviceMigrationPresenter.startMigration. The code can be typed,
 * set by the presenter through setTargetCode, or returned from a chooser opened by
 * goChooseDeviceActivity and read back in onActivityResult. The presenter makes the chooser link
 * visible through showGetDeviceListButton.
 */
package com.calverex.smart.migration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.presenter.SubDeviceMigrationPresenter;
import com.calverex.smart.migration.view.ISubDeviceMigrationView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.stencil.base.activity.BaseActivity;

public class SubDeviceMigrationActivity extends BaseActivity implements ISubDeviceMigrationView {

    private TextView tvDeviceToDevice;
    private TextView tvHelper;
    private TextView tvChooseGateway;
    private EditText etInput;
    private Button button;
    private RelativeLayout inputWrapper;
    /**
     * Built from the intent in initPresenter; every tap and onDestroy go to it.
     */
    private SubDeviceMigrationPresenter presenter;

    private void initView() {
        tvDeviceToDevice = findViewById(R.id.tv_migration_dev_to_dev);
        inputWrapper = findViewById(R.id.rl_input);
        etInput = findViewById(R.id.et_input_code);
        button = findViewById(R.id.iv_device_code_confirm);
        tvHelper = findViewById(R.id.tv_get_help);
        tvChooseGateway = findViewById(R.id.tv_get_code_from_device);

        // dev_name is set in the bundle built by MigrationGWService, or comes from whatever bundle
        // was passed to route.
        String devName = getIntent().getStringExtra("dev_name");
        tvDeviceToDevice.setText(String.format(getResources().getString(R.string.thing_migration_content_text), devName));
        // Tints the input wrapper with the theme's grey shade of B1.
        inputWrapper.setBackgroundColor(ThingTheme.INSTANCE.greyColor(ThingTheme.INSTANCE.getB1()));
    }


    private void setListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit: deleting the last character disables confirm, and
                // typing one enables it.
                button.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The code is read at tap time, whether it was typed, set by the presenter, or
                // returned by the chooser.
                String targetCode = etInput.getText().toString();
                presenter.startMigration(targetCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.getHelp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvChooseGateway.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The chooser's answer comes back through onActivityResult.
                presenter.goChooseDeviceActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 272 paired with result code 273 is handled; any other pair is ignored.
        if (requestCode == 272 &&
                resultCode == 273) {
            String targetCode = data.getStringExtra("selectedDevCode");
            // An empty or missing selectedDevCode leaves the input as it was; otherwise the cursor
            // moves to the end of the new text.
            if (!TextUtils.isEmpty(targetCode)) {
                etInput.setText(targetCode);
                etInput.setSelection(targetCode.length());
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_activity_sub_device);
        initToolbar();
        initView();
        initPresenter();
        initData();
        // setListener runs last, so the text watcher is attached only after the presenter's
        // initial load.
        setListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setDisplayHomeAsUpEnabled() {
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK_WHITE.getResId(), null);

        } else {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);

        }
    }

    @Override
    public void setTargetCode(String targetCode) {
        // Does nothing if the views have not been bound yet.
        if (null != etInput && null != button) {
            etInput.setText(targetCode);
            etInput.setSelection(targetCode.length());
            // The button is enabled directly because a call made during initData comes before
            // setListener attaches the watcher that would otherwise enable it.
            button.setEnabled(true);
        }
    }

    @Override
    public void showGetDeviceListButton() {
        // Reveals the link that opens the gateway chooser.
        tvChooseGateway.setVisibility(View.VISIBLE);
    }

    private void initData() {
        presenter.initData();
    }

    private void initPresenter() {
        presenter = new SubDeviceMigrationPresenter(this, getIntent(), this);
    }

    @Override
    public String getPageName() {
        // Identifies this page by its class name.
        return SubDeviceMigrationActivity.class.getName();
    }
}
