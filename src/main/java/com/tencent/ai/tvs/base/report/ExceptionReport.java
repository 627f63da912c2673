/*
 * Immutable record of one error: an id, a millisecond timestamp, a numeric code and a message.
 */
package com.tencent.ai.tvs.base.report;

import androidx.annotation.NonNull;

public class ExceptionReport {
  public final long id;
  public final long time;
  public final int code;
  public final String message;

  public ExceptionReport(int code, String message) {
    // Reports made here get id -1 and the current wall-clock time.
    this(-1, System.currentTimeMillis(), code, message);
  }

  public ExceptionReport(long id, long time, int code, String message) {
    this.id = id;
    this.time = time;
    this.code = code;
    this.message = message;
  }

  @NonNull
  @Override
  public String toString() {
    // The id is left out of the text.
    return "ExceptionReport{" +
        "time=" + time +
        ", code=" + code +
        ", message='" + message + '\'' +
        '}';
  }
}
