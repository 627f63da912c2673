package androidx.navigation;

import android.view.View;

import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListBean;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.ActivitiesListAdapter;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * The app's merged click listener of list rows; kind picks the row type. Kind 29 opens the page of
 * a member activity row: the jump url of its first market entry.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public RowClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 29: {
                ActivitiesListAdapter adapter = (ActivitiesListAdapter) target;
                MemberActivitiesListBean.MarketBean market = adapter.activities.get(position).getMarketList().get(0);
                ActivityJumpProxy.startActivityByUrl(adapter.activity, market.getJumpUrl(), "");
                return;
            }
            default:
                return;
        }
    }
}
