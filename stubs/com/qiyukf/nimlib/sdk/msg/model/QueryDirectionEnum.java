// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether a history query goes to older
//   or newer messages.
package com.qiyukf.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
