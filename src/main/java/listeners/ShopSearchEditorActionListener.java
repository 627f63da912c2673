package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belnovia.belnovia.business.shop.home.ui.ShopHomeActivity;
import com.belnovia.belnovia.business.shop.home.ui.ShopOrderListFragment;
import com.syverio.commonutilslib.KeyboardUtil;

/**
 * The search key of the shop home's title search field: the typed words search the order list on
 * the tab that shows (kind 2, the only one callers use), and the keyboard closes.
 */
public final class ShopSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ShopHomeActivity activity;
    public final int kind;

    public ShopSearchEditorActionListener(ShopHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String keyword = textView.getText().toString().trim();
        ShopOrderListFragment orderList = activity.orderListFragment;
        if (orderList != null && orderList.viewPager != null) {
            orderList.searchInTab(orderList.viewPager.getCurrentItem(), keyword);
        }
        KeyboardUtil.hideKeyboard(activity, textView);
        return true;
    }
}
