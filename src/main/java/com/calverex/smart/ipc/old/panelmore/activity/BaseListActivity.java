/*
 * Base for settings screens that show one vertical list. onCreate restores the device id from
 * saved state, sets the subclass layout or a default list layout, resolves the device id from the
 * intent, sets the toolbar title from getActivityTitle and attaches a
 * CameraSettingCommonRecycleAdapter to the RecyclerView. CameraElectricActivity and
 * CameraFunctionActivity build their presenters after super.onCreate returns, when mDevId is
 * settled, and updateSettingList replaces the rows.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements OnItemOperateListener, IBaseListView {

    public CameraSettingCommonRecycleAdapter mAdapter;
    public String mDevId;
    public RecyclerView rv;
    /**
     * True only between onResume and onPause.
     */
    public boolean isFront;

    /**
     * An intent extra replaces any id restored from the bundle, and a device missing from the home
     * data finishes the activity. With no id at all, a null intent calls both finishCamera and
     * finish, while a missing extra calls only finishCamera. A restored id with no extra is kept
     * as is.
     */
    private void checkDevId() {
        Intent intent = getIntent();
        if (this.mDevId == null && intent == null) {
            ActivityUtils.finishCamera();
            finish();
        } else if (this.mDevId == null && intent.getStringExtra("extra_camera_uuid") == null) {
            ActivityUtils.finishCamera();
        } else if (intent.getStringExtra("extra_camera_uuid") != null) {
            this.mDevId = intent.getStringExtra("extra_camera_uuid");
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(this.mDevId) == null) {
                ActivityUtils.finishCamera();
                finish();
            }
        }
    }

    abstract String getActivityTitle();

    public int getContentViewId() {
        // Returning -1 selects camera_activity_base_list in onCreate; subclasses override this
        // with their own layout id.
        return -1;
    }

    @Override
    public String getPageName() {
        return "BaseListActivity";
    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        this.mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        this.rv = (RecyclerView) findViewById(R.id.rv_common_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.rv.setLayoutManager(linearLayoutManager);
        this.rv.setAdapter(this.mAdapter);
    }

    @Override
    public void gotoActivity(Intent intent) {
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.mDevId = bundle.getString("devId");
        }
        int contentViewId = getContentViewId();
        if (contentViewId == -1) {
            contentViewId = R.layout.camera_activity_base_list;
        }
        // setContentView runs before checkDevId and initView, so rv_common_list exists when the
        // adapter is attached, even if the id check has already called finish.
        ActivityUtils.attachActivity(this);
        setContentView(contentViewId);
        checkDevId();
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    @Override
    public void onProgressChanged(String key, int progress) {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isFront = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isFront = true;
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        // Replaces every row and redraws the whole list; no per-item change notification is
        // issued.
        this.mAdapter.setItems(list);
        this.mAdapter.notifyDataSetChanged();
    }
}
