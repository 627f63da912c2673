/*
 * Fetches hot search keywords and keyword search results from SearchApi and publishes them through
 * LiveData fields that views observe. Each request runs through a scheduler transformer from
 * RxSchedulersUtils and is bound with AutoDispose to this view model's scope, so it is disposed
 * along with it. Success writes to a LiveData field. Failure goes to the IServerFailureObserver
 * the caller passes in.
 */
package com.belnovia.belnovia.business.search.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralFlowableSubscriber;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.search.api.SearchApi;
import com.belnovia.belnovia.business.search.api.SearchRequestForm;
import com.belnovia.belnovia.business.search.model.SearchHotKeywordListBean;
import com.belnovia.belnovia.business.search.model.SearchListBean;
import com.uber.autodispose.AutoDispose;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    /**
     * Holds the list from the last successful hot-keyword response. It stays unset until
     * loadHotKeywords succeeds, and can become null if the response list is null.
     */
    public MutableLiveData<List<SearchHotKeywordListBean.SearchHotKeywordBean>> hotKeywords = new MutableLiveData<>();

    /**
     * Replaced on each successful search with that response's list. A failed search leaves the
     * previous results in place.
     */
    public MutableLiveData<List<SearchListBean.SearchBean>> searchResults = new MutableLiveData<>();

    /** The keyword the search boxes show once the user has picked one. */
    public MutableLiveData<String> setUnifiedSearchKeywordLiveData = new MutableLiveData<>();

    /**
     * Built once per view model through ApiPrimary and shared by both request methods.
     */
    public SearchApi searchApi = ApiPrimary.create(SearchApi.class);

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The observer must be non-null whenever a failure arrives, because it is called without a
     * check.
     */
    public final void loadHotKeywords(IServerFailureObserver observer){
        // AfterMarketUtils.applyGeneralResponse unwraps the response here, where search applies
        // GeneralResponseFunc through map instead.
        AfterMarketUtils.applyGeneralResponse(
                searchApi.getHotKeywordList()
        ).compose(RxSchedulersUtils.observableTransformer())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SearchHotKeywordListBean>(){
                    @Override
                    public void handleServerSuccess(SearchHotKeywordListBean searchHotKeywordListBean) {
                        // setValue may only be called on the main thread, so this relies on the
                        // transformer delivering results there.
                        hotKeywords.setValue(searchHotKeywordListBean.getList());
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // Unlike search, this does not call super.handleServerFailure first, so
                        // only the caller's observer reacts to the failure.
                        observer.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Sends key unchanged, with no trimming or empty check, so an empty or null key still goes to
     * the server.
     */
    public final void search(String key, IServerFailureObserver observer){
        SearchRequestForm requestForm = new SearchRequestForm();
        requestForm.setKeyWord(key);
        // Uses the Flowable pipeline and GeneralFlowableSubscriber, while hot keywords use the
        // Observable variants.
        searchApi.searchByKeyword(requestForm)
        .map(new GeneralResponseFunc<SearchListBean>())
        .compose(RxSchedulersUtils.flowableTransformer())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(new GeneralFlowableSubscriber<SearchListBean>() {

            @Override
            public void handleServerSuccess(SearchListBean data) {
                // Overwrites any earlier results, so after several searches only the latest
                // successful response is shown.
                searchResults.setValue(data.getList());
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                // The base handling runs before the caller's observer is notified.
                super.handleServerFailure(e, errorCode, errorMessage);
                observer.onFailure2(e, errorCode, errorMessage);
            }
        });
    }

}
