package it.sylera.com.commonlib.utils.toast;

/**
 * Describes how a toast looks and where it sits; each getter returns a raw value, such as a colour
 * int, a Gravity constant or an offset, for the toast to apply.
 */
public interface IToastStyle {
    /**
     * 获取 Toast 背景色值
     */
    int getBackgroundColor();

    /**
     * 获取 Toast 圆角角度
     */
    int getCornerRadius();

    /**
     * 获取 Toast 对齐方式
     */
    int getGravity();

    /**
     * 获取 Toast 最大行数
     */
    int getMaxLines();

    /**
     * 获取 Toast x 轴偏移
     */
    int getXOffset();

    /**
     * 获取 Toast y 轴偏移
     */
    int getYOffset();

    /**
     * 获取 Toast 阴影z
     */
    int getZ();

    /**
     * 获取 Toast 左间距
     */
    int getPaddingLeft();

    /**
     * 获取 Toast 上间距
     */
    int getPaddingTop();

    /**
     * 获取 Toast 右间距
     */
    int getPaddingRight();

    /**
     * 获取 Toast 下间距
     */
    int getPaddingBottom();


    /**
     * 获取 Toast 消息文本颜色
     */
    int getTextColor();

    /**
     * 获取 Toast 消息文本大小
     */
    float getTextSize();
}
