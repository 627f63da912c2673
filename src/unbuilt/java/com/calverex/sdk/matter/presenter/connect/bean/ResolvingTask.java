/*
 * Runnable that asks the NsdResolver singleton to resolve one Matter operational name under the
 * _matter._tcp. service type and reports the result to the stored listener.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.NsdResolveListener;

import java.util.Objects;

public class ResolvingTask implements Runnable {

  public String operationalName;
  private final NsdResolveListener resolveCallback;

  public ResolvingTask(String operationalName,
      NsdResolveListener resolveCallback) {
    this.operationalName = operationalName;
    this.resolveCallback = resolveCallback;
  }

  /**
   * Equality and hash code use only the operational name, so two tasks for the same name are equal
   * even with different listeners.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResolvingTask that = (ResolvingTask) o;
    return Objects.equals(operationalName, that.operationalName);
  }

  @Override
  public String toString() {
    return "ResolvingTask{" +
        "operationalName='" + operationalName + '\'' +
        '}';
  }

  @Override
  public int hashCode() {
    return Objects.hash(operationalName);
  }

  @Override
  public void run() {
    NsdResolver.getInstance().resolve(operationalName, "_matter._tcp.",
        0L, 0L, resolveCallback);
  }
}
