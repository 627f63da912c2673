// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a session's settings.
package com.qiyukf;

public class SessionConfig2 {
}
