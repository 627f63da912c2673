// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the scheduler failure and expiry
//   notices run on.
package com.qiyukf;

public class TaskContext {
}
