// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): how the DNS lookup of the SDK's
//   servers goes, and so which resolvers it uses.
package com.qiyukf;

public enum LookupStatus {
    DEFAULT, ALTERNATE, HTTP_DNS, RESOLVING, FAILED, SYSTEM
}
