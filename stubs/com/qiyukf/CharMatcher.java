// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a set of characters.
package com.qiyukf;

public interface CharMatcher {
    boolean matches(char c);
}
