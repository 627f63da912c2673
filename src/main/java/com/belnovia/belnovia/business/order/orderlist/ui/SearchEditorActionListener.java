/*
 * Handles the keyboard action of a search field in one of two screens, chosen by a mode code. Mode
 * 0 expects an OrderListActivity: it sends the typed keyword to the search results route and then
 * clears its bar. Any other mode expects a SearchOrderListActivity and reloads its order fragment
 * in place with the new keyword.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final AppBaseActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean searchTriggered;
        boolean searchConfirmed;
        switch (mode) {
            case 0:
                // The cast fails with ClassCastException if a mode 0 listener was built with any
                // other activity type.
                OrderListActivity listActivity = (OrderListActivity) this.activity;
                Objects.requireNonNull(listActivity);
                // This accepts IME_ACTION_SEARCH, IME_ACTION_SEND or the Enter key. keyEvent is null
                // for plain IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchTriggered = true;
                } else {
                    searchTriggered = false;
                }
                if (searchTriggered) {
                    String keyword = listActivity.searchTitleBar.searchBar.getText();
                    ARouter.getInstance().build("/view/searchOrderList").withString("search_key_word", keyword).navigation();
                    listActivity.resetSearchBar();
                }
                // The result is false in every branch, so the action is never reported as consumed
                // and the editor's default handling still runs.
                return false;
            default:
                SearchOrderListActivity searchActivity = (SearchOrderListActivity) this.activity;
                Objects.requireNonNull(searchActivity);
                // Same trigger test as mode 0: a search or send action, or an Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchConfirmed = true;
                } else {
                    searchConfirmed = false;
                }
                if (!searchConfirmed) {
                    return false;
                }
                String searchText = searchActivity.iTitleSearchEt.getText();
                // An empty keyword only shows a toast and leaves the current list as it is.
                if (TextUtils.isEmpty(searchText)) {
                    searchActivity.showToast(searchActivity.getString(R.string.order_list_input_keyword_dec));
                    return false;
                }
                // The first argument is passed as the string "0"; the fragment gets the new text
                // without the screen being rebuilt.
                searchActivity.mOrderListFragment.refreshList("0", searchText);
                return false;
        }
    }

    public SearchEditorActionListener(AppBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
