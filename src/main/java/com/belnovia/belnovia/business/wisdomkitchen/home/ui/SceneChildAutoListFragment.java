/*
 * Shows the automation scenes, the ones with conditions, that the parent list callback passes to
 * showScenes. The user can create, edit or refresh them through SmartDeviceHomeActivity. The
 * create button either adds a scene at once or starts login and sets createPending, which the next
 * showScenes call consumes. Pull-to-refresh asks the activity to reload, and the reloaded list
 * comes back through showScenes.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务名称：智能厨电 主界面 自动化
 */
public class SceneChildAutoListFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;// 刷新
    public LinearLayout ll_automation_list_empty;
    public RecyclerView listView;
    public SceneAutoGridAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled on every non-empty showScenes, and
     * item clicks index into it by adapter position.
     */
    public ArrayList scenes = new ArrayList<NormalScene>();
    /**
     * Set when create is tapped before a home id exists. It is checked and reset at the end of
     * showScenes, so addScene runs once after the following list update.
     */
    public boolean createPending = false;// 等待登录后创建场景状态标识


    @Override
    public final void initView2(View view) {
        // 场景列表
        listView = view.findViewById(R.id.rv_automation_list);
        ll_automation_list_empty = view.findViewById(R.id.ll_tu_ya_wisdom_scene_empty);
        // 创建场景
        SuperButton btnTuYaWisdomScene = view.findViewById(R.id.btn_create_wisdom_scene);
        btnTuYaWisdomScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // addScene runs now only when tuyaHomeId is above zero. For zero or below,
                // creation is deferred until the next showScenes after login.
                if (((SmartDeviceHomeActivity) getActivity()).tuyaHomeId > 0) {
                    ((SmartDeviceHomeActivity) getActivity()).addScene();
                } else {
                    createPending = true;
                    // 调用涂鸦登录逻辑
                    SmartHomeTuYaLogin.loginTuYa(getActivity());

                }
            }
        });
        refreshLayout = view.findViewById(R.id.rl_automation_list_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                ((SmartDeviceHomeActivity) getActivity()).refreshSceneList();
            }
        });
    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_scene_auto_content;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        refreshLayout = null;
        listView = null;
        adapter = null;

    }

    /**
     * 显示当前家庭下的scene
     *
     * @param normalSceneList
     */
    public final void showScenes(List<NormalScene> normalSceneList) {

        // A null or empty list takes the same path: the empty placeholder is shown and the whole
        // refresh container, grid included, is hidden.
        if (normalSceneList == null || normalSceneList.size() == 0) {
            ll_automation_list_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            ll_automation_list_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Ends any pull-to-refresh spinner started by onRefresh, now that data has arrived.
            refreshLayout.finishRefresh();
            scenes.clear();
            scenes.addAll(normalSceneList);
            // The adapter, the one-column grid and the click handler are built only on the first
            // non-empty list; later calls just swap the data.
            if (adapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                listView.setLayoutManager(gridLayoutManager);
                adapter = new SceneAutoGridAdapter((SmartDeviceHomeActivity) getActivity());
                listView.setAdapter(adapter);
                // Any child click on a row opens that scene for editing. The position is looked up
                // in scenes, the list last given to setNewData.
                adapter.mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ((SmartDeviceHomeActivity) getActivity()).editScene((NormalScene) scenes.get(position));
                    }
                };
            }
            adapter.setNewData(scenes);
        }

        // Runs after either branch, so a pending create fires even when the refreshed list is
        // empty.
        if (createPending) {
            createPending = false;
            ((SmartDeviceHomeActivity) getActivity()).addScene();
        }
    }

}
