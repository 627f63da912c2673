/*
 * MVP contract for the video-chat screen. Each Presenter call has a View method named after it,
 * through which the View receives the outcome. Some calls share their callback or have none:
 * cancelCollectDoctor has no callback of its own, and roomRecord appears on both sides with
 * different parameters.
 */
package com.quaretor.hk.member.sdk.contract;

import com.quaretor.hk.member.sdk.model.DoctorInfoBean;
import com.quaretor.hk.member.sdk.model.EndTrtcBean;

import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;

public class TrtcVideoContract {

    public interface View extends IView {
        void endVideoChatResult(boolean isSuccess);

        void roomRecord(String roomId, EndTrtcBean endTrtcBean);

        void collectDoctorResult();

        void getDoctorInfoResult(DoctorInfoBean data);

        /**
         * The result is a boxed Boolean, so the value can be null as well as true or false.
         */
        void notifyDr2AppointmentDiagnosisResult(Boolean result);
    }

    public interface Presenter extends IPresenter {
        void endVideoChat(String sessionId, boolean evaluateIf, boolean isSessionCreated);

        void roomRecord(int endRes, String sessionId, String endPop);

        void cancelCollectDoctor(String doctorId);

        void collectDoctor(String doctorId);

        void getDoctorInfo(String doctorId);

        /**
         * Here isSessionCreated is a String, whereas endVideoChat takes it as a boolean. Callers
         * must convert between the two.
         */
        void notifyDr2AppointmentDiagnosis(String sessionId, String isSessionCreated);
    }

}
