// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an observable whose values reach its
//   observers in this process.
package com.qiyukf;

import android.os.Parcelable;

public interface ObservableService {
    void notifyLocal(IpcMessage<Parcelable> message);
}
