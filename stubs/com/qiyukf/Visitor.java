// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): visits the nodes of a parsed message
//   text by kind.
package com.qiyukf;

public interface Visitor {
    void visit(TextMessageAttachment text);

    void visit(HtmlNode html);
}
