/*
 * Declares asynchronous reads and writes of a device's offline warning setting. Every method
 * returns void and reports its outcome only through the supplied Business.ResultListener, so
 * callers must wait for that callback.
 */
package com.calverex.smart.device.cynerio.usecase.api.repository;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean;
import com.calverex.smart.device.offline.bean.OffLineStatusBean;
import com.calverex.smart.device.cynerio.usecase.api.mode.bean.OffLineWarnText;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 仓库类
 */
public interface ICyneRioRepository {
    void getIsSupportOffLine(@Nullable String devId, @NotNull Business.ResultListener<IsSupportOffLineBean> resultListener);

    /**
     * Unlike the support query, the status comes back as a list of OffLineStatusBean.
     */
    void getOffLineWarnStatus(@Nullable String devId, @NotNull Business.ResultListener<ArrayList<OffLineStatusBean>> resultListener);

    /**
     * isEnable is the requested new switch state, and success arrives as a Boolean through the
     * listener.
     */
    void uploadOffLineWarnStatus(@Nullable String devId, boolean isEnable, @NotNull Business.ResultListener<Boolean> resultListener);

    void getOffLineWarnText(@NotNull Business.ResultListener<OffLineWarnText> resultListener);
}
