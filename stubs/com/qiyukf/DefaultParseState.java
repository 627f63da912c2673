// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the state of an inline parse: the
//   cursor over the text.
package com.qiyukf;

public class DefaultParseState implements ParseState {
    private final CharCursor cursor;

    public DefaultParseState(CharCursor cursor) {
        this.cursor = cursor;
    }

    public CharCursor getCursor() {
        return cursor;
    }
}
