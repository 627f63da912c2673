// Stand-in for Tencent Cloud's client exception (qcloud-foundation, not served): a failure on the
// app's side, such as credentials that could not be had.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
