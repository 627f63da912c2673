// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the stat report request that a stat
//   answer belongs to.
package com.qiyukf;

public class StatRecord extends BaseRequest {
}
