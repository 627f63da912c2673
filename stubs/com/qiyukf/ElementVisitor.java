// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): visits the pieces of a message's
//   content by kind.
package com.qiyukf;

public interface ElementVisitor {
    void visit(LiteralElement literal);

    void visit(TripleValueAttachment triple);
}
