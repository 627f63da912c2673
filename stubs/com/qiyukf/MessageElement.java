// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a piece of a message's content.
package com.qiyukf;

public abstract class MessageElement {
    public abstract void accept(ElementVisitor visitor);

    /** The piece as log text. */
    public String toString2() {
        return getClass().getSimpleName();
    }
}
