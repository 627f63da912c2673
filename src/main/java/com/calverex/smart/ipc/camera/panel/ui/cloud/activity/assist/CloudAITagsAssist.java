/*
 * Runs the horizontal strip of AI event tags on the cloud playback screen. The constructor looks
 * up the strip container, its list and the config icon in the activity, then wires them once in
 * init. A tap on a tag goes to the presenter's aiTagItemClick, and a tap on the config icon
 * reports ACTION_AI_DETECT_CONFIG to the shared click listener. updateAITagData(bean) decides
 * whether the strip is shown and loads its items, while the no-argument overload only rebinds what
 * the adapter already holds.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudAITagListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

public class CloudAITagsAssist {

    private CameraCloudActivity mCameraCloudActivity;
    private CloudViewVisibilityAssist.ViewClickListener   viewClickListener;
    private ICameraCloudPresenter    mICameraCloudPresenter;

    private RecyclerView  rvAITags;
    private ImageView     ivAIDetectConfig;

    private RelativeLayout  ll_cloud_ai_tag_list;

    public CloudAITagsAssist(CameraCloudActivity activity, ICameraCloudPresenter presenter,
                             @NonNull CloudViewVisibilityAssist.ViewClickListener listener) {
        mCameraCloudActivity = activity;
        viewClickListener = listener;
        mICameraCloudPresenter = presenter;
        // These views must already exist in the activity's content layout, because init uses them
        // right away without null checks.
        rvAITags = mCameraCloudActivity.findViewById(R.id.rv_cloud_ai_tag_list);
        ivAIDetectConfig = mCameraCloudActivity.findViewById(R.id.iv_ai_detect_config);
        ll_cloud_ai_tag_list = mCameraCloudActivity.findViewById(R.id.ll_cloud_ai_tag_list);
        init();

    }

    private CloudAITagListAdapter cloudAITagListAdapter;

    private void init() {
        // The list scrolls sideways and is not reversed, so tags appear left to right in list
        // order.
        LinearLayoutManager manager = new LinearLayoutManager(mCameraCloudActivity, RecyclerView.HORIZONTAL, false);
        rvAITags.setLayoutManager(manager);
        cloudAITagListAdapter = new CloudAITagListAdapter(mCameraCloudActivity, new CloudAITagListAdapter.OnItemClickListener() {
            @Override
            public void onClick(AIDetectEventBean bean) {
                mICameraCloudPresenter.aiTagItemClick(bean);
            }
        });
        rvAITags.setAdapter(cloudAITagListAdapter);
        ivAIDetectConfig.setOnClickListener(v ->
                viewClickListener.onViewClick(CloudViewVisibilityAssist.ViewClickAction.ACTION_AI_DETECT_CONFIG));
    }

    public void updateAITagData(AIDetectConfigBean bean) {
        // Hiding the strip first means that both a null bean and a device that is not an AI device
        // leave it gone; only the AI branch makes it visible again.
        ll_cloud_ai_tag_list.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }
        if (bean.isAiDevice()) {
            ll_cloud_ai_tag_list.setVisibility(View.VISIBLE);
            cloudAITagListAdapter.setAiTagBeanList(bean.getHasEventAIItemList());
        }
    }

    /**
     * Keeps the list set by the other overload and only asks the RecyclerView to rebind every
     * item.
     */
    public void updateAITagData() {
        cloudAITagListAdapter.notifyDataSetChanged();
    }

}
