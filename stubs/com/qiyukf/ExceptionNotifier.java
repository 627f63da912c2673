// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): takes a failure of the socket
//   pipeline.
package com.qiyukf;

public interface ExceptionNotifier {
    void onException(Throwable e);
}
