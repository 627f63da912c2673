/*
 * Holds three big-integer values and a curve parameter object, exposed only through getters, with
 * value equality defined over the three integers alone.
 */
package com.qiyukf;

import java.math.BigInteger;

public class EcKeyParams
        implements KeyParams {

    /**
     * Arguments arrive in the order c, b, a rather than a, b, c, so swapping them silently changes
     * which getter returns which value.
     */
    public EcKeyParams(BigInteger c, BigInteger b, BigInteger a, CurveParams curve) {

        this.valueA = a;
        this.valueC = c;
        this.valueB = b;
        this.curve = curve;
    }

    @Override
    public boolean equals(Object o) {

        if (!(o instanceof EcKeyParams)) {

            return false;
        }

        EcKeyParams p = (EcKeyParams) o;

        // The curve is not compared, so two instances with equal integers but different curves are
        // equal; a null argument fails the instanceof check and yields false.
        return p.valueC.equals(this.valueC)
                && p.valueB.equals(this.valueB)
                && p.valueA.equals(this.valueA);
    }

    @Override
    public int hashCode() {

        // XOR of the same three hashes keeps hashCode consistent with equals.
        return this.valueC.hashCode() ^ this.valueB.hashCode() ^ this.valueA.hashCode();
    }

    public BigInteger getA() {

        return valueA;
    }

    public BigInteger getC() {

        return valueC;
    }

    public BigInteger getB() {

        return valueB;
    }

    public CurveParams getCurve() {

        return this.curve;
    }

    private BigInteger valueA;
    private BigInteger valueC;
    private BigInteger valueB;
    private CurveParams curve;
}
