/*
 * Loads one page of the video secondary list and publishes it through videoList. requestVideoList
 * picks the endpoint by videoType, unwraps the general response, applies the shared schedulers and
 * ties the subscription to this ViewModel's lifecycle with AutoDispose. On success the page is set
 * on videoList; on failure the error, code and message go to the caller's failure observer.
 */
package com.belnovia.belnovia.business.videosecondary.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.videosecondary.api.VideoSecondaryApi;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListBean;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListRequestForm;
import com.uber.autodispose.AutoDispose;

public class VideoSecondaryViewModel extends BaseViewModel {

    /**
     * Created once per ViewModel from the primary API factory.
     */
    public VideoSecondaryApi api = ApiPrimary.create(VideoSecondaryApi.class);

    /**
     * Holds only the latest page; each success replaces it, so observers tell pages apart by the
     * activity's page index.
     */
    public MutableLiveData<VideoSecondaryListBean> videoList = new MutableLiveData<>();

    /**
     * 请求视频列表
     * @param videoType 视频类型
     * @param form
     * @param failureObserver
     */
    public final void requestVideoList(String videoType, VideoSecondaryListRequestForm form, IServerFailureObserver failureObserver) {
        // Calling equals on the literal lets a null videoType through, and it takes the else
        // branch.
        if ("homemaking".equals(videoType)){
            //家政
            AfterMarketUtils.applyGeneralResponse(api.getMarketingVideos(form))
                    .compose(RxSchedulersUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new GeneralObserverSubscriber<VideoSecondaryListBean>() {
                        @Override
                        public void handleServerSuccess(@NonNull VideoSecondaryListBean data) {
                            videoList.setValue(data);
                        }

                        @Override
                        public void handleServerFailure(Throwable throwable, int code, String responseMsg) {
                            // failureObserver is used without a null check, so callers must pass
                            // one.
                            failureObserver.onFailure2(throwable, code, responseMsg);
                        }

                    });
        }else{
            // Every type other than "homemaking" uses the video goods endpoint with the same
            // pipeline.
            AfterMarketUtils.applyGeneralResponse(api.getVideoGoods(form))
                    .compose(RxSchedulersUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(new GeneralObserverSubscriber<VideoSecondaryListBean>() {
                        @Override
                        public void handleServerSuccess(@NonNull VideoSecondaryListBean data) {
                            videoList.setValue(data);
                        }

                        @Override
                        public void handleServerFailure(Throwable throwable, int code, String responseMsg) {
                            failureObserver.onFailure2(throwable, code, responseMsg);
                        }

                    });
        }

    }

    public VideoSecondaryViewModel(@NonNull Application application) {
        super(application);
    }
}
