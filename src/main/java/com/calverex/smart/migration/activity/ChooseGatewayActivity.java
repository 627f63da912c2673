/*
 * Shows a list of gateways to pick from and a save action in the toolbar, leaving all logic to
 * ChooseGateWayPresenter. onCreate builds the presenter from the launching intent, finds the views
 * and attaches the adapter, then asks the presenter to load data. The presenter reports back
 * through showRecyclerView, and item taps and save go straight to it.
 */
package com.calverex.smart.migration.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.adapter.ChooseGatewayAdapter;
import com.calverex.smart.migration.bean.GatewayBean;
import com.calverex.smart.migration.presenter.ChooseGateWayPresenter;
import com.calverex.smart.migration.view.IChooseGatewayView;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

public class ChooseGatewayActivity extends BaseActivity implements IChooseGatewayView {
    /**
     * Built in initPresenter with this activity as both context and view; every user action and
     * onDestroy pass through it.
     */
    private ChooseGateWayPresenter mChooseGateWayPresenter;
    private RecyclerView mRecyclerView;
    private ChooseGatewayAdapter mChooseGatewayAdapter;
    /**
     * Wrapper around the list that becomes visible only once a non-empty list arrives.
     */
    private LinearLayout llContent;


    private void initAdapter() {
        mChooseGatewayAdapter = new ChooseGatewayAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // A tapped item is handed to the presenter as its bean; what selection means is decided
        // there.
        mChooseGatewayAdapter.setOnItemClickListener(new ChooseGatewayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GatewayBean bean) {
                mChooseGateWayPresenter.onItemClick(bean);
            }
        });
        mRecyclerView.setAdapter(mChooseGatewayAdapter);
    }


    private void initView() {
        llContent = findViewById(R.id.ll_content);
        mRecyclerView = findViewById(R.id.recycler_gateway);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_migration_choose_gateway_title));
        // The listener reads mChooseGateWayPresenter only when tapped, which is why initToolbar
        // can run before initPresenter in onCreate; the click is then recorded for analytics.
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mChooseGateWayPresenter.save();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setText(getString(R.string.thing_migration_choose_gateway_save));
        hideTitleBarLine();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_activity_choose_gateway);
        initToolbar();
        initPresenter();
        initView();
        // initAdapter needs mRecyclerView from initView, and initData runs last so that
        // showRecyclerView finds the adapter already in place.
        initAdapter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class teardown.
        mChooseGateWayPresenter.onDestroy();
    }

    @Override
    public void showRecyclerView(List<GatewayBean> list) {
        // A null or empty list changes nothing, so the content area keeps whatever visibility it
        // had.
        if (list != null && list.size() > 0) {
            llContent.setVisibility(View.VISIBLE);
            mChooseGatewayAdapter.setData(list);
        }
    }

    private void initData() {
        mChooseGateWayPresenter.initData();
    }

    private void initPresenter() {
        mChooseGateWayPresenter = new ChooseGateWayPresenter(this, this, getIntent());
    }

    @Override
    public String getPageName() {
        return ChooseGatewayActivity.class.getName();
    }
}
