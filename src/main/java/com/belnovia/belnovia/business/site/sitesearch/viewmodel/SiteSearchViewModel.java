/*
 * Android ViewModel for the site search page; it only hands the Application to BaseViewModel and
 * keeps no state of its own.
 */
package com.belnovia.belnovia.business.site.sitesearch.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * <br> ClassName:   SiteSearchViewModel
 * <br> Description: 站点搜索 ViewModel
 */
public class SiteSearchViewModel extends BaseViewModel {

    public SiteSearchViewModel(@NonNull Application application) {
        super(application);
    }

}
