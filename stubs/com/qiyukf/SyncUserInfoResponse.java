// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer to a settings sync, with its
//   time tag (read as a profile answer's).
package com.qiyukf;

public class SyncUserInfoResponse extends GetUserInfoResponse {
}
