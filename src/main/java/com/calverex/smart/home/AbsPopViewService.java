/*
 * Abstract pop-up queue service: subclasses implement starting, accepting IPopView items through
 * addPopView, and storing an interrupt type. Nothing here has a body.
 */
package com.calverex.smart.home;

import com.calverex.smart.api.service.MicroService;

import org.jetbrains.annotations.NotNull;

public abstract class AbsPopViewService extends MicroService {
    public abstract void start();

    /**
     * 添加一个弹窗item
     * @param popView 弹窗
     */
    public abstract void addPopView(@NotNull IPopView popView);

    /**
     * 设置interruptType
     *
     *
     * @param interruptType interruptType价值使用{@link IPopView#isInterruptType}
     */
    public abstract void setInterruptType(int interruptType);
}
