// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a result waited for (shrunk helper
//   class): its value once set.
package com.qiyukf;

public class u3_2 {
    public volatile Object value;
}
