// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the chat window's defaults when the
//   customer-service settings give none.
package com.qiyukf;

public final class DefaultValues {
    private DefaultValues() {
    }

    public static String getDefaultPk() {
        return "";
    }

    public static int getDefaultPv() {
        return 1;
    }
}
