// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what a customer-service session keeps.
package com.qiyukf;

public interface SessionContext {
}
