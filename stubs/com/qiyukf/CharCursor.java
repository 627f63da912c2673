// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a cursor over the text being parsed;
//   peek gives '\0' at the end.
package com.qiyukf;

public class CharCursor {
    private final String text;
    private int index;

    public CharCursor(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public NodeLink position() {
        return new NodeLink(index);
    }

    public char peek() {
        return index < text.length() ? text.charAt(index) : '\0';
    }

    public void next() {
        if (index < text.length()) {
            index++;
        }
    }

    public boolean consume(char c) {
        if (peek() != c) {
            return false;
        }
        next();
        return true;
    }

    public boolean consume(String s) {
        if (!text.startsWith(s, index)) {
            return false;
        }
        index += s.length();
        return true;
    }

    /** Moves over the characters the matcher takes and counts them. */
    public int consumeMatching(CharMatcher matcher) {
        int start = index;
        while (index < text.length() && matcher.matches(text.charAt(index))) {
            index++;
        }
        return index - start;
    }

    public int skipWhitespace() {
        return consumeMatching(c -> c == ' ' || c == '\t' || c == '\n' || c == '\u000b' || c == '\f' || c == '\r');
    }

    /** Moves to the next c and gives how far that was, or -1 (staying) when there is none. */
    public int find(char c) {
        int at = text.indexOf(c, index);
        if (at < 0) {
            return -1;
        }
        int distance = at - index;
        index = at;
        return distance;
    }

    public Source getSource(NodeLink start, NodeLink end) {
        return new Source(text.substring(start.index, end.index));
    }

    public static class Source {
        private final String content;

        Source(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
