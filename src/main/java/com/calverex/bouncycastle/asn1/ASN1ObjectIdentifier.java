package com.calverex.bouncycastle.asn1;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** An ASN.1 object identifier ("1.2.840.113549"): checked on creation, one shared instance per id by intern(). */
public class ASN1ObjectIdentifier {
    private static final ConcurrentMap<String, ASN1ObjectIdentifier> POOL = new ConcurrentHashMap<>();
    private final String identifier;

    public ASN1ObjectIdentifier(String identifier) {
        if (identifier == null || !identifier.matches("[0-2](\\.(0|[1-9][0-9]*))+")) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.identifier = identifier;
    }

    public String getId() {
        return identifier;
    }

    public ASN1ObjectIdentifier intern() {
        ASN1ObjectIdentifier shared = POOL.putIfAbsent(identifier, this);
        return shared == null ? this : shared;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ASN1ObjectIdentifier && identifier.equals(((ASN1ObjectIdentifier) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
