/*
 * Deprecated screen listing the current home's devices that cannot be shared, each with icon,
 * name, home name and, when known, room name. onCreate finds the views and sets the buttons,
 * attaches an empty adapter, then fills it from the relation cache. Only non-Wi-Fi devices from
 * the cache's share device list are shown, and for fewer than five entries the content area is
 * shrunk to fit. The confirm button closes the screen; the help button opens
 * NotSupportShareHelpActivity with the current home id.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.NotSupportShareAdapter;
import com.calverex.smart.sharedevice.bean.NotSupportShareBean;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NotSupportShareDeviceActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private TextView mConfirmView;
    private TextView mHelpView;
    private NotSupportShareAdapter mAdapter;
    /**
     * Must sit in a FrameLayout, because initData casts its layout params to
     * FrameLayout.LayoutParams when it resizes it.
     */
    private RelativeLayout contentLayout;

    /**
     * The adapter starts with an empty list that initData replaces, and the item decoration sets
     * every offset to zero, so rows get no extra spacing.
     */
    private void initAdapter() {
        mAdapter = new NotSupportShareAdapter(this, new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtils.initRecycler(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }

        });
    }

    /**
     * If the relation cache, the current home or the device list is null, it returns early and the
     * list stays empty.
     */
    private void initData() {
        // The same helper call as the help button, so both use one home id.
        long currentHomeId = this.getCurrentRelationId();
        RelationBean currentHome = DeviceShareDataHelper.getCurrentRelationBean();
        IThingRelationCacheByGid relationCache = DeviceShareDataHelper.getRelationCache();
        if (null != relationCache && null != currentHome) {
            ArrayList<NotSupportShareBean> notSupportShareList = new ArrayList<>();
            List<DeviceBean> notSupportShareDeviceList = relationCache.getShareDeviceList(currentHomeId);
            if (null == notSupportShareDeviceList) {
                return;
            }
            for (DeviceBean devBean : notSupportShareDeviceList) {
                //非wifi设备需要在这里处理
                if (!devBean.isWifiDevice()) {
                    NotSupportShareBean shareBean = new NotSupportShareBean();
                    shareBean.setIconUrl(devBean.getIconUrl());
                    shareBean.setName(devBean.getName());
                    shareBean.setBelongHomeName(currentHome.getName());

                    // The room name is set only if the cache maps the device to a sub-space;
                    // otherwise it stays unset.
                    SubSpaceBean subSpaceByDevice = relationCache.getSubSpaceByDevice(currentHomeId, devBean.getDevId());
                    if (null != subSpaceByDevice) {
                        shareBean.setBelongRoomName(subSpaceByDevice.getSpaceName());
                    }

                    notSupportShareList.add(shareBean);
                }
            }

            //设置居中摆放
            if ( notSupportShareList.size() < 5) {
                // With n entries below five the height becomes (n + 2) * 60 dp; for example 3
                // entries give 300 dp, which at density 2.5 is 750 px. With five or more the
                // layout keeps its own height.
                FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParam.height  = dip2px(this, ((notSupportShareList.size() + 2) * 60));
                contentLayout.setLayoutParams(layoutParam);
            }

            // The adapter gets the whole list at once and is told that all data changed.
            mAdapter.setData(notSupportShareList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_not_support_share_dev_list);

        mConfirmView = (TextView) findViewById(R.id.tv_confirm);
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirm only closes the screen.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mHelpView = (TextView) findViewById(R.id.tv_help);
        mHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent i = new Intent(NotSupportShareDeviceActivity.this, NotSupportShareHelpActivity.class);
                // Read by the help screen under the same key, which falls back to its own lookup
                // when the extra is missing.
                i.putExtra("current_home_id", getCurrentRelationId());
                ActivityUtils.startActivity(NotSupportShareDeviceActivity.this, i, 3, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_not_spport_share_device);

        initView();
        initAdapter();
        initData();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast; for example 10 dp at density
     * 1.75 is 17.5 + 0.5 = 18 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private long getCurrentRelationId() {
        return DeviceShareDataHelper.getCurrentRelationId();
    }

}
