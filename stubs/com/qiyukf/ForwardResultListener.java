// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): told how forwarding a message ended.
package com.qiyukf;

public interface ForwardResultListener {
    void onResult(int code);
}
