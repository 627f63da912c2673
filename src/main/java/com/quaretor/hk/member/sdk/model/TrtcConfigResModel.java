/*
 * Holds configuration tied to one room: appointment start and end times, diagnosis and doctor ids,
 * an int roomId, an int sdkappid and a list of users that each carry an id and a token. Getters
 * and setters pass values and references through unchanged. The list handed to setUsers is the
 * same object getUsers returns, so later changes to it show through. Both this class and the
 * nested UsersBean implement Serializable.
 */
package com.quaretor.hk.member.sdk.model;

import java.io.Serializable;
import java.util.List;

public class TrtcConfigResModel implements Serializable {

    private long appointmentEndTime;
    private long appointmentStartTime;
    private BaseInfoBean baseInfo;
    private String diagnosisId;
    private String doctorId;
    private String initialDiagnosis;
    /**
     * The field is named isReservation, but the accessors are isReservation() and
     * setReservation(), so bean introspection sees a property called reservation; renaming any one
     * of the three can split them apart.
     */
    private boolean isReservation;
    private int roomId;
    private int sdkappid;
    private List<UsersBean> users;

    public long getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public long getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getInitialDiagnosis() {
        return initialDiagnosis;
    }

    public boolean isReservation() {
        return isReservation;
    }


    public int getRoomId() {
        return roomId;
    }

    public int getSdkappid() {
        return sdkappid;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setAppointmentEndTime(long appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }

    public void setAppointmentStartTime(long appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setInitialDiagnosis(String initialDiagnosis) {
        this.initialDiagnosis = initialDiagnosis;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }


    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSdkappid(int sdkappid) {
        this.sdkappid = sdkappid;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean implements Serializable {

        /**
         * Only the two-argument constructor exists, so userId and userToken are set on creation,
         * while isBindFamily stays 0 and mechanismId stays null, since no setter writes them.
         */
        private String userId;
        private String userToken;
        private int isBindFamily;
        private String mechanismId;

        @Override
        public String toString() {
            // Prints only userId and userToken, leaving out isBindFamily and mechanismId.
            return "UsersBean{" +
                    "userId='" + userId + '\'' +
                    ", userToken='" + userToken + '\'' +
                    '}';
        }

        public UsersBean(String userId, String userToken) {
            this.userId = userId;
            this.userToken = userToken;
        }

        public int getIsBindFamily() {
            return isBindFamily;
        }

        public String getMechanismId() {
            return mechanismId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }

}
