/*
 * Lists a home's manual smart scenes in a two-column grid and lets the user run or edit them.
 * initView2 reads the stored home id and loads the home's simple scenes through ThingHomeSdk. It
 * keeps those not flagged out of work and without conditions, passes them to showSceneList and
 * posts their count on the event bus. showSceneList builds the grid adapter on first use and
 * installs a child-click handler. A card tap runs the scene only if an online device in
 * HomeSmartKitchenFragment.deviceList appears in its conditions or actions; the edit icon opens
 * the scene editor.
 */
package com.belnovia.belnovia.business.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 智慧厨房 - 快捷场景
 */
public class HomeSceneChildExecuteListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public HomeSceneExecutionGridAdapter adapter;
    public LinearLayout emptyView;
    /**
     * Copy of the scenes currently in the grid; the click handler indexes it by adapter position,
     * so it must hold the same items in the same order as the adapter data.
     */
    public ArrayList<NormalScene> sceneList = new ArrayList<>();
    public IThingSceneBusinessService sceneService;
    /**
     * 0 means no home is stored; loading, adding and editing are all skipped in that case.
     */
    public Long homeId = 0L;
    /**
     * Filtered result of the latest load, cleared and refilled on each load.
     */
    public ArrayList<NormalScene> manualSceneList = new ArrayList<>();
    /**
     * When true, the next loading-end event clears it and calls addScene once.
     */
    public boolean pendingJump = false;
    public static final int requestCode = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_scene_execute_content_home;
    }

    @Override
    public final void initView2(View mContentView) {
        recyclerView = mContentView.findViewById(R.id.rv_execution_list_home);
        emptyView = mContentView.findViewById(R.id.ll_tu_ya_hand_empty_home);
        SuperButton btnAddScene = mContentView.findViewById(R.id.btn_create_wisdom_scene_new_home);
        // The button does not add a scene itself. It stores the action returned by runWhenLoggedIn
        // on the parent fragment, which must be a HomeSmartKitchenFragment or the cast fails.
        btnAddScene.setOnClickListener((view) -> ((HomeSmartKitchenFragment) getParentFragment()).loginSuccessAction =
                TouristLoginEventKey.runWhenLoggedIn(activity, "kitchen", new HomeTouristLoginObserver(this, 1)));
        // addScene and the edit handler both skip their work when this lookup gives null.
        sceneService = (IThingSceneBusinessService) MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance(getActivity());
        homeId = mHelper.getLong("tuya_home_id_key"); // 获取当前家庭ID
        // With no home, an empty list shows the empty view and a count of 0 is still posted, so
        // listeners always get a value.
        if (homeId == 0)  {
            manualSceneList.clear();
            showSceneList(manualSceneList); // 清空列表
            LiveEventBus.get("event_key_scan_data_num_key").post(manualSceneList.size());
        } else {
            // The callback arrives later, possibly after onDestroy; showSceneList returns early
            // when recyclerView has been set to null.
            ThingHomeSdk.getSceneServiceInstance().baseService().getSimpleSceneAll(homeId, new IResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<NormalScene> scenes = (List<NormalScene>)result;
                    manualSceneList.clear();
                    // With an empty result the grid is left as it is and only the count, 0, is
                    // posted.
                    if(!scenes.isEmpty()){
                        for (NormalScene scene : scenes) {
                            // 判断是否为手动场景，非关联生效的和无条件情况下
                            if (scene.getOutOfWork() != 1 && (scene.getConditions() == null || scene.getConditions().size() <= 0)) {
                                manualSceneList.add(scene);
                            }
                        }
                        showSceneList(manualSceneList);
                    }
                    LiveEventBus.get("event_key_scan_data_num_key").post(manualSceneList.size());
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    // On error only a toast is shown; the list and the posted count are not
                    // updated.
                    showToast(errorMessage);
                }
            });
        }

        // 加载结束后执行待处理的添加场景
        LiveEventBus.get("event_key_loading_end_jump", String.class).observe(this, param -> {
            if(pendingJump){
                // Cleared before calling addScene so a repeated event does not start a second add.
                pendingJump = false;
                addScene();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the views makes late callbacks stop at the null check in showSceneList, and the
        // adapter is rebuilt the next time a list is shown.
        recyclerView = null;
        adapter = null;
    }

    public final void addScene() {
        // Does nothing when the scene service was not found or no home is set.
        if (sceneService != null && homeId != 0) {
            sceneService.addSceneBean(getActivity(), homeId, 1001);
        }
    }

    public final void showSceneList(List<NormalScene> sceneList) {
        if (recyclerView == null) {
            return;
        }
        // Null or empty input shows the empty view and returns, leaving sceneList and the adapter
        // data as they were.
        if (sceneList == null || sceneList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The list is copied instead of kept by reference, because the caller passes
        // manualSceneList, which the next load clears.
        this.sceneList.clear();
        this.sceneList.addAll(sceneList);
        // The layout manager, adapter and click listener are created once per RecyclerView. Later
        // calls only replace the data.
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            // 使用GridLayoutManager，设置列数为2
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HomeSceneExecutionGridAdapter();
            recyclerView.setAdapter(adapter);
            adapter.onItemChildClickListener = (adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.cv_execute_scene_info_home: {
                        // Only scenes with outOfWork equal to 0 are run; any other value skips to
                        // the toast after this block.
                        if (this.sceneList.get(position).getOutOfWork() == 0) {
                            NormalScene sceneBean = this.sceneList.get(position);
                            boolean deviceExecute = false;
                            // deviceExecute becomes true when an online device's id equals the
                            // entity id of any condition or action. Each break leaves only the
                            // inner loop, and the scan over devices carries on. Example: online
                            // device "d1" with an action whose entity is "d1" runs the scene; the
                            // same device offline gives the toast.
                            ArrayList<DeviceBean> deviceList = HomeSmartKitchenFragment.deviceList;
                            if (deviceList != null && deviceList.size() > 0) {
                                for (DeviceBean deviceBean : deviceList) {
                                    if (deviceBean.getIsOnline()) {
                                        if (sceneBean.getConditions() != null && sceneBean.getConditions().size() > 0) {
                                            for (SceneCondition sceneCondition : sceneBean.getConditions()) {
                                                if (deviceBean.getDevId().equals(sceneCondition.getEntityId())) {
                                                    deviceExecute = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (sceneBean.getActions() != null && sceneBean.getActions().size() > 0) {
                                            for (SceneAction action : sceneBean.getActions()) {
                                                if (deviceBean.getDevId().equals(action.getEntityId())) {
                                                    deviceExecute = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                            if (deviceExecute) {
                                NormalScene scene = this.sceneList.get(position);
                                // This callback type comes from the sdk api package and has a
                                // no-argument onSuccess, unlike the scene api callback used for
                                // loading.
                                ThingHomeSdk.getSceneServiceInstance().executeService().executeScene(scene, new com.calverex.smart.sdk.api.IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        showToast("执行指令上报成功");
                                    }
                                });
                            } else {
                                showToast("设备状态异常，请检查是否在线");
                            }
                            // Returning here skips the shared toast below, which is meant only for
                            // scenes that are not runnable.
                            return;
                        }
                        showToast("设备状态异常，请检查是否在线");
                        break;
                    }
                    case R.id.icon_edit_execution_scene_home: {
                        NormalScene sceneBean = this.sceneList.get(position);
                        // Editing needs both a home id and the service; otherwise the tap is
                        // ignored.
                        if (homeId != 0 && sceneService != null) {
                            sceneService.editSceneBean(getActivity(), homeId, sceneBean, 1002);
                        }
                        break;
                    }
                }
            };
        }
        // Data is replaced on every call, whether or not the adapter was just created.
        adapter.setNewData(this.sceneList);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
