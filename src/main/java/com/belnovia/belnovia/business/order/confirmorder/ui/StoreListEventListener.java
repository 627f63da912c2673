/*
 * Serves StoreListActivity as both its server failure observer and the store list's child click
 * handler. A failure hides the loading indicator and shows the server message, whatever the action
 * code. A tap on a store row makes that store the only selected one in storeList and redraws the
 * list.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;

public final class StoreListEventListener implements BaseViewModel.IServerFailureObserver, BaseQuickAdapter.OnItemChildClickListener {

    public final StoreListActivity activity;
    public final int action;

    public StoreListEventListener(StoreListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (action) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cl_store_list_item) {
            // selectedStore is replaced on every tap of a row, even when the tapped store is
            // already selected.
            activity.selectedStore = (StoreListBean.ListBean) adapter.q.get(position);
            // Only a store that is not yet selected changes the selection
            if (activity.selectedStore.getSelected() == 0) {
                // Stores are matched by id, so every entry sharing the tapped id is marked 1 and
                // all others 0.
                for (int index = 0; index < activity.storeList.size(); index++) {
                    if (activity.storeList.get(index).getId() == activity.selectedStore.getId()) {
                        activity.storeList.get(index).setSelected(1);
                    } else {
                        activity.storeList.get(index).setSelected(0);
                    }
                }
                activity.storeListAdapter.setNewData(activity.storeList);
            }
        }
    }
}
