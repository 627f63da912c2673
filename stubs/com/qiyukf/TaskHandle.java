// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a task to run.
package com.qiyukf;

public interface TaskHandle {
    void execute();
}
