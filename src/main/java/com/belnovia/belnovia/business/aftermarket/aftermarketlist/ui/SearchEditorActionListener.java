/*
 * Turns the keyboard's search, send or Enter action in a search box into a search. Type 0 opens
 * the search screen with the box text as search_key_word and then calls the page's exitSearch. Any
 * other type asks the search screen's fragment to search for the new text in place.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 售后中心页点击搜索键事件
 *
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /** 0: after-market list page, otherwise: search page */
    public final int type;
    public final Object target;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.type) {
            case 0: {
                // keyEvent is null-checked first because IME actions can arrive without a key
                // event. Both branches accept the same three triggers.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    RefundAfterMarketActivity activity = (RefundAfterMarketActivity) this.target;
                    String text = activity.searchEditText.getText();
                    ARouter.getInstance().build("/view/refundAfterMarketSearch").withString("search_key_word", text).navigation();
                    activity.exitSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs after this.
                return false;
            }
            default: {
                RefundAfterMarketSearchActivity activity = (RefundAfterMarketSearchActivity) this.target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The text is read from searchEditText at the moment of the action, not from
                    // the keyWord the screen was opened with.
                    activity.searchFragment.search(activity.searchEditText.getText());
                }
                return false;
            }
        }
    }

    public SearchEditorActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
