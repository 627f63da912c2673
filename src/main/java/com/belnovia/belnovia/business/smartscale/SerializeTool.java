/*
 * Serializes an object with Java serialization and writes it to the file at path. It returns the
 * in-memory serialization of the same object as a lowercase hexadecimal string.
 */
package com.belnovia.belnovia.business.smartscale;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class SerializeTool {

    public static String serializeToHexFile(Object obj, String path)
            throws FileNotFoundException, IOException {
        // 序列化对象为Byte
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream objOut = new ObjectOutputStream(out);
        objOut.writeObject(obj);
        byte[] buf = out.toByteArray();
        // 序列化对象到文件，文件名为path
        FileOutputStream fileOut = new FileOutputStream(path);
        try {
            ObjectOutputStream obj_out = new ObjectOutputStream(fileOut);
            obj_out.writeObject(obj);
            obj_out.close();
        } finally {
            fileOut.close();
        }
        // 关闭输出流
        objOut.close();
        out.close();

        // 返回buf的十六进制的string
        StringBuilder hexString = new StringBuilder("");
        if (buf == null || buf.length <= 0) return null;
        for (int i = 0; i < buf.length; i++) {
            // Each byte becomes exactly two hex digits: masking gives 0..255 and single digits are
            // padded, so byte -1 gives "ff" and byte 10 gives "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF); // &0xFF是把符号位去掉
            if (hex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
