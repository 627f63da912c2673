// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): takes a result waited for.
package com.qiyukf;

public interface ResultListener {
    void onResult(u3_2 promise);
}
