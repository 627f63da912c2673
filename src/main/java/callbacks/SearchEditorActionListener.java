package callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsActivity;
import com.syverio.commonutilslib.KeyboardUtil;

/**
 * The search key of the logistics company search in the title bar (kind 1, the only one callers
 * use): the typed name filters the express list of SelectLogisticsActivity and the keyboard
 * closes.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectLogisticsActivity activity;
    public final int kind;

    public SearchEditorActionListener(SelectLogisticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The bar's edit box is set to IME_ACTION_SEARCH; other actions are left to the editor.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchTitleBar bar = activity.titleBar3;
        KeyboardUtil.hideKeyboard(activity, bar.searchBar.getEditext());
        activity.initData(bar.searchBar.getText());
        return true;
    }
}
