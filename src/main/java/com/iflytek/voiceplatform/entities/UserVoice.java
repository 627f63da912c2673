/*
 * Carries one voice record as a mutable bean. UserVoiceParser fills each field from a JSON object,
 * and VoiceListResponse holds a list of these records. Fields are set one at a time through
 * setters with no checks, so a record can be only partly filled. toString prints every field and
 * quotes the string fields and voiceType.
 */
package com.iflytek.voiceplatform.entities;

public class UserVoice {
    /**
     * When UserVoiceParser fills this record, voiceId, taskId, batchId, userId, vcn, voiceName and
     * listenUrl come from optString, so a missing key gives an empty string rather than null.
     */
    private String voiceId;
    /**
     * voiceType and trainRet come from optInt, so a missing or non-numeric value gives 0.
     */
    private int voiceType;
    private String taskId;
    private String batchId;
    private String userId;
    private String vcn;
    private String voiceName;
    private int trainRet;
    /**
     * The four long time fields come from optLong and are 0 when the key is absent; no unit is
     * assumed or converted here.
     */
    private long validStartTime;
    private long validEndTime;
    private long createdTime;
    private long updatedTime;
    private String listenUrl;

    @Override
    public String toString() {
        // Null string fields print as null, and voiceType is wrapped in single quotes even though
        // it is an int.
        return new StringBuilder("UserVoice{").append("voiceId='").append(voiceId).append('\'')
                .append("voiceType='").append(voiceType).append('\'')
                .append(", taskId='").append(taskId).append('\'')
                .append(", batchId='").append(batchId).append('\'')
                .append(", userId='").append(userId).append('\'')
                .append(", vcn='").append(vcn).append('\'')
                .append(", voiceName='").append(voiceName).append('\'')
                .append(", trainRet=").append(trainRet)
                .append(", validStartTime=").append(validStartTime)
                .append(", validEndTime=").append(validEndTime)
                .append(", createdTime=").append(createdTime)
                .append(", updatedTime=").append(updatedTime)
                .append(", listenUrl='").append(listenUrl).append('\'')
                .append('}').toString();
    }

    public String getBatchId() {
        return batchId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTrainRet() {
        return trainRet;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public String getVcn() {
        return vcn;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTrainRet(int trainRet) {
        this.trainRet = trainRet;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }
}
