// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an item kept by id and type.
package com.qiyukf;

public interface Entity2 {
    default long getId() {
        return 0;
    }

    default int getType() {
        return 0;
    }
}
