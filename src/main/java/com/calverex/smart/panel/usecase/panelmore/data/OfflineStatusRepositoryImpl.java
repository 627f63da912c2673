package com.calverex.smart.panel.usecase.panelmore.data;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.bean.OffLineStatusBean;
import com.calverex.smart.panel.usecase.panelmore.business.BasePanelMoreBusiness;
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import java.util.ArrayList;

/** The offline warning as the cloud keeps it, asked through the "more" page's business. */
public class OfflineStatusRepositoryImpl implements OfflineStatusRepository {
    private final BasePanelMoreBusiness mBusiness = new BasePanelMoreBusiness();

    @Override
    public void getOffLineWarnStatus(String devId, Business.ResultListener<ArrayList<OffLineStatusBean>> listener) {
        mBusiness.getOffLineWarnStatus(devId, listener);
    }

    @Override
    public void uploadOffLineWarnStatus(String devId, boolean status, Business.ResultListener<Boolean> listener) {
        mBusiness.uploadOffLineWarnStatus(devId, status, listener);
    }

    @Override
    public void getIsSupportOffLine(String devId, Business.ResultListener<IsSupportOffLineBean> listener) {
        mBusiness.getIsSupportOffLine(devId, listener);
    }

    @Override
    public void onDestory() {
        mBusiness.onDestroy();
    }
}
