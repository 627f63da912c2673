// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a node of a parsed message text.
package com.qiyukf;

public abstract class Node {
    public abstract void accept(Visitor visitor);
}
