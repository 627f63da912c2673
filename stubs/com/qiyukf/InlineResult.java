// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): what an inline parser made and where
//   the text goes on after it.
package com.qiyukf;

public class InlineResult {
    private final Node node;
    private final NodeLink position;

    public InlineResult(Node node, NodeLink position) {
        this.node = node;
        this.position = position;
    }

    public Node getNode() {
        return node;
    }

    public NodeLink getPosition() {
        return position;
    }
}
