// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one session of the recent sessions
//   list, by the time of its last message.
package com.qiyukf.nimlib.session;

public interface SessionItem {
    long getTime();
}
