// Stand-in for Tencent's WUP runtime (com.qq.jce.wup, not served): named values of a WUP call.
// Each value is kept JCE-encoded (tag 0). Version 3 keeps name -> bytes and is read back against a
// prototype (getByClass); version 2 also keeps the value's type name (name -> {type -> bytes}), so
// get(name) can read it back without one.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public class UniAttribute {
    protected HashMap<String, byte[]> data = new HashMap<>();
    protected HashMap<String, HashMap<String, byte[]>> typedData = new HashMap<>();
    protected String encodeName = "UTF-8";
    protected boolean version3;

    public void useVersion3() {
        version3 = true;
    }

    public boolean isVersion3() {
        return version3;
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put key or value can not be null");
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(value, 0);
        byte[] bytes = os.toByteArray();
        data.put(name, bytes);
        HashMap<String, byte[]> typed = new HashMap<>();
        typed.put(typeName(value), bytes);
        typedData.put(name, typed);
    }

    /** Reads a value put under name, of the prototype's kind; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T getByClass(String name, T proto) {
        byte[] bytes = data.get(name);
        if (bytes == null) {
            HashMap<String, byte[]> typed = typedData.get(name);
            if (typed == null || typed.isEmpty()) {
                return null;
            }
            bytes = typed.values().iterator().next();
        }
        JceInputStream is = new JceInputStream(bytes);
        is.setServerEncoding(encodeName);
        return (T) is.read(proto, 0, true);
    }

    /** Reads a value put under name by the type name it was put with; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        HashMap<String, byte[]> typed = typedData.get(name);
        if (typed == null || typed.isEmpty()) {
            return null;
        }
        Map.Entry<String, byte[]> entry = typed.entrySet().iterator().next();
        JceInputStream is = new JceInputStream(entry.getValue());
        is.setServerEncoding(encodeName);
        return (T) is.read(prototype(entry.getKey()), 0, true);
    }

    public boolean containsKey(String name) {
        return data.containsKey(name) || typedData.containsKey(name);
    }

    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        if (version3) {
            os.write(data, 0);
        } else {
            os.write(typedData, 0);
        }
        return os.toByteArray();
    }

    public void decode(byte[] buffer) {
        JceInputStream is = new JceInputStream(buffer);
        is.setServerEncoding(encodeName);
        if (version3) {
            HashMap<String, byte[]> proto = new HashMap<>();
            proto.put("", new byte[0]);
            data = is.readMap(proto, 0, false);
            if (data == null) {
                data = new HashMap<>();
            }
        } else {
            HashMap<String, byte[]> inner = new HashMap<>();
            inner.put("", new byte[0]);
            HashMap<String, HashMap<String, byte[]>> proto = new HashMap<>();
            proto.put("", inner);
            typedData = is.readMap(proto, 0, false);
            if (typedData == null) {
                typedData = new HashMap<>();
            }
        }
    }

    private static String typeName(Object value) {
        if (value instanceof Boolean) return "bool";
        if (value instanceof Byte) return "char";
        if (value instanceof Short) return "short";
        if (value instanceof Integer) return "int32";
        if (value instanceof Long) return "int64";
        if (value instanceof Float) return "float";
        if (value instanceof Double) return "double";
        if (value instanceof String) return "string";
        if (value instanceof byte[]) return "list<char>";
        if (value instanceof JceStruct) return value.getClass().getName();
        throw new IllegalArgumentException("WUP can't name the type of " + value.getClass().getName());
    }

    private static Object prototype(String typeName) {
        switch (typeName) {
            case "bool": return Boolean.FALSE;
            case "char": return (byte) 0;
            case "short": return (short) 0;
            case "int32": return 0;
            case "int64": return 0L;
            case "float": return 0f;
            case "double": return 0d;
            case "string": return "";
            case "list<char>": return new byte[0];
            default:
                try {
                    return Class.forName(typeName).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("WUP can't read type " + typeName, e);
                }
        }
    }
}
