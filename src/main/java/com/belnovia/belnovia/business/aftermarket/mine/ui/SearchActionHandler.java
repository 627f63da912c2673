package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.syverio.commonutilslib.KeyboardUtil;

/**
 * The cancel text of the logistics company search: kind 1 leaves search mode, putting the title
 * bar back as initTitleBar left it (title shown, search field hidden and emptied, the right text
 * opening the search again), closes the keyboard and lists every company again.
 */
public final class SearchActionHandler implements View.OnClickListener {
    public final SelectLogisticsActivity activity;
    public final int kind;

    public SearchActionHandler(SelectLogisticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            SearchTitleBar bar = activity.titleBar3;
            KeyboardUtil.hideKeyboard(activity, bar.searchBar.getEditext());
            bar.searchBar.setText("");
            bar.searchBar.setVisibility(View.GONE);
            bar.label.setVisibility(View.VISIBLE);
            bar.rightText.setText("");
            bar.setRightTextClickListener(new IndexedClickCallback(activity, this, 18));
            activity.initData("");
        }
    }
}
