/*
 * Holds one literal string of a message and passes itself to the ElementVisitor visit overload for
 * this type.
 */
package com.qiyukf;

import app.text.LogUtils;

public class LiteralElement extends MessageElement {

    private String literal;

    public LiteralElement() {
    }

    @Override
    public void accept(ElementVisitor elementVisitor) {
        elementVisitor.visit(this);
    }

    @Override
    public String toString2() {
        // Prints "literal=" followed by the stored value.
        return LogUtils.newBuilderFromString("literal=").append(this.literal).toString();
    }

    public LiteralElement(String literal) {
        this.literal = literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return this.literal;
    }
}
