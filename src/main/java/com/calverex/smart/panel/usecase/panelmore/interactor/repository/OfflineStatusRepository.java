package com.calverex.smart.panel.usecase.panelmore.interactor.repository;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.bean.OffLineStatusBean;

import java.util.ArrayList;

/** The cloud's record of devices' offline warnings. */
public interface OfflineStatusRepository {
    void getOffLineWarnStatus(String devId, Business.ResultListener<ArrayList<OffLineStatusBean>> listener);

    void uploadOffLineWarnStatus(String devId, boolean status, Business.ResultListener<Boolean> listener);

    void getIsSupportOffLine(String devId, Business.ResultListener<IsSupportOffLineBean> listener);

    /** Drops the requests still running; their answers are not delivered. */
    void onDestory();
}
