// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): raw HTML (a tag, comment or
//   declaration) in a message text.
package com.qiyukf;

public class HtmlNode extends Node {
    private String literal;

    public void setLiteral(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}
