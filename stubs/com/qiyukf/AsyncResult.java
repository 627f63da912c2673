// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the outcome of a socket operation.
package com.qiyukf;

public interface AsyncResult {
}
