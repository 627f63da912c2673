/*
 * Runnable that walks a list of FailureCallback objects and calls onExpire, with the stored tag,
 * on each one not yet handled that has an expire listener.
 */
package com.qiyukf;

import java.util.List;

class ExpiryNotifier implements Runnable {
  public final List items;
  public final String tag;

  public ExpiryNotifier(TaskContext taskContext, List items, String str) {
    this.items = items;
    this.tag = str;
  }

  @Override
  public void run() {
    for (FailureCallback failureCallback : (List<FailureCallback>) items) {
      if (!failureCallback.isHandled() && failureCallback.getExpireListener() != null) {
        failureCallback.getExpireListener().onExpire(failureCallback, this.tag);
      }
    }
  }
}
