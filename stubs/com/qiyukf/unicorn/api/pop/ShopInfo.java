// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a shop whose customer service a
//   session is with.
package com.qiyukf.unicorn.api.pop;

public interface ShopInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
