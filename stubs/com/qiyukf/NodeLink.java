// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a position in the text being parsed.
package com.qiyukf;

public class NodeLink {
    public final int index;

    public NodeLink(int index) {
        this.index = index;
    }
}
