package com.calverex.smart.camera.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

/**
 * Base for camera settings list screens. It resolves mDevId (the "extra_camera_uuid" extra over a
 * restored one; a device not in the home finishes the screen), then sets up the title and a
 * vertical list of the rows given to updateSettingList. Subclasses supply the title and may give
 * their own layout through getContentViewId.
 */
public abstract class BaseListActivity extends BaseActivity implements OnItemOperateListener, IBaseListView {

    public ListDelegationAdapter<List<IDisplayableItem>> mAdapter;
    public String mDevId;
    public RecyclerView rv;
    public boolean isFront;

    public abstract String getActivityTitle();

    /** -1 means camera_activity_base_list. */
    public int getContentViewId() {
        return -1;
    }

    @Override
    public String getPageName() {
        return "BaseListActivity";
    }

    private void checkDevId() {
        Intent intent = getIntent();
        String extra = intent == null ? null : intent.getStringExtra("extra_camera_uuid");
        if (extra != null) {
            mDevId = extra;
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                ActivityUtils.finishCamera();
                finish();
            }
        } else if (mDevId == null) {
            ActivityUtils.finishCamera();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            mDevId = bundle.getString("devId");
        }
        int contentViewId = getContentViewId();
        if (contentViewId == -1) {
            contentViewId = R.layout.camera_activity_base_list;
        }
        ActivityUtils.attachActivity(this);
        setContentView(contentViewId);
        checkDevId();
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        rv = findViewById(R.id.rv_common_list);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    public void gotoActivity(Intent intent) {
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    @Override
    public void onProgressChanged(String id, int progress) {
    }

    @Override
    public void onThirdSupportClick(ThirdControlBean bean) {
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }
}
