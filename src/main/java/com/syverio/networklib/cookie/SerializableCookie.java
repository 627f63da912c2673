/*
 * Turns an OkHttp cookie into a hex string and back through Java serialization. encode stores the
 * cookie in the field, serializes this object and hex-encodes the bytes; decode turns the hex back
 * into bytes, deserializes and returns the rebuilt cookie. writeObject and readObject replace
 * default serialization and must stay in step, field for field.
 */
package com.syverio.networklib.cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {


    /**
     * Transient so default serialization skips it; writeObject and readObject carry its fields by
     * hand.
     */
    public transient Cookie cookie;
    private static final long serialVersionUID = -8594045714036645534L;

    /**
     * The order here is the wire format: name, value, expiry, domain, path, then the secure,
     * httpOnly and hostOnly flags.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.cookie.name());
        out.writeObject(this.cookie.value());
        // Session cookies are written with -1, so readObject leaves their expiry unset and they
        // come back non-persistent.
        out.writeLong(this.cookie.persistent() ? this.cookie.expiresAt() : -1L);
        out.writeObject(this.cookie.domain());
        out.writeObject(this.cookie.path());
        out.writeBoolean(this.cookie.secure());
        out.writeBoolean(this.cookie.httpOnly());
        out.writeBoolean(this.cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != -1) {
            builder.expiresAt(expiresAt);
        }
        String domain = (String) in.readObject();
        builder.domain(domain);
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        // A host-only cookie is rebuilt with hostOnlyDomain, which replaces the domain set just
        // above and marks it host-only.
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        }
        this.cookie = builder.build();
    }

    public String encode(Cookie cookie) {
        this.cookie = cookie;
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutStream = null;
        try {
            objectOutStream = new ObjectOutputStream(byteOutStream);
            objectOutStream.writeObject(this);
        } catch (IOException e) {
            if (objectOutStream != null) {
                try {
                    objectOutStream.close();
                } catch (IOException e2) {
                }
            }
            return null;
        } catch (Throwable th) {
            if (objectOutStream != null) {
                try {
                    objectOutStream.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
        // Closing before toByteArray flushes the object stream's buffered block data into the byte
        // array.
        try {
            objectOutStream.close();
        } catch (IOException e4) {
        }
        // Each byte becomes two lowercase hex digits: byte -1 masks to 255 and gives ff, while 10
        // is below 16, so a 0 is put before a, giving 0a.
        byte[] bytes = byteOutStream.toByteArray();
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte byteValue : bytes) {
            int v = byteValue & 255;
            if (v < 16) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(v));
        }
        return hexString.toString();
    }

    public Cookie decode(String encodedCookie) {
        // Hex pairs are read back into bytes, so the string length is expected to be even; an odd
        // length makes charAt run past the end.
        int len = encodedCookie.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(encodedCookie.charAt(i), 16) << 4) + Character.digit(encodedCookie.charAt(i + 1), 16));
        }
        ByteArrayInputStream byteInStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = null;
        Cookie cookie = null;
        try {
            objectInputStream = new ObjectInputStream(byteInStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).cookie;
        } catch (IOException e) {
            if (objectInputStream == null) {
                return cookie;
            }
        } catch (ClassNotFoundException e2) {
            if (objectInputStream == null) {
                return cookie;
            }
        } catch (Throwable th) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
        try {
            objectInputStream.close();
        } catch (IOException e4) {
        }
        return cookie;
    }

}
