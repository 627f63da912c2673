/*
 * Handles the sku picker's bottom-bar clicks. Each button first requires login through
 * CheckLoginUtil. It then records the pending action on the dialog, and for some buttons the
 * actionType too, before handing control to SkuPickDialog.checkStockAndProceed. A failed login
 * check does nothing.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBottomCliclListener;
import com.belnovia.belnovia.business.login.CheckLoginUtil;

class SkuPickDialog$1 implements TelsaTiaBottomCliclListener
{
    /**
     * Dialog whose pendingAction and actionType these clicks write; checkStockAndProceed reads
     * both back from it.
     */
    public final SkuPickDialog dialog;
    
    @Override
    public final void onConfirmClick() {
        // pendingAction 0 leaves actionType as it is. checkStockAndProceed only shows the address
        // prompt for a non-zero pendingAction, so this click always goes on to a stock request.
        if (CheckLoginUtil.checkLogin(this.dialog.getActivity())) {
            final SkuPickDialog dialog = this.dialog;
            dialog.pendingAction = 0;
            SkuPickDialog.checkStockAndProceed(dialog);
         
        }
    }
    @Override
    public final void onBuyAloneClick() {
        if (CheckLoginUtil.checkLogin(this.dialog.getActivity())) {
            final SkuPickDialog dialog = this.dialog;
            // actionType 2 later makes navigateToConfirmOrderPintuan send pintuan_type 1.
            dialog.actionType = 2;
            dialog.pendingAction = 1;
            SkuPickDialog.checkStockAndProceed(dialog);
        
        }
    }
    @Override
    public final void onBuyGroupClick() {
        if (CheckLoginUtil.checkLogin(this.dialog.getActivity())) {
            final SkuPickDialog dialog = this.dialog;
            // Tracking runs before the stock check and only when sensorEnabled is set. actionType
            // -1 tracks confirm-to-bag, 0 or 1 tracks buy-now, and any other value tracks nothing.
            // Tracking exceptions are printed and swallowed, so the stock check still runs.
            if (dialog.sensorEnabled) {
                final int actionType = dialog.actionType;
                if (actionType == -1) {
                    final GoodsDetailSensorDataHelper instance = GoodsDetailSensorDataHelper.getInstance();
                    final int hashCode = dialog.getActivity().hashCode();
                    final long quantity = dialog.quantity;
                    try {
                        Logger.d("ConfirmToBag hashCode-> " + hashCode);
                        instance.getMotion(hashCode).trackConfirmToBag(quantity);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else if (actionType == 1 || actionType == 0) {
                    final GoodsDetailSensorDataHelper instance2 = GoodsDetailSensorDataHelper.getInstance();
                    final int hashCode2 = dialog.getActivity().hashCode();
                    final long quantity2 = dialog.quantity;
                    try {
                        Logger.d("ConfirmBuyNow hashCode-> " + hashCode2);
                        instance2.getMotion(hashCode2).trackConfirmBuyNow(quantity2);
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            final SkuPickDialog dialog2 = this.dialog;
            // pendingAction 2 marks the group action; actionType keeps its earlier value.
            dialog2.pendingAction = 2;
            SkuPickDialog.checkStockAndProceed(dialog2);
            
        }
    }
    @Override
    public final void onDepositClick() {
        if (CheckLoginUtil.checkLogin(this.dialog.getActivity())) {
            final SkuPickDialog dialog = this.dialog;
            // Deposit shares pendingAction 1 with buy-alone and no-stock; only actionType 4 tells
            // it apart.
            dialog.actionType = 4;
            dialog.pendingAction = 1;
            SkuPickDialog.checkStockAndProceed(dialog);
          
        }
    }
    @Override
    public final void onNoStockClick() {
        if (CheckLoginUtil.checkLogin(this.dialog.getActivity())) {
            final SkuPickDialog dialog = this.dialog;
            dialog.actionType = 1;
            dialog.pendingAction = 1;
            SkuPickDialog.checkStockAndProceed(dialog);
        
        }
    }
    
    public SkuPickDialog$1(final SkuPickDialog dialog) {
        this.dialog = dialog;
    }
}
