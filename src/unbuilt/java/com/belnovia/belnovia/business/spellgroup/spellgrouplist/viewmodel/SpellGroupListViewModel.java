/*
 * ViewModel for a group-buy list screen that holds an API client and two LiveData holders, one for
 * the list entries and one for the tab data. The constructor only builds the service and empty
 * holders. Nothing here sends a request or posts a value, so callers must do the loading and fill
 * the holders.
 */
package com.belnovia.belnovia.business.spellgroup.spellgrouplist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.model.SpellGroupListBean;
import com.belnovia.belnovia.business.spellgroup.spellgrouplist.model.SpellGroupTabBean;

import modules.net.client.service.ServiceFactory;
import modules.shop.app.business.spellgroup.list.api.SpellGroupApi;

import java.util.List;

/**
 * 功能：拼团列表Vm
 */
public class SpellGroupListViewModel extends BaseViewModel {
    public SpellGroupApi apiService;
    public MutableLiveData<List<SpellGroupListBean.ListBean>> groupListData;
    public MutableLiveData<SpellGroupTabBean> tabData;

    public SpellGroupListViewModel(@NonNull Application application) {
        super(application);
        // The service is created once per ViewModel and is reused for every request made through
        // it.
        apiService = ServiceFactory.create(SpellGroupApi.class);
        groupListData = new MutableLiveData<>();
        tabData = new MutableLiveData<>();
    }
}
