/*
 * Loads the audio list for one course and publishes it through LiveData, with a local
 * caching-proxy URL added to each entry. loadMusicList builds a request form from the course id,
 * sends it through the shared response handling and scheduler transforms, and ties the
 * subscription to this view model. On success it creates the HttpProxyCacheServer held in
 * MediaProxyCacheUtil's static field if none exists yet, sets a proxy URL on each item that has
 * audio info, and posts the whole response. A failure goes only to the observer the caller passed
 * in, and musicListLiveData is left unchanged.
 */
package com.belnovia.belnovia.business.music.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.TotalCountLruDiskUsage;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.music.MediaProxyCacheUtil;
import com.belnovia.belnovia.business.music.api.MusicListApi;
import com.belnovia.belnovia.business.music.api.MusicListForm;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表
 */
public class MusicViewModel extends BaseViewModel {

    /**
     * Retrofit proxy built once per view model instance through ApiPrimary; loadMusicList uses it
     * for each request.
     */
    public MusicListApi musicListApi = ApiPrimary.create(MusicListApi.class);
    /**
     * Receives the full response object, including the proxy URLs added to its items, and only
     * after a successful load.
     */
    public MutableLiveData<MusicListBean> musicListLiveData = new MutableLiveData<>();

    public MusicViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取所有的音频列表
     *
     * @param courseSeq 课程id
     */
    public void loadMusicList(String courseSeq, final BaseViewModel.IServerFailureObserver observer) {
        MusicListForm musicListForm = new MusicListForm();
        musicListForm.setCourseSeq(courseSeq);
        // The listCourses call is passed through AfterMarketUtils and the scheduler transform,
        // then bound with AutoDispose to this view model, so the callbacks below are not delivered
        // once its scope has ended.
        AfterMarketUtils.applyGeneralResponse(musicListApi.listCourses(musicListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MusicListBean>() {
                    @Override
                    public void handleServerSuccess(MusicListBean data) {
                        //根据音频url生成音频缓存url,并添加到列表
                        List<MusicListBean.ListBean> list = data.getList();
                        //首次使用时创建音频缓存代理
                        if (MediaProxyCacheUtil.proxyCacheServer == null) {
                            // The application context is used because the server is kept in a
                            // static field and outlives this view model.
                            HttpProxyCacheServer.Builder builder =
                                    new HttpProxyCacheServer.Builder(context.getApplicationContext());
                            // Caps the on-disk audio cache at 1073741824 bytes (1024 × 1024 ×
                            // 1024), with least recently used files evicted once the total exceeds
                            // that.
                            builder.diskUsage = new TotalSizeLruDiskUsage(1073741824L);
                            MediaProxyCacheUtil.proxyCacheServer = builder.build();
                        }
                        // Read back from the static field so the same server instance is used
                        // whether it was just built or already existed.
                        HttpProxyCacheServer proxy = MediaProxyCacheUtil.proxyCacheServer;
                        if (list == null) {
                            // Lets the loop run zero times on a null list. The empty list is not
                            // put back into data, so observers still get null from getList().
                            list = new ArrayList<>();
                        }
                        for (MusicListBean.ListBean listBean : list) {
                            MusicListBean.ListBean.AudioInfoBean audioInfoBean = listBean.getAudioInfo();
                            // Items without audio info are skipped and keep whatever proxy URL
                            // they already had, which is normally none.
                            if (audioInfoBean != null) {
                                // getProxyUrl maps the remote audio URL to an address served by
                                // the local cache server, so playback reads through the cache.
                                String proxyUrl = proxy.getProxyUrl(audioInfoBean.getUrl());
                                listBean.setProxyUrl(proxyUrl);
                            }
                        }
                        //设置到 LiveData
                        musicListLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int code, String msg) {
                        // Passes the throwable, code and message on unchanged. The observer is
                        // dereferenced without a check, so callers must pass a non-null one.
                        observer.onFailure2(t, code, msg);
                    }
                });
    }
}
