// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an elliptic curve y^2 = x^3 + ax + b
//   over the field of size p.
package com.qiyukf;

import java.math.BigInteger;

public class CurveParams {
    public final BigInteger p;
    public final BigInteger a;
    public final BigInteger b;

    public CurveParams(BigInteger p, BigInteger a, BigInteger b) {
        this.p = p;
        this.a = a;
        this.b = b;
    }
}
