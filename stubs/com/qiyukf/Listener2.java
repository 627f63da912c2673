// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a step of a chain that a request goes
//   through.
package com.qiyukf;

public interface Listener2 {
    Object intercept(Chain chain) throws Exception;

    interface Chain {
        Object request();

        Object proceed(Object request) throws Exception;
    }
}
