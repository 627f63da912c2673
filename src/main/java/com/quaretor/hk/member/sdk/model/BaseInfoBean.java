/*
 * Serializable pair of doctor and patient display fields: IDs, names, head-image values and the
 * doctor's job title. Every field has a getter and a setter, but the fields are also public, so
 * code can read and write them directly without going through the accessors. All fields are
 * Strings and stay null until set.
 */
package com.quaretor.hk.member.sdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the derived one and breaks
 * reading of copies serialized earlier.
 */
public class BaseInfoBean implements Serializable {

    /**
     * Public as well as wrapped by accessors, so a setter does not see every write to these
     * fields.
     */
    public String doctorHeadImg;
    public String doctorId;
    public String doctorName;
    public String jobTitle;
    public String patientHeadImg;
    public String patientId;
    public String patientName;


    public String getDoctorHeadImg() {
        return doctorHeadImg;
    }

    public void setDoctorHeadImg(String doctorHeadImg) {
        this.doctorHeadImg = doctorHeadImg;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getPatientHeadImg() {
        return patientHeadImg;
    }

    public void setPatientHeadImg(String patientHeadImg) {
        this.patientHeadImg = patientHeadImg;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
