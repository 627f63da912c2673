/*
 * Sets a device group's icon either to a preset key or to an uploaded image, reporting the outcome
 * through a callback. modifyGroupImgForDefaultIcon sends the preset key in a single request.
 * uploadGroupImg chains GroupImageUploadSubscribe, which uploads the file and emits its upload
 * data, with GroupIconUploadFunction. That function wraps GroupIconUploadSubscribe in a Single on
 * an io thread to register the trimmed cloud key for the group. Results come back on the main
 * thread, where the observer disposes its own subscription, clears the shared mDisposable if it
 * still holds it, and calls the callback.
 */
package com.calverex.device.base.info.data.source;

import android.content.Context;

import com.calverex.device.base.info.interactor.repository.GroupInfoRepository;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.edit.IDeviceEditManager;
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

public class GroupInfoRepositoryImpl implements GroupInfoRepository {
    private static final String UPLOAD_DEV_IMG_BIZ = "DEVICE_GROUP_ICON";
    private static final String UPLOAD_DEV_IMG_TYPE = "image";
    private final Context mContext;
    /**
     * Subscription of the latest uploadGroupImg chain, replaced by each new call.
     */
    private Disposable mDisposable;
    /**
     * The edit manager is fetched once when the repository is built and is shared by both icon
     * paths.
     */
    private final IDeviceEditManager deviceEditManager = DeviceBusinessDataManager.getInstance().getDeviceEditManager();

    /**
     * Second step of uploadGroupImg, which maps each upload result to the group-icon request for
     * the group id fixed at construction.
     */
    class GroupIconUploadFunction implements Function<UploadFileModel.FileUploadData, Observable<String>> {
        final long groupId;

        GroupIconUploadFunction(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public Observable<String> apply(UploadFileModel.FileUploadData fileUploadData) throws Exception {
            // The request runs on the io scheduler and is turned into an Observable so flatMap can
            // merge it.
            return Single.create(new GroupIconUploadSubscribe(fileUploadData, this.groupId)).toObservable().subscribeOn(Schedulers.io());
        }
    }

    /**
     * Performs the group-icon request for one upload result and completes the Single with the
     * server's reply or an error.
     */
    class GroupIconUploadSubscribe implements SingleOnSubscribe<String> {
        final long groupId;
        final UploadFileModel.FileUploadData uploadData;

        GroupIconUploadSubscribe(UploadFileModel.FileUploadData fileUploadData, long groupId) {
            this.uploadData = fileUploadData;
            this.groupId = groupId;
        }

        @Override
        public void subscribe(final SingleEmitter<String> singleEmitter) throws Exception {
            // With null upload data the method returns without sending a request or signalling the
            // emitter.
            if (this.uploadData != null) {
                // the group icon is registered without the first character of the cloud key
                String key = this.uploadData.cloudKey.substring(1);
                GroupInfoRepositoryImpl.this.deviceEditManager.uploadGroupIcon(this.groupId, key, new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, String result, String apiName) {
                        // Failure reaches the observer's onError as a Throwable with no details.
                        singleEmitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, String result, String apiName) {
                        singleEmitter.onSuccess(result);
                    }
                });
            }
        }
    }

    public GroupInfoRepositoryImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void modifyGroupImgForDefaultIcon(long groupId, String defaultIconKey, final GroupInfoRepository.UploadGroupImgCallback uploadGroupImgCallback) {
        // The preset key is sent as given, without trimming, and no file upload, Rx chain or
        // subscription is involved. The callback is used without a null check, so callers must
        // pass one.
        this.deviceEditManager.uploadGroupIcon(groupId, defaultIconKey, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String result, String apiName) {
                uploadGroupImgCallback.onUploadFailure();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String apiName) {
                uploadGroupImgCallback.onUploadSuccess(result);
            }
        });
    }

    @Override
    public void uploadGroupImg(final long groupId, final File file, final GroupInfoRepository.UploadGroupImgCallback uploadGroupImgCallback) {
        // A new upload model is built for each call from the stored context.
        final UploadFileModel uploadFileModel = new UploadFileModel(this.mContext);
        // The three numbers are added before any text is joined, because the + operators run left
        // to right on numeric operands first. Time 1000, group 5 and draw 7 therefore give
        // "1012.png", not "100057.png".
        final String fileName = System.currentTimeMillis() + groupId + new SecureRandom().nextInt(100) + ".png";
        // The order is upload, then icon registration, then delivery on the main thread. The outer
        // source has no subscribeOn, so the upload starts on the calling thread.
        Observable.create(new GroupImageUploadSubscribe(uploadFileModel, fileName, file)).flatMap(new GroupIconUploadFunction(groupId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            private Disposable ownDisposable;
            @Override
            public void onError(Throwable th) {
                // Disposing before the callback ends this chain, so no further events arrive.
                if (this.ownDisposable != null && !this.ownDisposable.isDisposed()) {
                    this.ownDisposable.dispose();
                }
                // The shared field is cleared only when it still refers to this chain, which
                // leaves a newer call's subscription in place.
                if (GroupInfoRepositoryImpl.this.mDisposable == this.ownDisposable) {
                    GroupInfoRepositoryImpl.this.mDisposable = null;
                }
                // A null callback is tolerated here, unlike in modifyGroupImgForDefaultIcon.
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadFailure();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                this.ownDisposable = disposable;
                // Publishes this subscription to the repository; a later call overwrites it.
                GroupInfoRepositoryImpl.this.mDisposable = disposable;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(String result) {
                // Only the first result is passed on, because the chain is disposed before the
                // callback runs.
                if (this.ownDisposable != null && !this.ownDisposable.isDisposed()) {
                    this.ownDisposable.dispose();
                }
                if (GroupInfoRepositoryImpl.this.mDisposable == this.ownDisposable) {
                    GroupInfoRepositoryImpl.this.mDisposable = null;
                }
                if (uploadGroupImgCallback != null) {
                    uploadGroupImgCallback.onUploadSuccess(result);
                }
            }
        });
    }

    /**
     * First step of uploadGroupImg, which uploads the file under the given name and emits the
     * server's upload data.
     */
    class GroupImageUploadSubscribe implements ObservableOnSubscribe<UploadFileModel.FileUploadData> {
        final File file;
        final String fileName;
        final UploadFileModel uploadFileModel;

        GroupImageUploadSubscribe(UploadFileModel uploadFileModel, String fileName, File file) {
            this.uploadFileModel = uploadFileModel;
            this.fileName = fileName;
            this.file = file;
        }

        @Override
        public void subscribe(final ObservableEmitter<UploadFileModel.FileUploadData> observableEmitter) throws Exception {
            // The file is uploaded as type "image" under the DEVICE_GROUP_ICON business tag.
            this.uploadFileModel.upload(this.fileName, this.file, GroupInfoRepositoryImpl.UPLOAD_DEV_IMG_TYPE, "DEVICE_GROUP_ICON", new Business.ResultListener<UploadFileModel.FileUploadData>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String apiName) {
                    observableEmitter.onError(new Throwable());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String apiName) {
                    // Emitting the data triggers GroupIconUploadFunction for this group.
                    observableEmitter.onNext(fileUploadData);
                }
            });
        }
    }

    /** The group-icon request for the uploaded file's data (run by the merged subscriber ResultSubscriber). */
    public static void c(GroupInfoRepositoryImpl repository, UploadFileModel.FileUploadData data, long groupId,
                         SingleEmitter<String> emitter) {
        try {
            // The qualified new binds the inner instance to the given repository, so the request
            // uses that repository's edit manager.
            repository.new GroupIconUploadSubscribe(data, groupId).subscribe(emitter);
        } catch (Exception e) {
            // Any exception thrown while starting the request goes to the emitter as an error
            // instead of to the caller.
            emitter.onError(e);
        }
    }
}
