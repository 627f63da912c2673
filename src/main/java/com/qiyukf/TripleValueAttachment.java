/*
 * A message element holding three string values, which are set only through the constructor. The
 * no-argument constructor leaves all three null. accept passes the element itself to the visitor,
 * so the visitor's overload for this type is chosen.
 */
package com.qiyukf;

public class TripleValueAttachment extends MessageElement {
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    public TripleValueAttachment() {
    }

    public TripleValueAttachment(String first, String second, String third) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;

    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }
}
