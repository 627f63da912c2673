/*
 * View model for the splash flow, exposing four LiveData fields: countDown ticks, the fetched
 * SplashBean, the fetched AgreementInfoBean and whether an ad image was saved. loadSplash and
 * loadAgreement pass Retrofit observables through AfterMarketUtils.applyGeneralResponse, run them
 * on IO and deliver on the main thread. Each sets its LiveData on success and hands failures to a
 * fixed CallbackDispatcher handler. downloadSplashImage decodes a URL into a Bitmap on the IO
 * scheduler, saves it as a PNG under the pictures splash directory and posts the outcome. Every
 * subscription is bound to this view model through AutoDispose.
 */
package com.belnovia.belnovia.business.splash.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.FileUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.calverex.smart.activator.input.wifi.fragment.CallbackDispatcher;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.splash.api.SplashApi;
import com.belnovia.belnovia.business.splash.model.AgreementInfoBean;
import com.belnovia.belnovia.business.splash.model.SplashBean;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SplashViewModel extends BaseViewModel {
    /**
     * api接口
     */
    public SplashApi splashApi;

    /**
     * Application context, used for file paths so that file work does not hold an activity
     * reference.
     */
    public Context appContext;

    /**
     * Starts with no value; observers receive nothing until the first setValue.
     */
    public MutableLiveData<Long> countDown;
    public MutableLiveData<SplashBean> splashBean;
    public MutableLiveData<AgreementInfoBean> agreementInfo;
    public MutableLiveData<Boolean> saveImageResult;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        // The API proxy is created once per view model and shared by both network loads.
        splashApi = ApiPrimary.create(SplashApi.class);
        this.countDown = new MutableLiveData<>();
        this.splashBean = new MutableLiveData<>();
        this.agreementInfo = new MutableLiveData<>();
        this.saveImageResult = new MutableLiveData<>();

        this.appContext = application.getApplicationContext();
    }

    /**
     * 获取闪屏广告
     */
    public final void loadSplash() {
        // Failures of the splash request go to MODE_26 with the throwable, error code and message.
        BaseViewModel.IServerFailureObserver failureObserver = CallbackDispatcher.MODE_26;
        AfterMarketUtils.applyGeneralResponse(splashApi.getFlashScreen())
                .compose(RxSchedulersUtils.observableIoToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SplashBean>() {
                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        failureObserver.onFailure2(e, errorCode, errorMessage);
                    }

                    @Override
                    public void handleServerSuccess(SplashBean bean) {
                        // setValue needs the main thread, which observableIoToMain is relied on to
                        // provide.
                        splashBean.setValue(bean);
                    }
                });
    }

    /**
     * 获取隐私数据
     */
    public final void loadAgreement() {
        // Failures of the agreement request go to MODE_27, kept apart from the splash handler.
        BaseViewModel.IServerFailureObserver failureObserver = CallbackDispatcher.MODE_27;
        AfterMarketUtils.applyGeneralResponse(splashApi.getAgreementInfo())
                .compose(RxSchedulersUtils.observableIoToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<AgreementInfoBean>() {
                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        failureObserver.onFailure2(e, errorCode, errorMessage);
                    }

                    @Override
                    public void handleServerSuccess(AgreementInfoBean agreementInfoBean) {
                        agreementInfo.setValue(agreementInfoBean);
                    }
                });
    }

    /**
     * imageName goes straight to FileUtil.saveBitmap as the file name. SplashActivity later looks
     * for splash_image_<downLoadTime>.png, so the ad is found only when callers pass that name.
     */
    public final void downloadSplashImage(String imageUrl, String imageName){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Same directory that SplashActivity searches, without the trailing slash that it
                // adds.
                String splashDir = FileUtil.getPicturesDir(appContext) + "/splash";
                boolean saveImageResult=false;
                try {
                    Bitmap bitmap = null;
                    // An empty URL skips the network entirely, leaving bitmap null and the result
                    // false.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        URL url = new URL(imageUrl);
                        // 打开输入流
                        InputStream inputStream = url.openStream();
                        // 对网上资源进行下载转换位图图片
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        // The stream is closed only when decoding returns normally; an exception
                        // skips this line.
                        inputStream.close();
                    }
                    // True only when a bitmap was decoded and the returned File exists after
                    // saving.
                    saveImageResult = bitmap != null && FileUtil.saveBitmap(appContext, bitmap, splashDir, imageName, Bitmap.CompressFormat.PNG).exists();
                } catch (IOException e) {
                    // Any exception is logged and leaves the result false, so the emitter still
                    // sends its single value.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // One value is emitted per call, false on any failure.
                emitter.onNext(saveImageResult);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        // Refers to the LiveData field, not the local boolean of the same name
                        // inside subscribe.
                        saveImageResult.setValue(value);
                    }
                });
    }
}
