/*
 * Carries the arguments of beginRecord2 through a handler message's obj field to the recording
 * thread. RecorderHandler reads them back there through the static getters and the dir field.
 */
package com.iflytek.voiceplatform.train.audio;

class RecordRequest {
  private final String recordId;
  public String dir;
  private final RecordCallback2 callback;



  public RecordRequest(String recordId2, String dir, RecordCallback2 callback2) {
    this.recordId = recordId2;
    this.dir = dir;
    this.callback = callback2;
  }

  public static String getRecordId(RecordRequest recordRequest) {
    return recordRequest.recordId;
  }

  public static RecordCallback2 getCallback(RecordRequest recordRequest) {
    return recordRequest.callback;
  }
}
