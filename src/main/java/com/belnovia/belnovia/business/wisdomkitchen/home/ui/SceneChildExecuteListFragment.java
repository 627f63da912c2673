/*
 * Shows manual scenes, those without conditions, in a two-column grid. Tapping a card runs the
 * scene through the Thing home SDK, and the edit icon opens it via SmartDeviceHomeActivity. Data
 * arrives through showScenes, both from the parent SceneListFragment's executeScenes when the view
 * is set up and from the parent's list callback later. Create and refresh use the same activity
 * calls as the automation tab, with createPending bridging a login before the scene can be added.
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
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务名称：智能厨电 主界面 手动化
 */
public class SceneChildExecuteListFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;// 刷新
    public LinearLayout ll_hand_list_empty;

    public RecyclerView listView;
    public SceneExecutionGridAdapter adapter;
    public ArrayList scenes = new ArrayList<NormalScene>();
    /**
     * True between a create tap that started login and the next showScenes, which clears it and
     * calls addScene.
     */
    public boolean createPending = false;// 等待登录后创建场景状态标识


    @Override
    public final void initView2(View view) {

        refreshLayout = view.findViewById(R.id.rl_execution_list_refresh);
        listView = view.findViewById(R.id.rv_execution_list);
        ll_hand_list_empty = view.findViewById(R.id.ll_tu_ya_hand_empty);
        SuperButton btnTuYaWisdomScene = view.findViewById(R.id.btn_create_wisdom_scene_new);
        btnTuYaWisdomScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // addScene runs straight away only when tuyaHomeId is positive; otherwise login is
                // started and creation is deferred.
                if (((SmartDeviceHomeActivity) getActivity()).tuyaHomeId > 0) {
                    ((SmartDeviceHomeActivity) getActivity()).addScene();
                } else {
                    createPending = true;
                    // 调用涂鸦登录逻辑
                    SmartHomeTuYaLogin.loginTuYa(getActivity());

                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((SmartDeviceHomeActivity) getActivity()).refreshSceneList();
            }
        });

        // Fills the list from the parent's last split at once, so a tab first added after the
        // scenes loaded still shows them. The parent's callback only reaches this fragment once it
        // exists.
        showScenes(((SceneListFragment) getParentFragment()).executeScenes);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_scene_execute_content;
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

    public final void showScenes(List<NormalScene> normalSceneList) {

        // Null or empty: the placeholder becomes visible, and the refresh container and its grid
        // are hidden.
        if (normalSceneList == null || normalSceneList.size() == 0) {
            ll_hand_list_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            ll_hand_list_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            scenes.clear();
            scenes.addAll(normalSceneList);
            if (adapter == null) {
                // Two columns here versus one on the automation tab. The adapter and listener are
                // set up once, on the first non-empty list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                listView.setLayoutManager(gridLayoutManager);
                adapter = new SceneExecutionGridAdapter();
                listView.setAdapter(adapter);
                adapter.mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // The adapter registers clicks on both the card and the edit icon, so the
                        // view id tells which one was tapped.
                        switch (view.getId()) {
                            case R.id.cv_execute_scene_info:
                                // A scene runs only if getOutOfWork() is 0 and isDeviceInScene
                                // returns true for it. For example, outOfWork 1, or a false device
                                // check, gives the toast instead.
                                if (((NormalScene) scenes.get(position)).getOutOfWork() == 0 && ((SmartDeviceHomeActivity) getActivity()).isDeviceInScene((NormalScene) scenes.get(position))) {
                                    SmartDeviceHomeActivity activity = (SmartDeviceHomeActivity) getActivity();
                                    // The result of the execution is handled by
                                    // SmartDeviceHomeActivity$17, built around the current
                                    // activity.
                                    ThingHomeSdk.getSceneServiceInstance().executeService()
                                            .executeScene((NormalScene) scenes.get(position), new SmartDeviceHomeActivity$17(activity));
                                } else {
                                    showToast("设备状态异常，请检查是否在线");
                                }
                                break;
                            case R.id.icon_edit_execution_scene:
                                ((SmartDeviceHomeActivity) getActivity()).editScene((NormalScene) scenes.get(position));
                                break;
                        }

                    }
                };
            }
            adapter.setNewData(scenes);
        }

        // Consumes the pending create after the list is shown, empty or not.
        if (createPending) {
            createPending = false;
            ((SmartDeviceHomeActivity) getActivity()).addScene();
        }
    }

}
