package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

import java.util.List;

/** A family change observer that hears of the families the user can use. */
public interface OnFamilyChangeExObserver2 extends OnFamilyChangeObserver {
    void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean current);

    void onNotifyNoneFamily(boolean flag);
}
