/*
 * Uploads a device's picture and then registers it, together with the device name, as the device's
 * icon, reporting the outcome through a callback. uploadDeviceImg chains two asynchronous steps:
 * the file upload emits the server's upload data, and flatMap turns its cloud key into a
 * name-and-icon update on an io thread. Results are observed on the Android main thread. There the
 * subscriber releases its own subscription and clears the shared mDisposable field before invoking
 * the callback. Each call starts a new chain and overwrites mDisposable with its subscription.
 */
package com.calverex.device.base.info.data.source;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.device.base.info.interactor.repository.DeviceInfoRepository;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.rpc.model.UploadFileModel;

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

public class DeviceInfoRepositoryImpl implements DeviceInfoRepository {
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_ICON";
    private static final String UPLOAD_DEV_IMG_TYPE = "image";
    private final Context mContext;
    /**
     * Holds the subscription of the most recent upload chain; it is set in onSubscribe and cleared
     * only by the chain that still owns it.
     */
    private Disposable mDisposable;

    public DeviceInfoRepositoryImpl(Context context) {
        this.mContext = context;
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadDeviceImg(final String devId, final String devName, final File file, final DeviceInfoRepository.UploadDeviceImgCallback uploadDeviceImgCallback) {
        // A new upload model is built for each call from the stored context.
        final UploadFileModel uploadFileModel = new UploadFileModel(this.mContext);
        // The name joins the device id, the current time in milliseconds and a random number from
        // 0 to 99 as text, so device "abc" at time 1000 with draw 7 becomes "abc10007.png".
        final String fileName = devId + System.currentTimeMillis() + new SecureRandom().nextInt(100) + ".png";
        // No subscribeOn is applied to this source, so the upload request starts on the thread
        // that subscribes, which is the calling thread.
        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> observableEmitter) throws Exception {
                uploadFileModel.upload(fileName, file, "image", DeviceInfoRepositoryImpl.UPLOAD_DEV_IMG_BIZ, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String error) {
                        // Upload failure ends the chain with an error that carries no details, and
                        // the subscriber handles every error the same way.
                        observableEmitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, UploadFileModel.FileUploadData result, String errorMsg) {
                        // Emitting the upload data triggers the flatMap step with its cloud key.
                        observableEmitter.onNext(result);
                    }
                });
            }
        }).flatMap(new Function<UploadFileModel.FileUploadData, Observable<String>>() {
            @Override
            public Observable<String> apply(final UploadFileModel.FileUploadData fileUploadData) throws Exception {
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> singleEmitter) throws Exception {
                        // One request carries the device id, the new name and the uploaded file's
                        // cloud key.
                        DeviceBusinessDataManager.getInstance().getDeviceEditManager().uploadDeviceNameAndIcon(devId, devName, fileUploadData.cloudKey, new Business.ResultListener<String>() {
                            @Override
                            public void onFailure(BusinessResponse businessResponse, String result, String errorMsg) {
                                singleEmitter.onError(new Throwable());
                            }

                            @Override
                            public void onSuccess(BusinessResponse businessResponse, String result, String errorMsg) {
                                singleEmitter.onSuccess(result);
                            }
                        });
                    }
                }).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onError(Throwable th) {
                // This runs on the main thread because of observeOn; disposing first stops any
                // further events from this chain.
                if (this.mOwnDisposable != null && !this.mOwnDisposable.isDisposed()) {
                    this.mOwnDisposable.dispose();
                }
                // The shared field is cleared only if it still holds this chain's subscription, so
                // a newer call's subscription survives when an older chain finishes.
                if (DeviceInfoRepositoryImpl.this.mDisposable == this.mOwnDisposable) {
                    DeviceInfoRepositoryImpl.this.mDisposable = null;
                }
                DeviceInfoRepository.UploadDeviceImgCallback uploadDeviceImgCallback2 = uploadDeviceImgCallback;
                // A null callback is allowed, and the outcome is then dropped.
                if (uploadDeviceImgCallback2 != null) {
                    uploadDeviceImgCallback2.onUploadFailure();
                }
            }

            // Keeps the subscription handed to this observer so it can dispose itself on the first
            // result or error.
            private Disposable mOwnDisposable;

            @Override
            public void onSubscribe(Disposable disposable) {
                this.mOwnDisposable = disposable;
                // Publishes this subscription to the repository; a later call replaces it.
                DeviceInfoRepositoryImpl.this.mDisposable = disposable;
            }

            // The chain is disposed in onNext after the first result, so completion is not relied
            // upon.
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(String str) {
                // Only the first result is delivered, because the subscription is disposed here
                // before the callback and any later emission is dropped.
                if (this.mOwnDisposable != null && !this.mOwnDisposable.isDisposed()) {
                    this.mOwnDisposable.dispose();
                }
                if (DeviceInfoRepositoryImpl.this.mDisposable == this.mOwnDisposable) {
                    DeviceInfoRepositoryImpl.this.mDisposable = null;
                }
                DeviceInfoRepository.UploadDeviceImgCallback uploadDeviceImgCallback2 = uploadDeviceImgCallback;
                if (uploadDeviceImgCallback2 != null) {
                    uploadDeviceImgCallback2.onUploadSuccess(str);
                }
            }
        });
    }
}
