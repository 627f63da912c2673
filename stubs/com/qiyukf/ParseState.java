// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the state of an inline parse.
package com.qiyukf;

public interface ParseState {
}
