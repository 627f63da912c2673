/*
 * Asynchronous cloud counterpart to the cache repository: fetching a home's devices, either all of
 * them or filtered by DeviceSearchConditionsBean, and fetching the available search conditions. It
 * also adds devices as home cards and syncs a DIY home card by type, id and name. Every method
 * returns void and reports its outcome through an IResponse callback, with lists delivered as
 * ArrayList.
 */
package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.bean.SearchConditionBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IWHCloudRepository {

    void getAllDeviceList(long homeId, @NotNull IResponse<ArrayList<DeviceItemUIBean>> success);

    void getAllDeviceListByConditions(long homeId, @NotNull DeviceSearchConditionsBean conditions, @NotNull IResponse<ArrayList<DeviceItemUIBean>> success);

    void getAllSearchConditions(long homeId, @NotNull IResponse<SearchConditionBean> success);

    void addDeviceCardToHome(@NotNull List<DeviceItemUIBean> deviceList, @NotNull IResponse<Boolean> success);

    void syncDiyHomeCard(@NotNull String type, @NotNull String id, @NotNull String name, @NotNull IResponse<Boolean> success);

}
