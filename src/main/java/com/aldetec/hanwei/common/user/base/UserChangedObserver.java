/*
 * Single-method callback that receives the changed or switched user's info.
 */
package com.aldetec.hanwei.common.user.base;

import com.aldetec.hanwei.common.user.bean.UserInfo;

public interface UserChangedObserver {

    /**
     * 用户变动时回调
     *
     * @param userInfo 为切换或变动的用户信息
     */
    void onUserChanged(UserInfo userInfo);
}
