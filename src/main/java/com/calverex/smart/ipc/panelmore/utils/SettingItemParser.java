package com.calverex.smart.ipc.panelmore.utils;

import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.bean.ButtonItemBean;
import com.calverex.smart.ipc.panel.api.bean.CheckClickItemBean;
import com.calverex.smart.ipc.panel.api.bean.ClickItemBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;

/**
 * Turns a settings row that another module describes (SettingItemBean) into the list's row, with
 * the tag as its id; null for a kind it does not know.
 */
public final class SettingItemParser {

    private SettingItemParser() {
    }

    public static IDisplayableItem parse(String tag, SettingItemBean bean) {
        if (bean instanceof ButtonItemBean) {
            ButtonItemBean button = (ButtonItemBean) bean;
            ButtonItem item = new ButtonItem(tag, button.getBtText());
            item.setBold(button.isBold());
            return item;
        }
        if (bean instanceof CheckClickItemBean) {
            CheckClickItemBean check = (CheckClickItemBean) bean;
            CheckClickItem item = new CheckClickItem();
            item.setId(tag);
            item.setTitle(check.getTitle());
            item.setSubTitle(check.getSubTitle());
            item.setClickable(check.isClickable());
            item.setShowArrow(check.isShowArrow());
            item.setTextIsSelectable(check.isTextIsSelectable());
            CheckClickItem.CHECK_STATUS[] statuses = CheckClickItem.CHECK_STATUS.values();
            int status = check.getCheckboxStatus();
            item.setCheckStatus(status >= 0 && status < statuses.length ? statuses[status] : CheckClickItem.CHECK_STATUS.NONE);
            return item;
        }
        if (bean instanceof ClickItemBean) {
            ClickItemBean click = (ClickItemBean) bean;
            ClickItem item = new ClickItem();
            item.setId(tag);
            item.setTitle(click.getTitle());
            item.setSubTitle(click.getSubTitle());
            return item;
        }
        return null;
    }
}
