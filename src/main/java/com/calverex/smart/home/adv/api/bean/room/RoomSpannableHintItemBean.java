/*
 * A room list item that holds hint text split into a prefix and a suffix around the style passed
 * to the base class. Any two instances share one identity, and their content differs only when the
 * prefix or the suffix text differs.
 */
package com.calverex.smart.home.adv.api.bean.room;

import android.text.TextUtils;

public class RoomSpannableHintItemBean extends RoomItemBean {
    private String prefix;
    private String suffix;

    public RoomSpannableHintItemBean(int style, String prefix, String suffix) {
        super(style);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public boolean isSameContent(RoomItemBean obj) {
        return obj instanceof RoomSpannableHintItemBean
                && TextUtils.equals(prefix, ((RoomSpannableHintItemBean) obj).getPrefix())
                && TextUtils.equals(suffix, ((RoomSpannableHintItemBean) obj).getSuffix());
    }

    @Override
    public boolean isSameId(RoomItemBean obj) {
        // Any other instance of this class counts as the same item, whatever its text.
        return obj instanceof RoomSpannableHintItemBean;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
