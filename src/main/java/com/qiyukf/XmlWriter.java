/*
 * Writes XML markup as text to an Appendable. It records the last character written, so
 * ensureNewline adds a line break only when the output does not already end with one. Every output
 * method goes through write, which rethrows an IOException from the Appendable as a
 * RuntimeException.
 */
package com.qiyukf;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class XmlWriter {

    private final Appendable out;
    private static final Map<String, String> emptyAttributes = Collections.emptyMap();
    /**
     * 0 means nothing non-empty has been written yet.
     */
    private char lastChar = 0;

    public XmlWriter(Appendable out) {
        Objects.requireNonNull(out, "out must not be null");
        this.out = out;
    }

    /**
     * Attribute keys and values are escaped, but the tag name is written as given. For example,
     * ("a", {href="x"}, true) writes <a href="x" />.
     */
    public void writeTag(String tagName, Map<String, String> attributes, boolean selfClosing) {
        write("<");
        write(tagName);

        if (attributes != null && !attributes.isEmpty()) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                write(" ");
                write(XmlEscaper.escape(entry.getKey()));
                write("=\"");
                write(XmlEscaper.escape(entry.getValue()));
                write("\"");
            }
        }

        if (selfClosing) {
            write(" /");
        }
        write(">");
    }

    public void writeOpenTag(String tag) {
        writeTag(tag, emptyAttributes, false);
    }

    /**
     * Writes nothing at the very start of the output or right after a newline.
     */
    public void ensureNewline() {
        char current = lastChar;
        if (current != 0 && current != '\n') {
            write("\n");
        }
    }

    public void write(String text) {
        try {
            out.append(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Empty text leaves lastChar unchanged, and a failed append never updates it.
        int length = text.length();
        if (length != 0) {
            lastChar = text.charAt(length - 1);
        }
    }

    public void writeEscaped(String text) {
        write(XmlEscaper.escape(text));
    }
}
