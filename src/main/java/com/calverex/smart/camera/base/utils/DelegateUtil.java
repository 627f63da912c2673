package com.calverex.smart.camera.base.utils;

import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;

/** Builds the rows of camera settings lists. */
public final class DelegateUtil {

    private DelegateUtil() {
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean open) {
        SwitchItem item = new SwitchItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setOpen(open);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean checked) {
        CheckItem item = new CheckItem();
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        item.setChecked(checked);
        return item;
    }

    public static TitleItem generateTitleItem(String id, String title) {
        TitleItem item = new TitleItem();
        item.setId(id);
        item.setTitle(title);
        return item;
    }

    /** A row with a subtitle that may carry a check mark (status) and leads on when clickable. */
    public static IDisplayableItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate,
                                                          CheckClickItem.CHECK_STATUS status, boolean clickable) {
        CheckClickItem item = new CheckClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        item.setLocate(locate);
        item.setCheckStatus(status);
        item.setClickable(clickable);
        return item;
    }

    /** A titled seek bar row at progress. */
    public static SeekBarWithTitleItem generateSeekBarWithTitleItem(String id, String title, int progress) {
        SeekBarWithTitleItem item = new SeekBarWithTitleItem();
        item.setId(id);
        item.setTitle(title);
        item.setProgress(progress);
        return item;
    }
}
