/*
 * Shows the final outcome of a migration: a success or failure icon, a state label, a detail text
 * and, on failure, a retry button. MigrationResultPresenter is built from the launching intent
 * after the views exist and chooses what appears by calling showSuccess or showFailed. Back and
 * retry taps are both routed to the presenter.
 */
package com.calverex.smart.migration.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.presenter.MigrationResultPresenter;
import com.calverex.smart.migration.view.IMigrationResultView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.stencil.base.activity.BaseActivity;

public class MigrationResultActivity extends BaseActivity implements IMigrationResultView {


    /**
     * Set in initPresenter; the back listener and the retry button read it only when tapped.
     */
    private MigrationResultPresenter presenter;

    private ImageView icon;
    private TextView tvState, tvResult, tvRetry;


    private void initView() {
        icon = findViewById(R.id.iv_migration_result_icon);
        tvState = findViewById(R.id.tv_migration_result);
        tvResult = findViewById(R.id.tv_migration_result_tip);
        tvRetry = findViewById(R.id.tv_retry_button);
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
        setContentView(R.layout.migration_activity_result);
        initToolbar();
        initView();
        initPresenter();
        // initData comes after initView and initPresenter so the presenter can call showSuccess or
        // showFailed on views that already exist.
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the presenter after the base class teardown.
        presenter.onDestroy();
    }

    @Override
    public void setDisplayHomeAsUpEnabled() {
        // Unlike the other migration pages, back here passes a listener that sends the tap to
        // presenter.clickBack, then logs it for analytics.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.clickBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // A title bar color of -1 selects the white back icon; either icon gets the same listener.
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK_WHITE.getResId(), onClickListener);

        } else {
            setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), onClickListener);
        }
    }


    @Override
    public void showFailed(String error) {
        // On failure the error text goes under the failed label and the retry button appears; each
        // call sets a new listener, replacing any earlier one.
        icon.setImageResource(R.drawable.migration_failed_icon);
        tvState.setText(getResources().getText(R.string.thing_migration_state_failed));
        tvResult.setText(error);
        tvRetry.setVisibility(View.VISIBLE);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.retry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showSuccess(String success) {
        // The success view leaves the retry button alone, so its visibility stays as the layout or
        // an earlier failure set it.
        icon.setImageResource(R.drawable.migration_success_icon);
        tvState.setText(getResources().getText(R.string.thing_migration_state_success));
        tvResult.setText(success);
    }


    /**
     * Delegates loading entirely to the presenter, which answers through the show methods.
     */
    private void initData() {
        presenter.initData();
    }

    private void initPresenter() {
        presenter = new MigrationResultPresenter(this, this, getIntent());
    }

    @Override
    public String getPageName() {
        return MigrationResultActivity.class.getName();
    }
}
