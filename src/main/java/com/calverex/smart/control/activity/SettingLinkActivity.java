/*
 * Shows the datapoints of a linked device for a main device and saves the user's edits from the
 * toolbar's done menu. gotoSettingLinkActivity passes the two ids and a name as extras and waits
 * for a result. onCreate calls initToolbar before initView and initPresenter, so the ids are read
 * before the adapter and presenter need them. The presenter loads through getDate and answers via
 * updateData and updateDpNames, which both feed the adapter. The menu hands the adapter's dp map
 * to the presenter to save.
 */
package com.calverex.smart.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.control.R;
import com.calverex.smart.control.adapter.SettingLinkAdapter;
import com.calverex.smart.control.presenter.SettingLinkPresenter;
import com.calverex.smart.control.view.ISettingLinkView;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.HashMap;

public class SettingLinkActivity extends BaseActivity implements ISettingLinkView {

    private static final String TAG = "SettingLinkActivity";
    private RecyclerView mRecyclerView;
    private SettingLinkAdapter mAdapter;
    private String mMainId;
    private String mLinkId;
    private SettingLinkPresenter mPresenter;

    public static final int SETTING_LINK_ACTIVITY = 1002;

    public static void gotoSettingLinkActivity(Activity activity, String mainId, String linkId, String linkName) {
        Intent intent = new Intent(activity, SettingLinkActivity.class);
        intent.putExtra("main_dev_id", mainId);
        intent.putExtra("link_dev_id", linkId);
        intent.putExtra("link_dev_name", linkName);
        activity.startActivityForResult(intent, SETTING_LINK_ACTIVITY);
    }

    private void initPresenter() {
        mPresenter = new SettingLinkPresenter(this, this);
        mPresenter.getDate(mMainId, mLinkId);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv_dev_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The RecyclerView's size does not depend on its item changes.
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new SettingLinkAdapter(this, mMainId, mLinkId);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The ids are read here rather than in onCreate, so initView and initPresenter depend on this
     * running first.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        mMainId = getIntent().getStringExtra("main_dev_id");
        mLinkId = getIntent().getStringExtra("link_dev_id");
        String name = getIntent().getStringExtra("link_dev_name");
        setTitle(name);
        setMenu(R.menu.toolbar_top_back_done, new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                // The clicked item's id goes to the presenter along with the adapter's current dp
                // map; saveInfo's return value tells the toolbar whether the click was consumed,
                // and tracking happens after.
                boolean result = mPresenter.saveInfo(item.getItemId(), mMainId, mLinkId, mAdapter.getDpMap());
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return result;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_choose_link);
        initToolbar();
        initView();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void updateData(LinkInfoBean bean) {
        mAdapter.setData(bean);
    }

    @Override
    public void updateDpNames(HashMap<String, String> dpNames) {
        mAdapter.updateDpNames(dpNames);
    }
}
