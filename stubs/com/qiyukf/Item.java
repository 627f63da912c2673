// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): marks a bean whose fields
// JsonBeanParser fills from the JSON keys named by @JsonKey.
package com.qiyukf;

public interface Item {
}
