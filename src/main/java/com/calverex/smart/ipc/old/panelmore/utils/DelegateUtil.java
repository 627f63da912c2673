/*
 * Static factories for the adapter item types. Each method either calls the item's constructor or
 * creates an empty item and fills it through setters. Every call returns a new object, and there
 * is no shared state. No argument is checked here, so null ids, titles or enums pass straight to
 * the item. The private constructor keeps the class from being instantiated.
 */
package com.calverex.smart.ipc.old.panelmore.utils;

import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.calverex.smart.camera.uiview.adapter.item.ButtonUpdateItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.TextItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.camera.uiview.adapter.item.UpdatingItem;

public final class DelegateUtil {

    private DelegateUtil() {
    }

    public static ButtonItem generateButtonItem(String id, String title) {
        return new ButtonItem(id, title);
    }

    /**
     * color is one of ButtonUpdateItem's own ButtonColor values and goes to the constructor
     * unchanged.
     */
    public static ButtonUpdateItem generateButtonUpdateItem(String id, String title, ButtonUpdateItem.ButtonColor color) {
        return new ButtonUpdateItem(id, title, color);
    }

    /**
     * Sets a subtitle, locate, check status and clickable flag. The status enum is
     * ButtonMessageItem.CHECK_STATUS, which is a separate type from CheckClickItem.CHECK_STATUS
     * even though both have the same name.
     */
    public static ButtonMessageItem generateButtonMessageItem(String id, String title, String subTitle, NormaItem.LOCATE locate, ButtonMessageItem.CHECK_STATUS status, boolean clickable) {
        ButtonMessageItem item = new ButtonMessageItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        return item;
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean clickable) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        return item;
    }

    /**
     * Same as the six-argument overload, plus a call to setShowArrow. The shorter form never
     * touches showArrow and leaves it at CheckClickItem's own default.
     */
    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean clickable, boolean showArrow) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        item.setShowArrow(showArrow);
        return item;
    }

    /**
     * check becomes the initial checked state of the row.
     */
    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean check) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setChecked(check);
        return item;
    }

    /**
     * progress is passed to the constructor as given; it is not clamped to any range here.
     */
    public static SeekBarItem generateSeekBarItem(String id, int progress) {
        return new SeekBarItem(id, progress);
    }

    /**
     * open sets the initial switch position.
     */
    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean open) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(open);
        return item;
    }

    public static TextItem generateTextItem(String id, String title) {
        return new TextItem(id, title);
    }

    /**
     * Unlike TextItem, which is built through a two-argument constructor, TitleItem is filled
     * through setters.
     */
    public static TitleItem generateTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    /**
     * Builds an UpdatingItem, not a ButtonUpdateItem, despite the method name. progress is not
     * range-checked here.
     */
    public static UpdatingItem generateUpdateItem(String id, String title, NormaItem.LOCATE locate, int progress) {
        UpdatingItem i = new UpdatingItem();
        i.setId(id);
        i.setTitle(title);
        i.setLocate(locate);
        i.setProgress(progress);
        return i;
    }

}
