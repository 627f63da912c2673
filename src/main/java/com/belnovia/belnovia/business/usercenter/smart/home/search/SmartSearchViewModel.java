/*
 * Holds the search-history LiveData. SmartSearchActivity fills it from a background load and
 * observes it; the constructor creates it, so it is never null.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

import java.util.List;

public class SmartSearchViewModel extends BaseViewModel {
    public MutableLiveData<List<String>> searchHistoryLiveData;

    public SmartSearchViewModel(@NonNull Application application) {
        super(application);
        this.searchHistoryLiveData = new MutableLiveData<>();
    }
}
