// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a value kept by the SDK (a session's
//   visitor profile, a precomputed curve point).
package com.qiyukf;

public class UserProfile {
}
