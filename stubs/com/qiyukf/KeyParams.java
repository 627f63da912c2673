// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the parameters of a key.
package com.qiyukf;

public interface KeyParams {
}
