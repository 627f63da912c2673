/*
 * Settings screen for a receiver's do-not-disturb mode: a switch turns the mode on or off, and a
 * list shows the quiet periods, or an add row when there are none. User actions go to
 * ReceiverNoDisturbPresenter, which calls back into changeNoDisturbStatus and refreshNoDisturbList
 * to update the views. The presenter is created in initData, so the listeners, onResume and
 * onDestroy all depend on onCreate having run first. Each onResume reloads the periods, so the
 * list is current again after returning from the add/edit screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbAlarmAdapter;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.presenter.ReceiverNoDisturbPresenter;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

public class CameraIndoorReceiverDisturbSetActivity extends BaseCameraActivity implements IReceiverNoDisturbView {
    private static final String TAG = CameraIndoorReceiverDisturbSetActivity.class.getSimpleName();

    private SwitchButton sbNoDisturbCheck;
    private RecyclerView lvNoDisturb;
    private RelativeLayout rlAdd;
    /**
     * Reads mPresenter when the switch fires, not when the field is set up, so it works even
     * though the presenter is assigned later in initData.
     */
    public CompoundButton.OnCheckedChangeListener noDisturbCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mPresenter.changeNoDisturbStatus(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };
    private CameraReceiverNoDisturbAlarmAdapter adapter;
    private RelativeLayout receiverDisturbSwitch;
    /**
     * Opens the editor with a null bean, which marks a new period; an item click passes its bean
     * so that period is edited instead.
     */
    private class DisturbSetClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            addNoDisturbPeriod(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Builds the launch intent, putting the camera id under the same extra key that
     * addNoDisturbPeriod uses for the next screen.
     */
    public static Intent gotoIndoorReceiverDisturbSetActivityIntent(String cameraId,
                                                                    Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverDisturbSetActivity.class);
        intent.putExtra("extra_camera_uuid", cameraId);
        return intent;
    }

    Context context;
    private boolean isNoDisturbOpen;

    /**
     * initViews must run before initData, which reads receiverDisturbSwitch, lvNoDisturb and
     * rlAdd. Listeners are attached last, so the first changeNoDisturbStatus call cannot fire the
     * switch listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_receiver_disturb_set);
        context = this;
        initToolbar();
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        receiverDisturbSwitch = findViewById(R.id.rl_receiver_disturb_switch);
        ((TextView) findViewById(R.id.menu_list_title)).setText(R.string.ipc_receiver_disturb_switch);
        ((TextView) findViewById(R.id.menu_list_sub_title)).setText(R.string.ipc_receiver_not_remind);

        sbNoDisturbCheck = findViewById(R.id.sb_switch);
        lvNoDisturb = findViewById(R.id.rv_disturb_list);

        rlAdd = findViewById(R.id.rl_add);
    }

    private void initData() {
        mPresenter = new ReceiverNoDisturbPresenter(this, this, mDevId);
        adapter = new CameraReceiverNoDisturbAlarmAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvNoDisturb.setLayoutManager(linearLayoutManager);
        lvNoDisturb.setAdapter(adapter);

        // The whole switch row is hidden when the device does not support the feature; the list
        // and add row still follow isNoDisturbOpen.
        boolean noDisturbSupport = mPresenter.isNoDisturbSupport(mDevId);
        isNoDisturbOpen = mPresenter.isNoDisturbOpen(mDevId);


        receiverDisturbSwitch.setVisibility(noDisturbSupport ? View.VISIBLE : View.GONE);

        // The adapter is still empty here, so when the mode is open the add row shows until
        // onResume loads the periods.
        changeNoDisturbStatus(isNoDisturbOpen);
    }

    private void initListener() {
        sbNoDisturbCheck.setOnCheckedChangeListener(noDisturbCheckListener);
        rlAdd.setOnClickListener(new DisturbSetClickListener());
        adapter.setItemClickListener(itemClickListener);
        adapter.setItemLongClickListener(itemLongClickListener);
    }

    public CameraReceiverNoDisturbAlarmAdapter.OnItemClickListener itemClickListener = new CameraReceiverNoDisturbAlarmAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(int position, CameraReceiverNotDisturbPeriodBean bean) {
            addNoDisturbPeriod(bean);
        }
    };

    private void addNoDisturbPeriod(CameraReceiverNotDisturbPeriodBean bean) {
        Intent newIntent = new Intent(this, CameraAddNoDisturbActivity.class);
        newIntent.putExtra("extra_camera_uuid", mDevId);
        newIntent.putExtra("periodBean", bean);
        startActivity(newIntent);
    }

    /**
     * Long-pressing a period asks for confirmation, with a title made from the delete text, a
     * space and the item name. Only the confirm button removes the period, by its start and end
     * ids. The callback returns true for either button.
     */
    public CameraReceiverNoDisturbAlarmAdapter.OnItemLongClickListener itemLongClickListener = (position, bean, name) -> {
        String unbind_title = context.getString(R.string.thing_delete) + " " + name;
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(context, null,
                unbind_title, context.getString(R.string.Confirm), context.getString(R.string.cancel), false, false, (dialogBuilder, which) -> {
                    if (which == DialogBuilder.CLICK.TYPE_CONFIRM) {
                        this.mPresenter.removeNoDisturbPeriod(bean.getStartId(), bean.getEndId());
                    }
                    return true;
                });
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return, which is how changes made in
        // CameraAddNoDisturbActivity appear here.
        mPresenter.getNoDisturbPeriod(mDevId);
    }

    /**
     * setCheckedNoEvent updates the switch without calling noDisturbCheckListener, so applying the
     * presenter's status doesn't send another change request. Example: open with 0 items shows the
     * add row; open with 3 items shows the list; closed hides both.
     */
    @Override
    public void changeNoDisturbStatus(boolean status) {
        isNoDisturbOpen = status;
        sbNoDisturbCheck.setCheckedNoEvent(status);
        if (isNoDisturbOpen) {
            int count = adapter == null ? 0 : adapter.getItemCount();
            boolean hasContent = count > 0;
            lvNoDisturb.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            rlAdd.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        } else {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshNoDisturbList(List<CameraReceiverNotDisturbPeriodBean> beanList) {
        if (beanList == null || beanList.size() == 0) {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else {
            lvNoDisturb.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
        }
        adapter.setData(beanList);
        if (!isNoDisturbOpen) {
            lvNoDisturb.setVisibility(View.GONE);
            rlAdd.setVisibility(View.GONE);
        }
    }

    ReceiverNoDisturbPresenter mPresenter;

    /**
     * The presenter is released before the base class tears down the activity.
     */
    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_receiver_disturb);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
