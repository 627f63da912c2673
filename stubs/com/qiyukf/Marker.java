// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a delimiter's position in the text
//   being parsed.
package com.qiyukf;

public class Marker extends NodeLink {
    public Marker(int index) {
        super(index);
    }
}
