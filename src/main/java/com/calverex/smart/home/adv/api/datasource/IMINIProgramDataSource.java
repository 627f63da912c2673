/*
 * Contract for routing from an Activity to the destination described by a mini-program card's
 * CardInfoBean.
 */
package com.calverex.smart.home.adv.api.datasource;

import android.app.Activity;

import com.calverex.smart.home.adv.api.bean.CardInfoBean;

import org.jetbrains.annotations.NotNull;

public interface IMINIProgramDataSource {
    void route(@NotNull Activity activity, @NotNull CardInfoBean bean);
}
