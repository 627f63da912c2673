// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): makes an instance when first asked.
package com.qiyukf;

public interface InstanceFactory {
    Object call();
}
