// Stand-in for Tencent's JCE runtime (com.qq.taf.jce, not served): writes a struct's fields as
// readable text, one "name: value" line per field indented by level (display), or the values alone
// separated by '|' (displaySimple; the boolean says whether a separator follows).
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this(sb, 0);
    }

    private void prefix(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    public JceDisplayer display(boolean b, String fieldName) {
        prefix(fieldName);
        sb.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(long n, String fieldName) {
        prefix(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(double n, String fieldName) {
        prefix(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        prefix(fieldName);
        sb.append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(JceStruct struct, String fieldName) {
        display('{', fieldName);
        if (struct == null) {
            prefix(null);
            sb.append("\tnull\n");
        } else {
            struct.display(sb, level + 1);
        }
        display('}', null);
        return this;
    }

    private void display(char c, String fieldName) {
        prefix(fieldName);
        sb.append(c).append('\n');
    }

    public JceDisplayer display(Object o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        }
        if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            prefix(fieldName);
            sb.append(map.size()).append(", {\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                inner.display(e.getKey(), null);
                inner.display(e.getValue(), null);
            }
            display('}', null);
            return this;
        }
        if (o instanceof Collection) {
            Collection<?> list = (Collection<?>) o;
            prefix(fieldName);
            sb.append(list.size()).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Object e : list) {
                inner.display(e, null);
            }
            display(']', null);
            return this;
        }
        prefix(fieldName);
        sb.append(o).append('\n');
        return this;
    }

    private JceDisplayer simple(Object text, boolean bSep) {
        sb.append(text);
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer displaySimple(boolean b, boolean bSep) {
        return simple(b ? 'T' : 'F', bSep);
    }

    public JceDisplayer displaySimple(long n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(double n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(String s, boolean bSep) {
        return simple(s == null ? "null" : s, bSep);
    }

    public JceDisplayer displaySimple(JceStruct struct, boolean bSep) {
        sb.append('{');
        if (struct == null) {
            sb.append("\tnull");
        } else {
            struct.displaySimple(sb, level + 1);
        }
        sb.append('}');
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object o, boolean bSep) {
        if (o instanceof JceStruct) {
            return displaySimple((JceStruct) o, bSep);
        }
        return simple(o, bSep);
    }
}
