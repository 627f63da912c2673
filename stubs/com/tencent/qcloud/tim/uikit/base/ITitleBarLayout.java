// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, not served): the title bar's positions.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);
}
