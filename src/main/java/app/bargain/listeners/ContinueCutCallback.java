/*
 * One object serves as server-failure observer, tips-dialog listener and share-result listener for
 * the continue-cut screen, and kind picks the failure handling. Each path answers by calling the
 * activity's toast, loading or navigation methods.
 */
package app.bargain.listeners;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.business.bargain.mine.ui.BargainTipsDialog;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;

/**
 * 合并回调 callback lambda 表达式生成的合成类
 */
public final class ContinueCutCallback implements
        BaseViewModel.IServerFailureObserver,
        BargainTipsDialog.OnClickTipsListener,
        ShareResultListener {
    public final int kind;
    public final ContinueCutPriceActivity activity;

    public ContinueCutCallback(ContinueCutPriceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable err, int code, String message) {
        // Kinds 0 and 1 only show the server message; every other kind, such as 2, also hides the
        // common loading indicator first.
        switch (kind) {
            case 0:
                activity.showToast(message);
                break;
            case 1:
                activity.showToast(message);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
        }
    }

    @Override
    public final void onResult(int code, String message) {
        // Kind 4 and every other kind behave the same, showing the share result's message as a
        // toast.
        switch (kind) {
            case 4:
                activity.showToast(message);
                break;
            default:
                activity.showToast(message);
                break;
        }
    }

    /**
     * Kind is ignored here; only the exact string "0.00" counts as zero, so "12.50" leads to
     * shareGoods while "" or "0.00" leads to navigateToConfirmOrder.
     */
    @Override
    public final void onTipsClick(String amount) {
        // With a cut price already set the bargain continues, otherwise the first cut starts
        if (!TextUtils.isEmpty(amount) && !"0.00".equals(amount)) {
            activity.shareGoods();
        } else {
            activity.navigateToConfirmOrder();
        }
    }
}
