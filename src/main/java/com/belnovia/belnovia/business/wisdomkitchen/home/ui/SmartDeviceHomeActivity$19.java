/*
 * Handles taps in the home-list popup. The last position opens the family list page for the
 * current tuyaHomeId. Any other row that names a different home switches the activity to it.
 * Status listening is removed from the old home, the row's role, share flag and ids are copied in
 * and saved, and then the home detail or the home list is reloaded. Tapping the home already
 * selected changes nothing, and the popup is closed in every case.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class SmartDeviceHomeActivity$19 implements BaseQuickAdapter.OnItemChildClickListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$19(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        // The last position is not read from kitchenHomeList; it is the entry that leads to the
        // family list page.
        if (n == baseQuickAdapter.getItemCount() - 1) {
            ActivityJumpProxy.startActivityByUrl(this.activity, "belnovia://view/familyListPage?tuyaUid=" + this.activity.tuyaHomeId, "");
        }
        else if (!((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getHomeId().equals(this.activity.kitchenHomeId)) {
            // The old home's status listener must be removed before tuyaHomeId is replaced, or its
            // events would keep reloading. An id of 0 means no SDK home was registered, so there
            // is nothing to remove.
            if (this.activity.tuyaHomeId.longValue() != 0L) {
                ThingHomeSdk.newHomeInstance(this.activity.tuyaHomeId).unRegisterHomeStatusListener(this.activity.homeStatusListener);
            }
            SmartDeviceHomeActivity.userRole = ((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getUserRole();
            this.activity.isShared = ((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getIsShare();
            // All four values come from the same row n, so role, share flag and both ids always
            // describe one home.
            this.activity.tuyaHomeId = ((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getTyHomeId();
            this.activity.kitchenHomeId = ((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getHomeId();
            // A row without an SDK home id stores 0, which loadHomeDetail, addScene and the checks
            // below read as no SDK home.
            if (this.activity.tuyaHomeId == null) {
                this.activity.tuyaHomeId = 0L;
            }
            // For isShared 1 the shared marker is appended to the name, the same way setHomeName
            // does it.
            if (this.activity.isShared == 1) {
                this.activity.homeNameView.setText(((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getHomeName() + "(共享)");
            }
            else {
                this.activity.homeNameView.setText(((KitchenHomeListBean.KitchenHomeBean) this.activity.kitchenHomeList.get(n)).getHomeName());
            }
            // Giving the adapter the new id lets it mark the selected row the next time the list
            // is drawn.
            this.activity.homeListAdapter.currentHomeId = this.activity.kitchenHomeId;
            // These three keys are the ones onCreate reads back, so the selection survives a
            // restart of the screen.
            SharedPreferencesHelper.getInstance(this.activity).putInt("kitchen_home_user_role_key", SmartDeviceHomeActivity.userRole);
            SharedPreferencesHelper.getInstance(this.activity).putLong("tuya_home_id_key", this.activity.tuyaHomeId);
            SharedPreferencesHelper.getInstance(this.activity).putString("kitchen_home_id_key", this.activity.kitchenHomeId);
            // Role 1 cannot add devices or scenes.
            if (SmartDeviceHomeActivity.userRole == 1) {
                this.activity.addMenuButtonImage.setVisibility(View.GONE);
            }
            else {
                this.activity.addMenuButtonImage.setVisibility(View.VISIBLE);
            }
            // With an SDK home, an empty tuyaUserId triggers a login instead of a detail load,
            // because the detail needs a logged-in user. With id 0, only the kitchen home list is
            // refreshed.
            if (this.activity.tuyaHomeId > 0L) {
                if (TextUtils.isEmpty(this.activity.tuyaUserId)) {
                    SmartHomeTuYaLogin.loginTuYa(this.activity);
                }
                else {
                    this.activity.loadHomeDetail(this.activity.tuyaHomeId);
                }
            }
            else {
                this.activity.refreshHomeList();
            }
        }
        PopupWindow popup = this.activity.homeListPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
