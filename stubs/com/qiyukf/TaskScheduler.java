// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the scheduler a task runs on.
package com.qiyukf;

public class TaskScheduler {
}
