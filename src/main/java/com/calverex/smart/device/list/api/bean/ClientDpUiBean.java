/*
 * Display model for one device or group card. It holds identity, title, icon font markup, status
 * text, online and switch state, and a list index, and derives colors from them. Enabled means
 * online with switch status 0 or 1. That decides whether the icon takes its full or translucent
 * palette entry, and whether name and status colors are dimmed through ThingTheme. Every instance
 * shares one static Theme. Equality and hashing compare toString output, and the Parcel format
 * writes eleven fields in a fixed order that the Parcel constructor reads back.
 */
package com.calverex.smart.device.list.api.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.list.api.R;
import com.calverex.smart.theme.ThingTheme;

import java.io.Serializable;

/**
 * Description: item apter 数据
 */
public class ClientDpUiBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * 主题色
     */
    private static final ClientDpUiBean.Theme sTheme = new ClientDpUiBean.Theme();

    /**
     * 父设备id
     */
    public String parentId;

    /**
     * 设备ID
     */
    public String id;

    /**
     * 设备名称
     */
    public String title;

    /**
     * 设备图标
     */
    public String iconFontContent;

    /**
     * 设备状态
     */
    public String status;

    /**
     * 显示的设备状态
     */
    public String displayStatus;

    /**
     * 设备是否在线
     */
    public boolean isOnline;

    /**
     * 子设备在线状态
     */
    public int switchStatus;

    /**
     * 设备索引
     */
    public int index;

    /**
     * 是否展示设备所有信息
     * <p>
     * 通过列表设备卡片样式是否展示详细数据
     */
    private boolean isShowAllInfo = false;

    /**
     * 是否是bool类型 DP 点
     */
    private boolean isBoolDp = false;


    /**
     * Fields start at Java defaults: null strings, offline, switch status 0 and index 0.
     */
    public ClientDpUiBean() {
    }

    /**
     * For a non-negative index, the palette slot is the index modulo the palette size. For
     * example, index 6 gives slot 2: "#ffFFAE89" when enabled and "#4cFFAE89" when disabled. A
     * negative index skips the palette and returns "#FF000000" whatever the enabled state.
     */
    public String getIconColor() {
        String color;

        if (getIndex() >= 0) {
            color = sTheme.getIconColor(getIndex() % sTheme.getIconColorCount());

            if (!isEnable()) {
                color = sTheme.getIconUnableColor(getIndex() % sTheme.getIconColorCount());
            }

            return color;
        }

        return "#FF000000";
    }

    /**
     * 名字颜色
     * 使用{@link #getNameColor(Context)}
     */
    @Deprecated
    @ColorInt
    public int getNameColor() {
        // Resolves the color resource through the application from MicroContext instead of a
        // caller's Context; otherwise it behaves like getNameColor(Context).
        @ColorInt int color = ContextCompat.getColor(MicroContext.getApplication(), sTheme.mTitleNormalColor);
        final boolean isEnable = isEnable();
        if (isEnable) {
            return color;
        }
        return ThingTheme.INSTANCE.disableColor(color);
    }

    /**
     * 状态颜色
     * 使用{@link #getStatusColor(Context)}
     */
    @Deprecated
    @ColorInt
    public int getStatusColor() {
        // Same as getStatusColor(Context), but resolved through the application from MicroContext.
        @ColorInt int color = ContextCompat.getColor(MicroContext.getApplication(), sTheme.mStatusNormalColor);
        final boolean isEnable = isEnable();
        if (isEnable) {
            return color;
        }
        return ThingTheme.INSTANCE.disableColor(color);
    }

    @Override
    public String toString() {
        // This text drives equals and hashCode. It includes the derived icon color and display
        // status but leaves out isShowAllInfo and isBoolDp, so two beans that differ only in those
        // compare equal.
        return "HomeItemDeviceUiBean{" +
                "parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", iconFontContent='" + iconFontContent + '\'' +
                ", status='" + status + '\'' +
                ", isOnline=" + isOnline +
                ", switchStatus=" + switchStatus +
                ", index=" + index +
                ", iconColor=" + getIconColor() +
                ", displayStatus=" + getDisplayStatus() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field; booleans are written as
     * single bytes, 1 for true.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.parentId);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconFontContent);
        dest.writeString(this.status);
        dest.writeString(this.displayStatus);
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeInt(this.switchStatus);
        dest.writeInt(this.index);
        dest.writeByte(this.isShowAllInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoolDp ? (byte) 1 : (byte) 0);

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any non-zero byte reads as
     * true.
     */
    public ClientDpUiBean(Parcel in) {
        this.parentId = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.iconFontContent = in.readString();
        this.status = in.readString();
        this.displayStatus = in.readString();
        this.isOnline = in.readByte() != 0;
        this.switchStatus = in.readInt();
        this.index = in.readInt();
        this.isShowAllInfo = in.readByte() != 0;
        this.isBoolDp = in.readByte() != 0;
    }

    /**
     * 名字颜色
     *
     * @return 颜色
     */
    @ColorInt
    public int getNameColor(Context context) {
        // Looks up the theme's title color resource in the given Context. It returns the color
        // unchanged when enabled, and otherwise passes it through ThingTheme.disableColor.
        final int color = ContextCompat.getColor(context, sTheme.mTitleNormalColor);
        final boolean isEnable = isEnable();
        if (isEnable) {
            return color;
        }
        return ThingTheme.INSTANCE.disableColor(color);
    }


    /**
     * 状态颜色
     *
     * @return 颜色
     */
    @ColorInt
    public int getStatusColor(Context context) {
        // Same enabled and disabled rule as getNameColor, applied to the status color resource.
        final int color = ContextCompat.getColor(context, sTheme.mStatusNormalColor);
        final boolean isEnable = isEnable();
        if (isEnable) {
            return color;
        }
        return ThingTheme.INSTANCE.disableColor(color);
    }


    /**
     * Compares toString output, so any object whose toString gives the same text counts as equal,
     * even one of another type. A null argument is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        final boolean isEqual = toString().equals(obj.toString());
        return isEqual;
    }

    /**
     * 设备展示的状态
     *
     * @return 展示样式
     */
    public String getDisplayStatus() {
        return displayStatus;
    }

    /**
     * 设备图标
     *
     * @return 图标文件
     */
    public String getIconFontContent() {
        return iconFontContent;
    }

    /**
     * icon 信息，带色码信息
     *
     * @return 解析后的图标内容
     */
    public Spanned getIconFontContentCode() {
        // The icon content is parsed as HTML, so any color markup in it becomes spans in the
        // returned text.
        return Html.fromHtml(getIconFontContent());
    }

    /**
     * 获取设备 id 或者组 id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * 下标
     *
     * @return 下标
     */
    public int getIndex() {
        return index;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * 状态
     *
     * @return 状态
     */
    public String getStatus() {
        return status;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    /**
     * Returns the single static Theme, so every bean sees the same palette and color resources.
     */
    public Theme getTheme() {
        return sTheme;
    }

    /**
     * 设备或组名称
     *
     * @return 名称
     */
    public String getTitle() {
        return title;
    }

    /**
     * 是否是 Bool 类型的点
     */
    public boolean isBoolDp() {
        return isBoolDp;
    }

    /**
     * 设备状态
     *
     * @return true可用 false不可用
     */
    public boolean isEnable() {

        // Online with switch status 1 or 0 is enabled; anything offline is not. For example,
        // online with switchStatus 2 gives false.
        boolean isEnable = isOnline() && (getSwitchStatus() == 1 || getSwitchStatus() == 0);

        return isEnable;

    }

    /**
     * 是否在线
     *
     * @return 是否在线
     */
    public boolean isOnline() {
        return isOnline;
    }

    /**
     * 使用 List item 是否展示所有信息
     *
     * @return true 表示一行可以展示多个数据。
     */
    public boolean isShowAllInfo() {
        return isShowAllInfo;
    }

    public void setBoolDp(boolean boolDp) {
        isBoolDp = boolDp;
    }

    /**
     * 设备显示状态，比如 on 还有 off
     *
     * @param displayStatus 设备状态
     */
    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置下标
     *
     * @param index 下标
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    /**
     * 请谨慎修改，使用 List item 是否展示所有信息
     *
     * @param showAllInfo true 表示一行可以展示多个数据。
     */
    public void setShowAllInfo(boolean showAllInfo) {
        isShowAllInfo = showAllInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        // Hashes the same toString text that equals compares, which keeps the two consistent.
        return toString().hashCode();
    }

    /**
     * 设备配色
     */
    public static class Theme {

        /**
         * Color resource ids that both forms of getNameColor and getStatusColor resolve.
         */
        @ColorRes
        private int mTitleNormalColor = R.color.thing_theme_color_b3_n2;
        @ColorRes
        private int mStatusNormalColor = R.color.thing_theme_color_b3_n3;

        /**
         * Icon colors as ARGB hex strings, picked by index modulo this array's length.
         * ICON_UNABLE_COLOR is indexed with the same count, so both arrays must keep the same
         * length and order.
         */
        private static final String[] ICON_WHITE_COLOR = {

                "#ff60CEFF"
                , "#ff44DB5E"
                , "#ffFFAE89"
                , "#ffFFD666"
        };

        /**
         * The same hues as ICON_WHITE_COLOR at a lower alpha, used when the bean is not enabled.
         */
        private static final String[] ICON_UNABLE_COLOR = {

                "#4c60CEFF"
                , "#4c44DB5E"
                , "#4cFFAE89"
                , "#4cFFD666"
        };

        /**
         * Private, so sTheme is the only instance.
         */
        private Theme() {
        }

        /**
         * No bounds check: the caller passes an index already reduced modulo getIconColorCount.
         */
        private String getIconColor(int index) {
            return ICON_WHITE_COLOR[index];
        }

        private int getIconColorCount() {
            return ICON_WHITE_COLOR.length;
        }

        private String getIconUnableColor(int index) {
            return ICON_UNABLE_COLOR[index];
        }
    }

    /**
     * Rebuilds beans through the Parcel constructor.
     */
    public static final Creator<ClientDpUiBean> CREATOR = new Creator<ClientDpUiBean>() {
        @Override
        public ClientDpUiBean createFromParcel(Parcel source) {
            return new ClientDpUiBean(source);
        }

        @Override
        public ClientDpUiBean[] newArray(int size) {
            return new ClientDpUiBean[size];
        }
    };
}
