// Stand-in for Tencent's JCE runtime (com.qq.taf.jce, not served): reads the values that
// JceOutputStream writes (the format is described there). A read names the tag it wants: fields of
// lower tags are skipped, and a field that is absent gives the value passed in (or null), unless it
// is required, which is an error.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buffer;
    protected String encoding = "UTF-8";

    /** Type and tag of a field head. */
    public static class HeadData {
        public byte type;
        public int tag;
    }

    public JceInputStream(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public JceInputStream(byte[] bytes, int position) {
        this(bytes);
        buffer.position(position);
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    /** Reads a head from the buffer; returns its size in bytes. */
    private static int readHead(HeadData head, ByteBuffer bb) {
        int b = bb.get() & 0xFF;
        head.type = (byte) (b & 0x0F);
        head.tag = b >> 4;
        if (head.tag == 15) {
            head.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    public void readHead(HeadData head) {
        readHead(head, buffer);
    }

    private int peekHead(HeadData head) {
        return readHead(head, buffer.duplicate());
    }

    /** Moves to the field of this tag; false when the struct has no such field. */
    public boolean skipToTag(int tag) {
        try {
            HeadData head = new HeadData();
            while (buffer.hasRemaining()) {
                int size = peekHead(head);
                if (head.type == JceStruct.STRUCT_END || tag <= head.tag) {
                    return tag == head.tag && head.type != JceStruct.STRUCT_END;
                }
                buffer.position(buffer.position() + size);
                skipField(head.type);
            }
        } catch (BufferUnderflowException e) {
            throw new JceDecodeException("truncated data while looking for tag " + tag);
        }
        return false;
    }

    /** Skips the rest of a struct, its STRUCT_END head included. */
    public void skipToStructEnd() {
        HeadData head = new HeadData();
        do {
            readHead(head);
            skipField(head.type);
        } while (head.type != JceStruct.STRUCT_END);
    }

    private void skipField() {
        HeadData head = new HeadData();
        readHead(head);
        skipField(head.type);
    }

    private void skip(int n) {
        buffer.position(buffer.position() + n);
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: case JceStruct.FLOAT: skip(4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(buffer.get() & 0xFF); break;
            case JceStruct.STRING4: skip(buffer.getInt()); break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                HeadData head = new HeadData();
                readHead(head);
                if (head.type != JceStruct.BYTE) {
                    throw new JceDecodeException("simple list of type " + head.type);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("unknown type " + type);
        }
    }

    private HeadData head(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw new JceDecodeException("require field not exist, tag " + tag);
            }
            return null;
        }
        HeadData head = new HeadData();
        readHead(head);
        return head;
    }

    private JceDecodeException typeMismatch(HeadData head) {
        return new JceDecodeException("type mismatch, tag " + head.tag + ", type " + head.type);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return b;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buffer.get();
            default: throw typeMismatch(head);
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return n;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buffer.get();
            case JceStruct.SHORT: return buffer.getShort();
            default: throw typeMismatch(head);
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return n;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buffer.get();
            case JceStruct.SHORT: return buffer.getShort();
            case JceStruct.INT: return buffer.getInt();
            default: throw typeMismatch(head);
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return n;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buffer.get();
            case JceStruct.SHORT: return buffer.getShort();
            case JceStruct.INT: return buffer.getInt();
            case JceStruct.LONG: return buffer.getLong();
            default: throw typeMismatch(head);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return n;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.FLOAT: return buffer.getFloat();
            default: throw typeMismatch(head);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return n;
        }
        switch (head.type) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.FLOAT: return buffer.getFloat();
            case JceStruct.DOUBLE: return buffer.getDouble();
            default: throw typeMismatch(head);
        }
    }

    public String readString(int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return null;
        }
        int length;
        switch (head.type) {
            case JceStruct.STRING1: length = buffer.get() & 0xFF; break;
            case JceStruct.STRING4: length = buffer.getInt(); break;
            default: throw typeMismatch(head);
        }
        if (length < 0 || length > buffer.remaining()) {
            throw new JceDecodeException("bad string length " + length);
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public String read(String s, int tag, boolean isRequire) {
        String value = readString(tag, isRequire);
        return value == null ? s : value;
    }

    public byte[] read(byte[] bytes, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return bytes;
        }
        if (head.type == JceStruct.SIMPLE_LIST) {
            HeadData inner = new HeadData();
            readHead(inner);
            int size = read(0, 0, true);
            if (inner.type != JceStruct.BYTE || size < 0 || size > buffer.remaining()) {
                throw new JceDecodeException("bad byte list, size " + size);
            }
            byte[] out = new byte[size];
            buffer.get(out);
            return out;
        }
        if (head.type == JceStruct.LIST) {
            int size = read(0, 0, true);
            byte[] out = new byte[size];
            for (int i = 0; i < size; i++) {
                out[i] = read(out[0], 0, true);
            }
            return out;
        }
        throw typeMismatch(head);
    }

    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return null;
        }
        if (head.type != JceStruct.STRUCT_BEGIN) {
            throw typeMismatch(head);
        }
        JceStruct struct = proto.newInit();
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /** Reads a map whose keys and values are of the kinds of the prototype's first entry. */
    public <K, V> HashMap<K, V> readMap(Map<K, V> proto, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return null;
        }
        if (head.type != JceStruct.MAP) {
            throw typeMismatch(head);
        }
        if (proto == null || proto.isEmpty()) {
            throw new JceDecodeException("map prototype without an entry");
        }
        Map.Entry<K, V> entry = proto.entrySet().iterator().next();
        int size = read(0, 0, true);
        HashMap<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            K key = read(entry.getKey(), 0, true);
            V value = read(entry.getValue(), 1, true);
            map.put(key, value);
        }
        return map;
    }

    /** Reads a list whose elements are of the kind of the prototype's first element. */
    public <T> ArrayList<T> readList(List<T> proto, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return null;
        }
        if (head.type != JceStruct.LIST) {
            throw typeMismatch(head);
        }
        if (proto == null || proto.isEmpty()) {
            throw new JceDecodeException("list prototype without an element");
        }
        int size = read(0, 0, true);
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(read(proto.get(0), 0, true));
        }
        return list;
    }

    /** Reads a value of the prototype's kind (a boxed number, string, map, list, struct, byte array). */
    @SuppressWarnings("unchecked")
    public <T> T read(T proto, int tag, boolean isRequire) {
        Object value;
        if (proto instanceof Byte) {
            value = read((byte) 0, tag, isRequire);
        } else if (proto instanceof Boolean) {
            value = read(false, tag, isRequire);
        } else if (proto instanceof Short) {
            value = read((short) 0, tag, isRequire);
        } else if (proto instanceof Integer) {
            value = read(0, tag, isRequire);
        } else if (proto instanceof Long) {
            value = read(0L, tag, isRequire);
        } else if (proto instanceof Float) {
            value = read(0f, tag, isRequire);
        } else if (proto instanceof Double) {
            value = read(0d, tag, isRequire);
        } else if (proto instanceof String) {
            value = readString(tag, isRequire);
        } else if (proto instanceof Map) {
            value = readMap((Map<Object, Object>) proto, tag, isRequire);
        } else if (proto instanceof List) {
            value = readList((List<Object>) proto, tag, isRequire);
        } else if (proto instanceof JceStruct) {
            value = read((JceStruct) proto, tag, isRequire);
        } else if (proto instanceof byte[]) {
            value = read((byte[]) null, tag, isRequire);
        } else if (proto != null && proto.getClass().isArray()) {
            value = readArray(proto, tag, isRequire);
        } else {
            throw new JceDecodeException("JCE can't read " + (proto == null ? "null" : proto.getClass().getName()));
        }
        return (T) value;
    }

    private Object readArray(Object proto, int tag, boolean isRequire) {
        HeadData head = head(tag, isRequire);
        if (head == null) {
            return null;
        }
        if (head.type != JceStruct.LIST || Array.getLength(proto) == 0) {
            throw typeMismatch(head);
        }
        int size = read(0, 0, true);
        Object out = Array.newInstance(proto.getClass().getComponentType(), size);
        for (int i = 0; i < size; i++) {
            Array.set(out, i, read(Array.get(proto, 0), 0, true));
        }
        return out;
    }
}
