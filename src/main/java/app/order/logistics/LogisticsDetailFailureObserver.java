/*
 * Failure callback for the logistics-detail screen's server requests. It swaps the screen's main
 * content for the no-data layout, hides the common loading indicator and shows the server's
 * message as a toast.
 */
package app.order.logistics;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailActivity;

public final class LogisticsDetailFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int kind;
    public final OrderLogisticsDetailActivity activity;

    public LogisticsDetailFailureObserver(OrderLogisticsDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable exception, int code, String message) {
        // Both branches run the same steps, so the outcome is the same for every kind.
        switch (this.kind) {
            case 0: {
                OrderLogisticsDetailActivity activity = this.activity;
                // Only one of the two layouts shows.
                activity.rootLayout.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                // The loading indicator is hidden here so that a failed request does not leave it
                // spinning over the no-data layout.
                activity.hideCommonLoading();
                // The message passed to onFailure2 is shown as given.
                activity.showToast(message);
                break;
            }
            default: {
                OrderLogisticsDetailActivity activity = this.activity;
                activity.rootLayout.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            }
        }
    }
}
