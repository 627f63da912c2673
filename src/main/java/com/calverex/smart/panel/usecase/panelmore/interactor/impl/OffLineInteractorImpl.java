package com.calverex.smart.panel.usecase.panelmore.interactor.impl;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.bean.OffLineStatusBean;
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import java.util.ArrayList;

/** Reads and switches the offline warning through the repository; a failed read counts as off / not offered. */
public class OffLineInteractorImpl implements OffLineInteractor {
    private final OfflineStatusRepository mRepository;

    public OffLineInteractorImpl(OfflineStatusRepository repository) {
        mRepository = repository;
    }

    @Override
    public void getOffLineStatus(String devId, final OffLineStatusCallback callback) {
        if (mRepository == null) return;
        mRepository.getOffLineWarnStatus(devId, new Business.ResultListener<ArrayList<OffLineStatusBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> bizResult, String apiName) {
                if (callback != null) callback.offLineStatus(false);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> bizResult, String apiName) {
                // The warning is the first (only) quick function of type 2 the cloud lists.
                boolean enabled = bizResult != null && !bizResult.isEmpty() && bizResult.get(0) != null
                        && bizResult.get(0).getEnabled();
                if (callback != null) callback.offLineStatus(enabled);
            }
        });
    }

    @Override
    public void getIsSupportOffLine(String devId, final IsSupportOffLineCallback callback) {
        if (mRepository == null) return;
        mRepository.getIsSupportOffLine(devId, new Business.ResultListener<IsSupportOffLineBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, IsSupportOffLineBean bizResult, String apiName) {
                if (callback != null) callback.isSupportOffLine(false);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, IsSupportOffLineBean bizResult, String apiName) {
                if (callback != null) callback.isSupportOffLine(bizResult != null && bizResult.getCyneRio());
            }
        });
    }

    @Override
    public void updateOfflineStatus(final String devId, final boolean isWarn, final UpdateOfflineStatusListener listener) {
        if (mRepository == null) return;
        mRepository.uploadOffLineWarnStatus(devId, isWarn, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (listener != null) listener.onUpdateFailure(isWarn);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (listener == null) return;
                if (Boolean.TRUE.equals(bizResult)) {
                    listener.onUpdateSuccess(new UpdateOffLineBean(devId, isWarn));
                } else {
                    listener.onUpdateFailure(isWarn);
                }
            }
        });
    }
}
