package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformCollectionEditAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's saved points to edit: each one deleted or renamed on the camera; the panel's list
 * is told (ICollectionModify) after each change.
 */
public class CameraCloudPlatformCollectionEditFragment extends CameraPlatformDialogFragment implements ICameraCloudPlatformView {
    private final List<CollectionPointBean> points = new ArrayList<>();
    private CameraCloudPlatformCollectionEditAdapter adapter;
    private CameraCloudPlatformPresenter presenter;
    private ICollectionModify collectionModify;

    public static CameraCloudPlatformCollectionEditFragment getInstance(String devId) {
        CameraCloudPlatformCollectionEditFragment fragment = new CameraCloudPlatformCollectionEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCollectionModify(ICollectionModify collectionModify) {
        this.collectionModify = collectionModify;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_collection_edit, container, false);
        RecyclerView list = view.findViewById(R.id.collection_edit_rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CameraCloudPlatformCollectionEditAdapter(getContext(), points);
        adapter.setOnItemClickListener(new CameraCloudPlatformCollectionEditAdapter.OnItemClickListener() {
            @Override
            public void deleteClick(CollectionPointBean bean) {
                presenter.deletePoint(bean);
                presenter.getPoints();
                changed();
            }

            @Override
            public void editClick(CollectionPointBean bean, int position) {
                rename(bean, position);
            }
        });
        list.setAdapter(adapter);
        presenter = new CameraCloudPlatformPresenter(getContext(), requireArguments().getString("deviceId"), this);
        presenter.getPoints();
        return view;
    }

    private void rename(CollectionPointBean bean, int position) {
        CameraDialogUtil.getInstance().getInputDialog((Activity) requireContext(), getString(R.string.ipc_memory_point_name_edit),
                bean.getName(), bean.getName(), getString(R.string.thing_confirm), getString(R.string.thing_cancel), false, false,
                new DialogBuilder.InputDialogClick<String>() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click, String name) {
                        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                            if (name == null || name.length() == 0) {
                                CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_is_null);
                            } else if (name.length() > 10) {
                                CameraToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_length_limit);
                            } else {
                                presenter.modifyPoint(name, bean.getId(), position);
                                presenter.getPoints();
                                changed();
                            }
                        }
                        return true;
                    }
                }).show();
    }

    private void changed() {
        if (collectionModify != null) {
            collectionModify.notifyList();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void notifyPointList(List<CollectionPointBean> list) {
        points.clear();
        points.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResultToast(CameraCloudPlatformError error) {
        if (error != null && error.getData() != null && error.getData().getError() == 10003 && getContext() != null) {
            CameraToastUtil.showToast(getContext(), R.string.ipc_errmsg_del_memory_point_num_limit);
        }
    }

    @Override
    public void setFailed() {
        if (getContext() != null) {
            CameraToastUtil.showToast(getContext(), R.string.fail);
        }
    }

    // The panel's other tabs: not shown in this dialog.
    @Override public void disMissCloudTip() { }
    @Override public void gotoActivity(Intent intent) { }
    @Override public void btnClickable(boolean clickable) { }
    @Override public void btnPurchaseClickable(boolean clickable) { }
    @Override public void setCameraCruise(boolean isOpenCruise) { }
    @Override public void setCruiseCustomTime(MemoryTimeCruiseMode cruiseTimeMode, String cruiseCustomTime) { }
    @Override public void setCruiseMode(MemoryCruiseMode cruiseMode) { }
    @Override public void setMovingTrack(boolean isOpenMovingTrack) { }
    @Override public void updateCloudMotionLayout(int cloudState) { }
    @Override public void updateMotionRecycleView(String errMsg, List<TimeRangeBean> data) { }
    @Override public void updatePrivateModeView(boolean isPrivate) { }
    @Override public void updateCruiseState(String cruiseState) { }
}
