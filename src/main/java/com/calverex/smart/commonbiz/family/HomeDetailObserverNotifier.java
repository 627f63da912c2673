/*
 * Runnable that passes one home bean to every observer in the service's deprecated detail observer
 * list, reading that package-private list directly at run time rather than copying it at
 * construction.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

class HomeDetailObserverNotifier implements Runnable {
    public final FamilyManagerService service;

    public final HomeBean homeBean;

    @Override
    public void run() {
        for (OnFamilyDetailObserver observer : service.mOnFamilyDetailObserverList) {
            observer.onGetCurrentFamilyDetail(homeBean);
        }
    }

    public HomeDetailObserverNotifier(FamilyManagerService familyManagerService, HomeBean homeBean) {
        this.service = familyManagerService;
        this.homeBean = homeBean;
    }
}
