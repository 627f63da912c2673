/*
 * A home-list tip item tied to one room bean, with two flags, allHide and open. isSameObject
 * leaves identity to the room bean, and hasSameContent also needs matching room content and both
 * flags. diff returns a Bundle that holds only the flags that changed, under the keys "allHide"
 * and "openHide". It returns null when nothing changed or when the other object is not a tip. The
 * setters change fields in place, so a tip changed after a comparison gives a different result the
 * next time it is compared.
 */
package com.calverex.smart.device.list.api.bean.ui;

import android.os.Bundle;

import com.calverex.smart.device.list.api.bean.Diff;
import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import app.text.LogUtils;

import java.util.Objects;

public class HomeUIHideTip implements IHomeUIItem, Diff {

    private IRoomUIBean bean;
    private boolean allHide;
    private boolean open;

    public HomeUIHideTip(boolean allHide, boolean open, IRoomUIBean bean) {
        this.allHide = allHide;
        this.open = open;
        this.bean = bean;
    }

    public IRoomUIBean getBean() {
        return bean;
    }

    public boolean isAllHide() {
        return allHide;
    }

    public boolean isOpen() {
        return open;
    }

    public void setAllHide(boolean allHide) {
        this.allHide = allHide;
    }

    public void setBean(IRoomUIBean bean) {
        this.bean = bean;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public Object diff(Object other) {
        if (other instanceof HomeUIHideTip) {
            HomeUIHideTip otherTip = (HomeUIHideTip) other;
            Bundle bundle = new Bundle();
            // Objects.equals autoboxes the two booleans, which works the same as a plain !=. Each
            // changed flag adds one entry naming the other tip's value: allHide going from false
            // to true stores "allHide changed. true".
            if (!Objects.equals(this.allHide, otherTip.allHide)) {
                bundle.putString("allHide", String.format("allHide changed. %s", otherTip.allHide));
                // The old value and the new value are logged under the tag "HomeDeviceCardData".
                LogUtils.logBoolean(new StringBuilder().append("HomeUIHideTip  allHide ").append(this.allHide).append("change to "), otherTip.allHide, "HomeDeviceCardData");
            }
            if (!Objects.equals(this.open, otherTip.open)) {
                bundle.putString("openHide", String.format("open changed. %s", otherTip.open));
                LogUtils.logBoolean(new StringBuilder().append("HomeUIHideTip  open ").append(this.open).append("change to "), otherTip.open, "HomeDeviceCardData");
            }
            // An empty Bundle is never returned; null stands for "no flag changed".
            if (bundle.size() > 0) return bundle;
        }
        return null;
    }

    @Override
    public boolean hasSameContent(Object other) {
        boolean result = false;
        if (other instanceof HomeUIHideTip) {
            // This tip's bean must be non-null. The other tip's bean goes to the bean's own
            // hasSameContent.
            result = this.bean.hasSameContent(((HomeUIHideTip) other).bean)
                    && this.open == ((HomeUIHideTip) other).open
                    && this.allHide == ((HomeUIHideTip) other).allHide;
        }
        return result;
    }

    @Override
    public boolean isSameObject(Object other) {
        if (other instanceof HomeUIHideTip) {
            // Only the bean decides identity, so two tips for the same room are the same item even
            // when their flags differ. The flags are left to hasSameContent and diff.
            return this.bean.isSameObject(((HomeUIHideTip) other).bean);
        }
        return false;
    }

    @Override
    public String toString() {
        return LogUtils.newBuilderFromString("HomeUIHideTip{allHide=").append(allHide)
                .append(", open=").append(open)
                .append(", bean=").append(bean)
                .append('}').toString();
    }
}
