package com.qiyukf;

public class XmlMarkupParser implements InlineParser {

    private static final AsciiCharMatcher LETTERS;
    private static final AsciiCharMatcher TAG_NAME_START;
    private static final AsciiCharMatcher TAG_NAME_CHARS;
    private static final AsciiCharMatcher ATTR_NAME_START;
    private static final AsciiCharMatcher ATTR_NAME_CHARS;
    private static final AsciiCharMatcher UNQUOTED_END;

    static {
        LETTERS = AsciiCharMatcher.newBuilder().range('A', 'Z').range('a', 'z').build();
        TAG_NAME_START = LETTERS;
        TAG_NAME_CHARS = TAG_NAME_START.toBuilder().range('0', '9').add('-').build();
        ATTR_NAME_START = TAG_NAME_START.toBuilder().add('_').add(':').build();
        ATTR_NAME_CHARS = ATTR_NAME_START.toBuilder().range('0', '9').add('.').add('-').build();
        UNQUOTED_END = AsciiCharMatcher.newBuilder().add(' ').add('\t').add('\n').add('\u000b').add('\f').add('\r').add('\"').add('\'').add('=').add('<').add('>').add('`').build();
    }

    private static InlineResult createToken(NodeLink start, CharCursor cursor) {
        String literal = cursor.getSource(start, cursor.position()).getContent();
        HtmlNode node = new HtmlNode();
        node.setLiteral(literal);
        NodeLink end = cursor.position();
        return new InlineResult(node, end);
    }

    @Override
    public InlineResult tryParse(ParseState state) {
        CharCursor cursor = ((DefaultParseState) state).getCursor();
        NodeLink start = cursor.position();
        boolean matched = false;
        // skip the opening '<'
        cursor.next();
        char first = cursor.peek();
        if (TAG_NAME_START.matches(first)) {
            // opening tag: name, optional attributes, optional '/', then '>'
            cursor.next();
            cursor.consumeMatching(TAG_NAME_CHARS);
            if (cursor.skipWhitespace() >= 1) {
                boolean hasWhitespace = true;
                while (hasWhitespace && cursor.consumeMatching(ATTR_NAME_START) >= 1) {
                    cursor.consumeMatching(ATTR_NAME_CHARS);
                    hasWhitespace = cursor.skipWhitespace() >= 1;
                    if (cursor.consume('=')) {
                        cursor.skipWhitespace();
                        char quote = cursor.peek();
                        if (quote == '\'') {
                            cursor.next();
                            if (cursor.find('\'') < 0) {
                                return null;
                            }
                            cursor.next();
                        } else if (quote == '\"') {
                            cursor.next();
                            if (cursor.find('\"') < 0) {
                                return null;
                            }
                            cursor.next();
                        } else {
                            int length = 0;
                            while (true) {
                                char current = cursor.peek();
                                if (current == '\0') {
                                    length = -1;
                                    break;
                                }
                                if (UNQUOTED_END.matches(current)) {
                                    break;
                                }
                                length++;
                                cursor.next();
                            }
                            if (length <= 0) {
                                return null;
                            }
                        }
                        hasWhitespace = cursor.skipWhitespace() >= 1;
                    }
                }
            }
            cursor.consume('/');
            matched = cursor.consume('>');
            if (matched) {
                return createToken(start, cursor);
            }
        } else if (first == '/') {
            // closing tag
            cursor.next();
            if (cursor.consumeMatching(TAG_NAME_START) >= 1) {
                cursor.consumeMatching(TAG_NAME_CHARS);
                cursor.skipWhitespace();
                matched = cursor.consume('>');
            }
            if (matched) {
                return createToken(start, cursor);
            }
        } else {
            if (first == '?') {
                // processing instruction
                cursor.next();
                while (cursor.find('?') > 0) {
                    cursor.next();
                    if (cursor.consume('>')) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    return createToken(start, cursor);
                }
                return null;
            }
            if (first == '!') {
                cursor.next();
                char second = cursor.peek();
                if (second == '-') {
                    // comment
                    cursor.next();
                    if (cursor.consume('-') && !cursor.consume('>') && !cursor.consume("->")) {
                        while (cursor.find('-') >= 0) {
                            if (cursor.consume("--")) {
                                matched = cursor.consume('>');
                                break;
                            }
                            cursor.next();
                        }
                    }
                    if (matched) {
                        return createToken(start, cursor);
                    }
                } else if (second == '[') {
                    // CDATA section
                    cursor.next();
                    if (cursor.consume("CDATA[")) {
                        while (cursor.find(']') >= 0) {
                            if (cursor.consume("]]>")) {
                                matched = true;
                                break;
                            }
                            cursor.next();
                        }
                    }
                    if (matched) {
                        return createToken(start, cursor);
                    }
                } else if (LETTERS.matches(second)) {
                    // declaration
                    cursor.consumeMatching(LETTERS);
                    if (cursor.skipWhitespace() > 0 && cursor.find('>') >= 0) {
                        cursor.next();
                        matched = true;
                    }
                    if (matched) {
                        return createToken(start, cursor);
                    }
                }
            }
        }
        return null;
    }
}
