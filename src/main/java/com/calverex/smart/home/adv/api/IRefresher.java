package com.calverex.smart.home.adv.api;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface IRefresher {
    /**
     * 刷新卡片数据
     *
     * @param isForce 是否真的去刷新
     *                true 真刷新
     *                false 刷新逻辑命中规则才真刷新
     */
    void refresh(boolean isForce);
}
