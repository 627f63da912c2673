/*
 * Bundles an int roomId with diagnosisId and type strings in public, non-final fields filled by
 * its sole constructor.
 */
package com.quaretor.hk.member.sdk.model;

public class RoomRecordBean {
    public int roomId;
    public String diagnosisId;
    public String type;

    public RoomRecordBean(int roomId, String diagnosisId, String type) {
        this.roomId = roomId;
        this.diagnosisId = diagnosisId;
        this.type = type;
    }
}
