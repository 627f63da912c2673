/*
 * Runnable that delivers one home bean, as local-cache data, to the observers in the service's
 * detail list that implement OnFamilyDetailExObserver; plain observers are skipped. The list is
 * read when the runnable runs, so observers registered after construction are included.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

class LocalHomeDetailObserverNotifier implements Runnable {
    public final FamilyManagerService service;

    public final HomeBean homeBean;

    @Override
    public void run() {
        for (OnFamilyDetailObserver observer : service.mOnFamilyDetailObserverList) {
            if (observer instanceof OnFamilyDetailExObserver) {
                ((OnFamilyDetailExObserver) observer).onGetCurrentFamilyDetailFromLocal(homeBean);
            }
        }
    }

    public LocalHomeDetailObserverNotifier(FamilyManagerService familyManagerService, HomeBean homeBean) {
        this.service = familyManagerService;
        this.homeBean = homeBean;
    }
}
