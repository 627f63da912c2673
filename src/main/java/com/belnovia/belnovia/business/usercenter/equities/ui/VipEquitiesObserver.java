/*
 * One observer class serves both LiveData streams of VipEquitiesActivity, and caseIndex chooses
 * how to read the value. Case 0 takes the info bean: it stores the user level on the activity and
 * adapter, shows the bottom button with share or upgrade text, then requests the first goods page.
 * Any other case takes the goods page: it hides loading and refills the adapter. Goods are
 * therefore requested only after info arrives, so userLevel is already set when items bind.
 */
package com.belnovia.belnovia.business.usercenter.equities.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.equities.model.ReqVipEquitiesGoodsListForm;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesGoodsListBean;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesInfoBean;

public final class VipEquitiesObserver implements Observer {
    public final int caseIndex;
    public final VipEquitiesActivity activity;
    public VipEquitiesObserver(VipEquitiesActivity activity, int caseIndex){
        this.caseIndex=caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (caseIndex){
            case 0:{
                VipEquitiesInfoBean bean = (VipEquitiesInfoBean) o;
                activity.userLevel = bean.getUserLevel();
                activity.adapter.userLevel = activity.userLevel;
                //set button text style,if userLevel >1 set share , else set buy
                activity.bottomButton.setVisibility(View.VISIBLE);
                if(activity.userLevel > 1){
                    activity.bottomButton.setText(activity.getString(R.string.vip_equities_bottom_text_share));
                }else{
                    activity.bottomButton.setText(activity.getString(R.string.vip_equities_bottom_text_up_vip));
                }
                ReqVipEquitiesGoodsListForm form = new ReqVipEquitiesGoodsListForm();
                // The request is fixed at activity type vip, page 1 and 20 items. Nothing here
                // asks for a later page.
                form.setActivityType("vip");
                form.setPage(1);
                form.setPageSize(20);
                activity.viewModel.loadGoodsList(form, new VipEquitiesFailureObserver(activity, 0));
                break;
            }
            default:{
                VipEquitiesGoodsListBean bean = (VipEquitiesGoodsListBean)o;
                activity.hideCommonLoading();
                // Clear and then addAll replace the contents in place, so the adapter keeps its
                // own list object.
                activity.adapter.goodsList.clear();
                activity.adapter.goodsList.addAll(bean.getList());
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
