/*
 * Uploads a new group icon in two chained remote steps and reports the outcome on the Android main
 * thread. First UploadFileModel uploads the file. Then the returned cloud key, minus its first
 * character, is sent to PanelMoreBusiness.uploadGroupImg as the group's icon. flatMap links the
 * steps, so the group update starts only after the file upload emits its data. The shared
 * mDisposable holds the subscription of the latest call and is cleared by the observer that owns
 * it.
 */
package com.calverex.smart.panel.usecase.panelmore.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.GroupInfoRepository;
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
import java.util.Random;

public class GroupInfoRepositoryImpl implements GroupInfoRepository {

    private static final String UPLOAD_DEV_IMG_TYPE = "image";

    /**
     * Business tag for group icons, while the upload type is the same "image" the device
     * repository uses.
     */
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_GROUP_ICON";

    private final Context mContext;

    /**
     * Points at the latest upload's subscription; each observer clears it only while it still
     * matches that observer's own handle.
     */
    private Disposable mDisposable;

    public GroupInfoRepositoryImpl(Context context) {
        this.mContext = context;
    }

    /**
     * The Disposable from subscribe is captured in onSubscribe rather than used directly, which is
     * why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadGroupImg(final long groupId, File file,
                               UploadGroupImgCallback uploadGroupImgCallback) {

        final UploadFileModel uploadFileModel = new UploadFileModel(mContext);
        final Random random=new SecureRandom();
        // All three numbers are long or int, so they are added together before the string joins
        // in. With millis 1000, groupId 5 and random 7, the name is 1012 + ".png" = "1012.png",
        // not a digit-by-digit join.
        final String fileName = System.currentTimeMillis()+groupId
                +random.nextInt(100)+".png";

        Observable.create(new ObservableOnSubscribe<UploadFileModel.FileUploadData>() {
            @Override
            public void subscribe(ObservableEmitter<UploadFileModel.FileUploadData> emitter) throws Exception {
                // Runs on the thread that calls uploadGroupImg, since the chain has no subscribeOn
                // before this step.
                uploadFileModel.upload(fileName, file, UPLOAD_DEV_IMG_TYPE,
                        UPLOAD_DEV_IMG_BIZ,
                        new Business.ResultListener<UploadFileModel.FileUploadData>() {
                            @Override
                            public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String type) {
                                // Only the fact of failure reaches the observer; the response and
                                // type are dropped.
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
            public Observable<String> apply(final UploadFileModel.FileUploadData fileUploadData)
                    throws Exception {
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        // When fileUploadData is null, the Single neither succeeds nor fails, so
                        // no callback fires for this upload.
                        if (fileUploadData != null) {
                            String iconUrlTemp = fileUploadData.cloudKey;
                            // Drops the first character of the cloud key: "xabc.png" becomes
                            // "abc.png". An empty cloudKey would make substring(1, 0) throw, which
                            // Single.create reports through onError.
                            String iconUrl = iconUrlTemp.substring(1, iconUrlTemp.length());
                            PanelMoreBusiness business = new PanelMoreBusiness();
                            business.uploadGroupImg(groupId, iconUrl, new Business.ResultListener<String>() {
                                @Override
                                public void onFailure(BusinessResponse businessResponse,
                                                      String bizResult, String bizErrorCode) {
                                    emitter.onError(new Throwable());
                                }

                                @Override
                                public void onSuccess(BusinessResponse businessResponse,
                                                      String bizResult, String bizErrorCode) {
                                    // bizResult from the group update is what onNext passes to
                                    // onUploadSuccess, not the icon path sent in the request.
                                    emitter.onSuccess(bizResult);
                                }
                            });
                        }
                    }
                }).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // Keeps its own handle, since a newer call may replace mDisposable before this chain
            // ends.
            private Disposable mOwnDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mOwnDisposable = d;
                mDisposable = d;
            }

            @Override
            public void onNext(String iconUrl) {
                // Disposing after the first result stops the chain there, so onComplete is never
                // needed for cleanup.
                if (mOwnDisposable != null && !mOwnDisposable.isDisposed()) {
                    mOwnDisposable.dispose();
                }
                if (mDisposable == mOwnDisposable) {
                    mDisposable = null;
                }
                // Unlike the device repository, a null iconUrl is still passed to the callback
                // here.
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadSuccess(iconUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Mirrors the cleanup in onNext, so the shared field ends in the same state on
                // success or failure.
                if (mOwnDisposable != null && !mOwnDisposable.isDisposed()) {
                    mOwnDisposable.dispose();
                }
                if (mDisposable == mOwnDisposable) {
                    mDisposable = null;
                }
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadFailure();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
