package com.calverex.smart.uispecs.component.shortcutview.api;

import android.app.Dialog;
import android.content.Context;

import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/** Bottom dialogs with a tab per page of content. */
public class ShortcutDialogUtil {

    /**
     * Shows the first page's options from the bottom under its title; the chosen option's index is
     * handed to onChoose and then onConfirm, a cancel to onCancel.
     */
    public static Dialog showBottomTabDialog(Context context, List<ContentViewPagerBean> pages,
                                             final FamilyDialogUtils.SingleChooseConfirmAndCancelListener listener) {
        ContentViewPagerBean page = pages.get(0);
        List<?> options = page.getContentTypeViewBean() instanceof ContentTypeSeekBarBean
                ? ((ContentTypeSeekBarBean) page.getContentTypeViewBean()).getOptionList() : null;
        String[] items = new String[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        return FamilyDialogUtils.showBottomChooseDialog(context, page.getTitle(), null, items,
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        listener.onChoose(index);
                        listener.onConfirm(index);
                    }

                    @Override
                    public void onCancelClick() {
                        listener.onCancel(null);
                    }
                });
    }
}
