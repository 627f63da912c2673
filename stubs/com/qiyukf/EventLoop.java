// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the thread a socket's work runs on; a
//   loop that has stopped refuses tasks.
package com.qiyukf;

import java.util.concurrent.Executor;

public interface EventLoop extends Executor {
}
