/*
 * Abstract micro-service that opens the device search-condition dialog for a home. It receives the
 * current conditions, which may be null, and hands the chosen DeviceSearchConditionsBean, itself
 * possibly null, to the SearchConditionCallback.
 */
package com.calverex.smart.home.adv.api.service;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbsSearchConditionUIService extends MicroService {
    public abstract void showSearchConditionDialog(@NotNull FragmentActivity activity, long homeId, int from, @Nullable DeviceSearchConditionsBean data, @NotNull SearchConditionCallback callback);
}
