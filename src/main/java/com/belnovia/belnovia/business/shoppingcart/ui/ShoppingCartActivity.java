/*
 * Hosts the cart screen opened through the "/view/cart" route. reloadData places one
 * ShoppingCartFragment into fl_app_shopping_cart, and the activity then works directly on that
 * fragment's public fields. An address chosen on a screen launched with request code 1 comes back
 * through onActivityResult. That method writes the address text and the province and district ids
 * into the fragment and its list form, then refreshes the cart. A back press posts on the
 * "shopping_cart_back" bus channel before finishing.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 购物车Activity
 */
@Route(path = "/view/cart")
public class ShoppingCartActivity extends AppBaseActivity {

    /**
     * Kept across reloadData calls so the fragment is added once and later only shown;
     * onActivityResult leaves it alone while it is null.
     */
    public ShoppingCartFragment fragment;

    /**
     * Returns no title resource and no title bar view; the fragment binds its own title bar views.
     */
    @Override
    public final int getTitleResId() {
        return 0;
    }
    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_shopping_cart;
    }

    @Override
    public final void reloadData() {
        StatusBarCompat.setTransparentStatusBar(this,false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first call creates and adds the fragment, and later calls reset its arguments and
        // show it, so repeated reloads never stack a second copy. The from-key value 1 makes the
        // fragment show its back icon.
        if (fragment == null) {
            fragment = new ShoppingCartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("shopping_cart_from_key", 1);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl_app_shopping_cart, fragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("shopping_cart_from_key", 1);
            fragment.setArguments(bundle);
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                MyAddressBean.AddressListBean addressBean = (MyAddressBean.AddressListBean) data.getSerializableExtra("address_bean_key");
                if (fragment != null) {
                    String address = addressBean.getAddress();
                    long provinceId = addressBean.getProvinceId();
                    long districtId = addressBean.getDistrictId();
                    // addressChanged is set and the ids go into the form the fragment loads with,
                    // so the refreshCart that follows uses the chosen address.
                    fragment.addressChanged = true;
                    fragment.addressInfoView.setText("配送至：" + address);
                    fragment.cartListForm.setProvince(provinceId);
                    fragment.cartListForm.setDistrict(districtId);
                    fragment.refreshCart();
                }
            } else {
                if (fragment != null) {
                    fragment.addressViewModel.loadAddressList(new ShoppingCartCallback(fragment, 6));
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Listeners on this channel are told before finish; returning true consumes the key so
            // the default back handling does not also run.
            LiveEventBus.get("shopping_cart_back").post("");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
