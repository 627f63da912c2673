/*
 * Routes list item clicks and server failure reports from the classification screen into
 * ClassificationActivityNew. The action code given at construction picks the behaviour. One
 * instance can serve as the click listener for any of the four classification adapters and as a
 * view model failure observer. It holds no state beyond the activity and that code, so each branch
 * only calls into or reads fields of the activity.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;

public final class ClassificationCallback implements BaseViewModel.IServerFailureObserver, OneLevelClassificationAdapter.OnItemClickListener, TwoLevelClassificationAdapter.OnItemClickListener, ThreeLevelClassificationAdapter.OnItemClickListener, ThreeLevelClassificationDialogAdapter.OnItemClickListener {
    public final int action;
    public final ClassificationActivityNew activity;

    public ClassificationCallback(ClassificationActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Codes 8 and 9 come from the popup menus built in ClassificationClickListener. Code 8 is
        // set on the three-level popup adapter; code 9 is set on the one-level popup adapter and
        // takes the default branch.
        switch (action) {
            case 1:
                // Smooth-scrolls the one-level list to bring the tapped entry into view before
                // selecting it. A fresh RecyclerView.State is passed because the layout manager's
                // method requires one.
                activity.oneLevelLayoutManager.smoothScrollToPosition(activity.oneLevelCatalog, new RecyclerView.State(), position);
                activity.selectOneLevel(position);
                break;
            case 2:
                activity.selectTwoLevel(position);
                break;
            case 3:
                activity.scrollToCategory(position);
                break;
            case 8:
                activity.scrollToCategory(position);
                // firstPopup stays null until ClassificationClickListener case 4 first builds the
                // three-level popup.
                if (activity.firstPopup != null) {
                    activity.firstPopup.dismiss();
                }
                break;
            default:
                activity.selectOneLevel(position);
                if (activity.secondPopup != null) {
                    activity.secondPopup.dismiss();
                }
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable throwable, int errorCode, String errorMessage) {
        // Only code 0 shows the empty block and stops both the refresh and load-more indicators.
        // Code 4 shows a fixed no-network text and leaves the loading indicator as it is. Codes 5,
        // 6 and every other code, including 7 used for add-to-cart, hide loading and show the
        // server message.
        switch (action) {
            case 0:
                activity.emptyBlock.setVisibility(View.VISIBLE);
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
                break;
            case 4:
                activity.showToast(activity.getString(R.string.app_no_network_toast));
                break;
            case 5:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                break;
            case 6:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(errorMessage);
                break;
        }
    }
}
