/*
 * Presenter for the video consultation screen. Each public method builds a UmpServer call through
 * the shared ApiClient, applies the common schedulers, and subscribes with an ErrorHandleObserver
 * whose success listener passes the payload on to the view. Only roomRecord and endVideoChat give
 * mRootView to applySchedulers; the doctor lookup, notification and favorite calls use the
 * no-argument form. Every success handler checks mRootView before using it and drops the result
 * when it is null. The class keeps no request state of its own beyond the view reference held by
 * BasePresenter.
 */
package com.quaretor.hk.member.sdk.presenter;

import com.quaretor.hk.member.sdk.contract.TrtcVideoContract;
import com.quaretor.hk.member.sdk.model.DoctorInfoBean;
import com.quaretor.hk.member.sdk.model.EndTrtcBean;
import com.quaretor.hk.member.sdk.model.RoomRecordBean;
import com.quaretor.hk.member.sdk.server.UmpServer;

import it.sylera.com.commonlib.mvp.BasePresenter;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.mvp.ErrorHandleObserver;
import it.sylera.com.commonlib.mvp.SubErrorHandleListener;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.net.RxSchedulers;

public class TrtcVideoPresenter extends BasePresenter<TrtcVideoContract.View>
        implements TrtcVideoContract.Presenter {
    private final static String TAG = TrtcVideoPresenter.class.getSimpleName();
    public TrtcVideoPresenter(TrtcVideoContract.View view) {
        super(view);
    }

    /**
     * Wraps roomId, diagnosisId and type in a RoomRecordBean and sends it as the request body.
     * type is final so the anonymous listener can hand it back to the view together with the
     * EndTrtcBean, which tells the view which record request the result answers.
     */
    @Override
    public void roomRecord(int roomId, String diagnosisId, final String type) {
        ApiClient.getInstance().create(UmpServer.class)
                .roomRecord(BaseRequestBody.create(new RoomRecordBean(roomId, diagnosisId, type)))
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<BaseResponse<EndTrtcBean>>(this,
                        new SubErrorHandleListener<EndTrtcBean>(this){
                            @Override
                            public void onSuccess(EndTrtcBean result) {
                                // The response can arrive after the view has been released, so a
                                // null view means the result is dropped instead of causing a
                                // NullPointerException.
                                if(mRootView == null){
                                    return;
                                }
                                mRootView.roomRecord(type, result);
                            }
                        }));
    }

    @Override
    public void notifyDr2AppointmentDiagnosis(String diagnosisId, String doctorId) {
        ApiClient.getInstance().create(UmpServer.class)
                .notifyDr2AppointmentDiagnosis(diagnosisId, doctorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<BaseResponse<Boolean>>(this,
                        new SubErrorHandleListener<Boolean>(this){
                            @Override
                            public void onSuccess(Boolean resBean) {
                                // Unlike roomRecord, a null payload is also dropped here, so the
                                // view only ever receives a non-null Boolean.
                                if(mRootView == null || resBean == null){
                                    return;
                                }
                                mRootView.notifyDr2AppointmentDiagnosisResult(resBean);
                            }
                        }));
    }

    @Override
    public void getDoctorInfo(String doctorId) {
        ApiClient.getInstance().create(UmpServer.class)
                .getDoctorInfo(doctorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<BaseResponse<DoctorInfoBean>>(this,
                        new SubErrorHandleListener<DoctorInfoBean>(this){
                            @Override
                            public void onSuccess(DoctorInfoBean resBean) {
                                // A missing DoctorInfoBean is ignored, so getDoctorInfoResult
                                // never sees null.
                                if(mRootView == null || resBean == null){
                                    return;
                                }
                                mRootView.getDoctorInfoResult(resBean);
                            }
                        }));
    }

    @Override
    public void collectDoctor(String doctorId) {
        ApiClient.getInstance().create(UmpServer.class)
                .collectDoctor(doctorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<BaseResponse>(this,
                        new SubErrorHandleListener(this){
                            @Override
                            public void onSuccess(Object result) {
                                if(mRootView == null){
                                    return;
                                }
                                mRootView.collectDoctorResult();
                            }
                        }));
    }

    @Override
    public void cancelCollectDoctor(String doctorId) {
        ApiClient.getInstance().create(UmpServer.class)
                .cancelCollectDoctor(doctorId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorHandleObserver<BaseResponse>(this,
                        new SubErrorHandleListener(this){
                            @Override
                            public void onSuccess(Object result) {
                                if(mRootView == null){
                                    return;
                                }
                                // Cancelling reports through the same collectDoctorResult callback
                                // as adding, and the callback carries nothing that tells the two
                                // actions apart.
                                mRootView.collectDoctorResult();
                            }
                        }));
    }

    /**
     * isPassive is sent to the server, while isActiveEnd is never sent; it is only captured and
     * handed back to the view in endVideoChatResult.
     */
    @Override
    public void endVideoChat(String diagnosisId, boolean isPassive,final boolean isActiveEnd) {
        ApiClient.getInstance().create(UmpServer.class)
                .endVideoChat(diagnosisId, isPassive)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .subscribe(new ErrorHandleObserver<BaseResponse>(this,
                        new SubErrorHandleListener(this){
                            @Override
                            public void onSuccess(Object result) {
                                if(mRootView == null){
                                    return;
                                }
                                mRootView.endVideoChatResult(isActiveEnd);
                            }
                        }));
    }

    /**
     * Passes no view to super, so as far as this class goes mRootView stays unset, and the success
     * handlers fall back on their null checks.
     */
    public TrtcVideoPresenter() {
    }
}
