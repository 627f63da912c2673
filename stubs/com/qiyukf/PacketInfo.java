// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): names the service and command a packet
//   class answers.
package com.qiyukf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PacketInfo {
    int service();

    String[] command();
}
