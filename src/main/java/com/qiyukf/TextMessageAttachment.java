/*
 * Node holding a text string; accept dispatches to the visitor's overload for this type.
 */
package com.qiyukf;

public class TextMessageAttachment extends Node {

    private String text;

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
