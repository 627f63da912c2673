// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): told of each value posted to an
//   observable.
package com.qiyukf;

public interface IpcObserver<T> {
    void onChanged(String id, T data);
}
