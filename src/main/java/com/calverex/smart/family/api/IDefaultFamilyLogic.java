package com.calverex.smart.family.api;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * How an app tells its default home apart: whether a home is the one made for the user at sign-up,
 * and whether the user has filled in its details since.
 */
public interface IDefaultFamilyLogic {

    boolean isDefaultHome(long homeId, String name);

    boolean isHomeInfoCompleted(HomeBean homeBean);
}
