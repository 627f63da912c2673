/*
 * Fetches the site list through SiteSelectApi and reshapes the response into what the site picker
 * screen observes. loadSiteList runs the request and, on success, hands the SiteSelectBean to
 * buildSiteListAdapterData. That method publishes the default site, then flattens the letter
 * groups into one adapter list plus a list of index letters. Failures are not handled here; they
 * are forwarded to the caller's observer.
 */
package com.belnovia.belnovia.business.site.siteselect.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.site.siteselect.api.SiteSelectApi;
import com.belnovia.belnovia.business.site.siteselect.model.SiteListAssemblyBean;
import com.belnovia.belnovia.business.site.siteselect.model.SiteSelectBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectViewModel extends BaseViewModel {

    /**
     * Created once per view model instance and reused by every loadSiteList call.
     */
    public SiteSelectApi siteSelectApi = ApiPrimary.create(SiteSelectApi.class);
    //解析之后的适配器列表数据
    public MutableLiveData<List<SiteListAssemblyBean>> siteListLiveData = new MutableLiveData<>();
    //解析之后的字母集合
    public MutableLiveData<List<String>> letterListLiveData = new MutableLiveData<>();
    //默认站点
    public MutableLiveData<SiteSelectBean.DefaultSiteBean> defaultSiteLiveData = new MutableLiveData<>();

    public SiteSelectViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取网点列表
     */
    public void loadSiteList(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(siteSelectApi.fetchSiteList()).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerSuccess(Object o) {
                // The success payload arrives as Object and is cast here, so the API must yield a
                // SiteSelectBean.
                buildSiteListAdapterData((SiteSelectBean) o);
            }

            @Override
            public void handleServerFailure(Throwable throwable, int httpCode,
                                               String errorMessage) {
                // Only the failure is passed on; the LiveData fields keep whatever they held
                // before.
                observer.onFailure2(throwable, httpCode, errorMessage);
            }
        });
    }

    /**
     * 解析列表数据
     */
    private void buildSiteListAdapterData(SiteSelectBean siteSelectBean) {
        //适配器数据集合
        ArrayList<SiteListAssemblyBean> adapterData = new ArrayList<>();
        //悬浮字母集合
        ArrayList<String> letters = new ArrayList<>();
        //网点列表
        List<SiteSelectBean.ListBean> siteList = siteSelectBean.getList();
        //当前定位的网点
        SiteSelectBean.DefaultSiteBean defaultSiteBean = siteSelectBean.getDefaultSiteBean();
        // The default site is published before the empty check, so it updates even when the list
        // is empty.
        defaultSiteLiveData.setValue(defaultSiteBean);
        //解析数据
        if (siteList == null || siteList.size() == 0) {
            // On a null or empty list the site and letter LiveData are left unchanged and keep
            // their previous values.
            return;
        }
        // Each group becomes a type 1 header row followed by its type 2 site rows, and its letter
        // is added once to letters. Example: group A with two sites and group B with null sites
        // give [A header, site, site, B header] and letters [A, B].
        for (SiteSelectBean.ListBean listBean : siteList) {
            //字母数据
            SiteListAssemblyBean siteListAssemblyBean = new SiteListAssemblyBean();
            siteListAssemblyBean.setType(1);
            siteListAssemblyBean.setLetter(listBean.getLetter());
            adapterData.add(siteListAssemblyBean);
            //字母悬浮标签数据
            letters.add(listBean.getLetter());
            if (listBean.getSite() != null) {
                for (SiteSelectBean.ListBean.SiteBean siteBean : listBean.getSite()) {
                    //网点数据
                    SiteListAssemblyBean siteListAssemblyBean1 = new SiteListAssemblyBean();
                    siteListAssemblyBean1.setType(2);
                    siteListAssemblyBean1.setSiteId(siteBean.getSiteId());
                    siteListAssemblyBean1.setSiteName(siteBean.getSiteName());
                    // The response's siteLocal is stored as the row's city.
                    siteListAssemblyBean1.setCity(siteBean.getSiteLocal());
                    siteListAssemblyBean1.setOrgId(siteBean.getOrgId());
                    siteListAssemblyBean1.setOrgSecret(siteBean.getOrgSecret());
                    adapterData.add(siteListAssemblyBean1);
                }
            }
        }
        siteListLiveData.setValue(adapterData);
        letterListLiveData.setValue(letters);
    }
}
