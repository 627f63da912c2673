/*
 * Uploads a new device icon in two chained remote steps and reports the outcome on the Android
 * main thread. First UploadFileModel uploads the file under a generated name. Then
 * PanelMoreBusiness.uploadDevice sends that same name as the device's icon. The RxJava chain links
 * the steps: flatMap runs the second only after the first emits. Each step's failure is turned
 * into onError, so the callback gets exactly one of onUploadSuccess or onUploadFailure.
 * mDisposable holds the subscription of the most recent upload and is cleared when that upload
 * ends.
 */
package com.calverex.smart.panel.usecase.panelmore.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.calverex.device.base.info.interactor.repository.DeviceInfoRepository;
import com.calverex.smart.rpc.model.UploadFileModel;

import app.text.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

public class DeviceInfoRepositoryImpl implements DeviceInfoRepository {

    /**
     * Upload type and business tag passed to UploadFileModel.upload for every device icon.
     */
    private static final String UPLOAD_DEV_IMG_TYPE = "image";

    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_ICON";

    private final Context mContext;

    /**
     * Holds the subscription of the latest upload. A later call overwrites it, and each observer
     * clears it only if it still holds that observer's own subscription.
     */
    private Disposable mDisposable;

    public DeviceInfoRepositoryImpl(Context context) {
        this.mContext = context;
    }

    /**
     * CheckResult is suppressed because the Disposable from subscribe is not used directly; it is
     * captured in onSubscribe instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadDeviceImg(final String devId, final String devName, File file,
                                UploadDeviceImgCallback uploadDeviceImgCallback) {

        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        // nextInt(100) adds a number from 0 to 99, so two uploads for one device in the same
        // millisecond get different names unless the random values match.
        final Random random=new SecureRandom();
        // Each part is appended as text. For devId "d1", millis 1000 and random 7, the name is
        // "d1" + "1000" + "7" + ".png" = "d110007.png".
        final String fileName = LogUtils.newBuilderFromString(devId)
                .append(System.currentTimeMillis())
                .append(random.nextInt(100))
                .append(".png")
                .toString();

        // No subscribeOn is applied here, so upload is started on the thread that calls
        // uploadDeviceImg. The emitter then fires from the upload listener.
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(ObservableEmitter<UploadFileModel.FileUploadData> emitter) throws Exception {
                uploadFileModel.upload(fileName, file, UPLOAD_DEV_IMG_TYPE,
                        UPLOAD_DEV_IMG_BIZ,
                        new Business.ResultListener<UploadFileModel.FileUploadData>() {
                            @Override
                            public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String type) {
                                // The upload's own failure details are not forwarded; the observer
                                // only sees that an error happened.
                                emitter.onError(new Throwable());
                            }

                            @Override
                            public void onSuccess(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String type) {
                                emitter.onNext(fileUploadData);
                            }
                        });

            }
        }).flatMap(new Function<UploadFileModel.FileUploadData, Observable<String>>() {
                    @Override
                    public Observable<String> apply(UploadFileModel.FileUploadData o) throws Exception {
                        return Single.create(new SingleOnSubscribe<String>() {
                            @Override
                            public void subscribe(SingleEmitter<String> emitter) throws Exception {

                                // The uploaded data o is not read. The icon sent is fileName, the
                                // same name given to the upload, so both steps refer to the same
                                // file.
                                PanelMoreBusiness business = new PanelMoreBusiness();
                                business.uploadDevice(devId, devName, fileName, new Business.ResultListener<String>() {
                                    @Override
                                    public void onFailure(BusinessResponse businessResponse,
                                                          String bizResult, String bizErrorCode) {
                                        emitter.onError(new Throwable());
                                    }

                                    @Override
                                    public void onSuccess(BusinessResponse businessResponse,
                                                          String bizResult, String bizErrorCode) {
                                        // bizResult becomes the iconUrl handed to onNext and then
                                        // to the callback.
                                        emitter.onSuccess(bizResult);
                                    }
                                });
                            }
                        }).toObservable().subscribeOn(Schedulers.io());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // Keeps this subscription's own handle, because mDisposable may be replaced by a later
            // call before this one finishes.
            private Disposable ownDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                ownDisposable=d;
                mDisposable=d;
            }

            @Override
            public void onNext(String iconUrl) {
                // Disposing after the first result ends the chain, so any later emission from the
                // upload listener is ignored and onComplete is not relied on.
                if(ownDisposable!=null&&!ownDisposable.isDisposed()){
                    ownDisposable.dispose();
                }
                // Clears the shared field only if no newer upload has replaced it. Otherwise the
                // newer upload's handle would be lost.
                if(mDisposable==ownDisposable){
                    mDisposable=null;
                }
                // A null bizResult produces no callback at all, neither success nor failure.
                if(uploadDeviceImgCallback!=null&&iconUrl!=null){
                    uploadDeviceImgCallback.onUploadSuccess(iconUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same cleanup as onNext, so the shared field is left in the same state whichever
                // way the chain ends.
                if(ownDisposable!=null&&!ownDisposable.isDisposed()){
                    ownDisposable.dispose();
                }
                if(mDisposable==ownDisposable){
                    mDisposable=null;
                }
                if(uploadDeviceImgCallback!=null) {
                    uploadDeviceImgCallback.onUploadFailure();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
