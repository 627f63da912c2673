// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): told that a request has its result.
package com.qiyukf;

public interface ResultListener2 {
    void onResult();
}
