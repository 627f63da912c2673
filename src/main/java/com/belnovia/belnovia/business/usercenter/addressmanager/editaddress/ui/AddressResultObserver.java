/*
 * Success callback for the LiveData results of EditAddressActivity's requests. The type code from
 * the activity picks the follow-up: 0 delete, 1 modify from the address-selection page, 2 modify,
 * and anything else add. Each branch hides loading, toasts a success string, sets RESULT_OK and
 * finishes the page. Delete also broadcasts the removed id, and type 1 hands the edited address
 * back to the caller.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.AddressIdEventBean;

/**
 * 地址编辑结果回调
 */
public final class AddressResultObserver<T> implements Observer<T> {

    public final int type;

    public final EditAddressActivity activity;

    public AddressResultObserver(EditAddressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(T t) {
        switch (type) {
            case 0:
                //删除地址
                activity.hideCommonLoading();
                activity.showToast(activity.getResources().getString(R.string.address_delete_address_success));

                // Posts the deleted address id on the edit_address_delete event channel so screens
                // listening there can react. editAddressBean is set whenever delete is reachable,
                // because the delete button appears only in edit mode.
                AddressIdEventBean addressIdEventBean = new AddressIdEventBean();
                addressIdEventBean.setAddressId(activity.editAddressBean.getAddressId());
                LiveEventBus.get("edit_address_delete").post(addressIdEventBean);

                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 1:
                //地址选择页面修改
                activity.hideCommonLoading();
                activity.showToast(activity.getResources().getString(R.string.address_edit_address_success));
                Intent intent = new Intent();
                // Copies the trimmed inputs into the bean before returning it, so the calling page
                // receives the edited name, phone and detail in the edit_address_bean_key extra.
                activity.editAddressBean.setName(activity.receiverNameInput.getEditTextContent().trim());
                activity.editAddressBean.setMobile(activity.receiverPhoneInput.getEditTextContent().trim());
                activity.editAddressBean.setAddress(activity.detailAddressInput.getText().toString().trim());
                intent.putExtra("edit_address_bean_key", activity.editAddressBean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 2:
                //修改地址
                activity.hideCommonLoading();
                activity.showToast(activity.getResources().getString(R.string.address_edit_address_success));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                //新增地址
                activity.hideCommonLoading();
                activity.showToast(activity.getResources().getString(R.string.address_add_address_success));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }
}
