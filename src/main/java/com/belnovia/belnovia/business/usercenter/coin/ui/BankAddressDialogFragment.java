/*
 * Bottom-anchored dialog that hosts a linked two-wheel picker for choosing the province and city
 * of a bank branch. The caller fills linkageDataList before the dialog starts; each onStart builds
 * a fresh picker config from that list and swaps a new TwoWheelFragment into the address
 * container. The cancel and confirm buttons each get their own BankAddressClickListener tagged
 * with a distinct integer, and wheel changes go to a CallbackDispatcher bound to this dialog.
 * selectedProvince, selectedCity and selectedListener are public fields that no code here writes.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.Gravity;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;

import java.util.ArrayList;

import unnamed.CallbackDispatcher;

/**
 * 开户行地址选择弹窗
 */

public class BankAddressDialogFragment extends BaseDialogFragment {
    public TwoWheelFragment twoWheelFragment;
    public String selectedProvince;
    public String selectedCity;
    public IBankAddressSelectedListener selectedListener;
    /**
     * Starts as an empty list, so onStart can always pass it to the config. The config is given
     * this same reference, not a copy, so the data should be in place before onStart runs.
     */
    public ArrayList<LinkageDataBean> linkageDataList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cash_bank_address;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        contentView.findViewById(R.id.cancel).setOnClickListener(new BankAddressClickListener(this, 0));
        contentView.findViewById(R.id.confirm).setOnClickListener(new BankAddressClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the builder's default config is kept; the builder is dropped and the config is set
        // on the fragment directly at the next steps.
        PickerConfig config = new TwoWheelFragment.Builder().config;
        config.cyclic = false;
        config.linkage = true;
        config.linkageDataList = linkageDataList; // 设置数据源
        config.defaultIndexes = new int[0];
        config.onSelectChangedListener = new CallbackDispatcher(this, 21);
        // onStart runs each time the dialog becomes visible, so a new picker is built every time
        // and picks up the list's current contents.
        TwoWheelFragment fragment = new TwoWheelFragment();
        fragment.pickerConfig = config;
        twoWheelFragment = fragment;
        // Put in place of any earlier picker through the child fragment manager, so the picker
        // lives inside this dialog's address_container and follows the dialog's lifecycle.
        FragmentUtils.replace(getChildFragmentManager(), R.id.address_container, twoWheelFragment);
    }

    /**
     * 外围回调
     */
    public interface IBankAddressSelectedListener {
         void onAddressSelected(String province, String city);
    }
}
