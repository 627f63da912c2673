// Stand-in for SmartRefreshLayout 1.x (not served): how a header or footer moves while dragged,
// one for one with the served 2.x kernel's styles.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate),
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale),
    FixedBehind(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind),
    FixedFront(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront),
    MatchLayout(com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout);

    /** The kernel's style that this one stands for. */
    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle kernelStyle;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle kernelStyle) {
        this.kernelStyle = kernelStyle;
    }
}
