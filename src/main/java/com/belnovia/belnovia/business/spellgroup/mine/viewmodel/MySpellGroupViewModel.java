/*
 * Loads the current user's group-buy list page by page and publishes each successful page to
 * listData for observers. A request form of type, page and page size goes through the shared
 * general-response unwrapping, the scheduler transform and AutoDispose, so the subscription is
 * disposed with this view model. Failures do not reach listData; they go to the observer passed
 * with each call.
 */
package com.belnovia.belnovia.business.spellgroup.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.spellgroup.mine.api.MySpellGroupApi;
import com.belnovia.belnovia.business.spellgroup.mine.api.MySpellGroupListForm;
import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * @Description 我的拼团
 */

public class MySpellGroupViewModel extends BaseViewModel {
    /**
     * Holds only the latest page. Each success replaces the value, so observers must accumulate
     * pages themselves.
     */
    public MutableLiveData<MySpellGroupListBean> listData = new MutableLiveData<>();
    //参与api
    public MySpellGroupApi api = ApiPrimary.create(MySpellGroupApi.class);

    public MySpellGroupViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * serverFailureObserver is called on failure without a null check, so callers must pass one.
     */
    public final void loadSpellGroupList(int type, int page, int pageSize, BaseViewModel.IServerFailureObserver serverFailureObserver) {
        MySpellGroupListForm form = new MySpellGroupListForm();
        form.setType(type);
        form.setPage(page);
        form.setPageSize(pageSize);
        ((ObservableSubscribeProxy<MySpellGroupListBean>) AfterMarketUtils.applyGeneralResponse(api.fetchGroupList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(MySpellGroupViewModel.this)))
                .subscribe(new GeneralObserverSubscriber<MySpellGroupListBean>() {
                    @Override
                    public final void handleServerSuccess(MySpellGroupListBean mySpellGroupListBean) {
                        // setValue is used rather than postValue, so this callback relies on the
                        // scheduler transform delivering on the main thread.
                        listData.setValue(mySpellGroupListBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        serverFailureObserver.onFailure2(e, code, msg);
                    }
                });
    }
}
