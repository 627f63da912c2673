/*
 * Shows a settings screen with one main switch for AI detection and a list of per-tag switches,
 * both backed by a CameraAICloudPresenter built for the current device. onCreate binds the views,
 * sets up the toolbar, list and switch listener, then asks the presenter for the config. On
 * success the config's tag list is sorted by order value, gets one empty item added at the end,
 * and is handed to the adapter. The adapter is enabled only while the main switch state is 1.
 * Toggling the main switch or tapping a tag asks the presenter to flip that state, and the stored
 * state changes only when the presenter reports success. clickDetectSwitch does nothing until the
 * query has stored mAIDetectConfigBean.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.panelimpl.cloud.CameraAICloudPresenter;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudAITagConfigListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraAICloudDetectConfigView;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Passed to the adapter both as its context and as its item-click listener.
 */
public class CameraCloudAIDetectConfigActivity extends BaseCameraActivity implements ICameraAICloudDetectConfigView, CloudAITagConfigListAdapter.OnItemClickListener {

    public static final String TAG = "CameraCloudAIDetectConfigActivity";

    private SwitchButton mAIDetectSwitch;
    private RecyclerView mAIDetectList;
    private CloudAITagConfigListAdapter mCloudAITagConfigListAdapter;
    /**
     * Null until queryConfigData succeeds. A switch state of 1 means on. Its item list is the same
     * list object given to the adapter, so state changes on items show after notifyDataSetChanged.
     */
    private AIDetectConfigBean mAIDetectConfigBean;
    private CameraAICloudPresenter mCameraAICloudPresenter;

    /**
     * Asks for the opposite of the stored state: stored 1 sends false, any other value sends true.
     */
    private void clickDetectSwitch() {
        if (mAIDetectConfigBean == null) return;

        mCameraAICloudPresenter.updateAIDetectSwitch(1 == mAIDetectConfigBean.getSwitchState() ? false : true, new IThingResultCallback<Boolean>() {
            @Override
            public void onError(String code, String message) {
                mAIDetectSwitch.setEnabled(true);
                // Puts the switch back to the stored state, undoing the user's toggle, and
                // re-enables it.
                mAIDetectSwitch.setCheckedNoEvent(1 == mAIDetectConfigBean.getSwitchState());
            }

            @Override
            public void onSuccess(Boolean isOpen) {
                mAIDetectSwitch.setEnabled(true);
                // The stored state flips only here: 1 becomes 0, and any other value becomes 1.
                mAIDetectConfigBean.setSwitchState(1 == mAIDetectConfigBean.getSwitchState() ? 0 : 1);
                mAIDetectSwitch.setCheckedNoEvent(1 == mAIDetectConfigBean.getSwitchState() ? true : false);

                // Rows follow the new main switch state and are redrawn.
                mCloudAITagConfigListAdapter.setEnable(1 == mAIDetectConfigBean.getSwitchState());
                mCloudAITagConfigListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Needs mAIDetectList, so onCreate calls it after findViewById.
     */
    private void init() {
        mCloudAITagConfigListAdapter = new CloudAITagConfigListAdapter(this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAIDetectList.setLayoutManager(layoutManager);
        mAIDetectList.setAdapter(mCloudAITagConfigListAdapter);
    }

    /**
     * Sorts the list in place, ascending by order value; for example, values 3, 1, 2 become 1, 2,
     * 3.
     */
    private void orderAITag(AIDetectConfigBean aiDetectConfigBean) {
        if (aiDetectConfigBean == null || aiDetectConfigBean.getAiItemList() == null) {
            return;
        }

        aiDetectConfigBean.getAiItemList().sort(new Comparator<AIDetectEventBean>() {
            @Override
            public int compare(AIDetectEventBean aiDetectEventBean, AIDetectEventBean t1) {
                return aiDetectEventBean.getOrderValue() - t1.getOrderValue();
            }
        });
    }

    @Override
    public void initSystemBarColor() {
        // Theme id 1 is treated as dark and gets the dark bar colour. Every other id gets white.
        boolean isDayTheme = CameraUIThemeUtils.getCurrentThemeId() != 1;
        CommonUtil.initSystemBarColor(this, isDayTheme ? Color.WHITE : Color.parseColor("#161616"), true, isDayTheme);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.ipc_panel_button_settings));
        // Passing null makes the override below install its default back handler.
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void onClick(AIDetectEventBean aiDetectEventBean) {
        // Rows with a null or empty code send no request.
        if (TextUtils.isEmpty(aiDetectEventBean.getAiCode())) return;

        // The target state is the opposite of the current one: 1 becomes 0, and any other value
        // becomes 1.
        int state = aiDetectEventBean.getConfigState() == 1 ? 0 : 1;
        // Hidden again in both callbacks.
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
        mCameraAICloudPresenter.updateAIDetectEventSwitch(aiDetectEventBean.getAiCode(), state, new IThingResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOpen) {
                // Saved only on success, so after an error the row keeps its old state.
                aiDetectEventBean.setConfigState(state);
                mCloudAITagConfigListAdapter.notifyDataSetChanged();
                CameraDialogUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onError(String code, String message) {
                CameraDialogUtil.getInstance().hideLoadingDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camea_activity_cloud_ai_detect_config);
        mAIDetectSwitch = findViewById(R.id.sb_ai_detect_config);
        mAIDetectList = findViewById(R.id.rv_ai_detect_list);

        // mDevId comes from the base activity. The presenter gets this activity as its view.
        mCameraAICloudPresenter = new CameraAICloudPresenter(mDevId, this);

        // The adapter and listener are set before the query, so its result has an adapter to fill.
        initToolbar();
        init();
        initListener();
        queryConfigData();
    }

    @Override
    public void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        // If the base activity has no toolbar, nothing is set.
        Toolbar toolbar = mToolBar;
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(getResources().getString(com.calverex.smart.ipc.camera.ui.R.string.auto_test_toolbar_navigation));
            if (onClickListener != null) {
                mToolBar.setNavigationOnClickListener(onClickListener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The default navigation click acts like the back button and is then
                        // reported to tracking.
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    private void initListener() {
        // Disables the switch until clickDetectSwitch's callback re-enables it, which stops repeat
        // taps while a request is pending.
        mAIDetectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAIDetectSwitch.setEnabled(false);
                clickDetectSwitch();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    private void queryConfigData() {
        mCameraAICloudPresenter.queryAITagList(new IThingResultCallback<AIDetectConfigBean>() {
            @Override
            public void onError(String code, String message) {
                L.e(TAG, "queryConfigData errorCode=" + code + " errorMessage=" + message);
                // The switch stays disabled and no config is stored.
                mAIDetectSwitch.setEnabled(false);
            }

            @Override
            public void onSuccess(AIDetectConfigBean aiDetectConfigBean) {
                // A null result leaves the screen as it was.
                if (aiDetectConfigBean == null) return;

                orderAITag(aiDetectConfigBean);
                // Sorted before storing, so the empty item added below always ends up last.
                mAIDetectConfigBean = aiDetectConfigBean;
                mAIDetectSwitch.setEnabled(true);

                // Makes sure the list exists before the empty item is added.
                if (mAIDetectConfigBean.getAiItemList() == null) {
                    mAIDetectConfigBean.setAiItemList(new ArrayList<AIDetectEventBean>());
                }
                // Append an empty item after the sorted entries
                mAIDetectConfigBean.getAiItemList().add(new AIDetectEventBean());
                mCloudAITagConfigListAdapter.setEnable(1 == mAIDetectConfigBean.getSwitchState());
                mCloudAITagConfigListAdapter.setAiTagBeanList(mAIDetectConfigBean.getAiItemList());
                // Sets the switch without firing the listener, so loading the config sends no
                // update request.
                mAIDetectSwitch.setCheckedNoEvent(1 == aiDetectConfigBean.getSwitchState());
            }
        });
    }

    @Override
    public String getPageName() {
        return "CameraCloudAIDetectConfigActivity";
    }
}
