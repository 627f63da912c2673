/*
 * Bottom-sheet dialog that shows a single non-cyclic picker wheel of bank entries inside
 * bank_container. The entries come from linkageItems, which must hold them before the dialog
 * starts. onStart hands that list to a OneWheelFragment config and forwards wheel selection
 * changes to CallbackDispatcher mode 22. The cancel and confirm buttons share
 * BankSelectedClickListener with modes 0 and 1, and IBankSelectedListener declares the callback
 * that takes a bank list and an index.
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

public class BankSelectedDialogFragment extends BaseDialogFragment {
    public OneWheelFragment wheelFragment;
    public int selectedPosition;
    public IBankSelectedListener listener;
    public static final int DEFAULT_VALUE = 0;

    public interface IBankSelectedListener {
        void onBankSelected(ArrayList<String> bankList, int index);
    }

    public ArrayList<LinkageDataBean> linkageItems = new ArrayList<>();
    public ArrayList<String> bankNames = new ArrayList<>();
    public ArrayList selectedItems = new ArrayList();

    @Override
    public final void onContentViewCreated(View contentView) {
        // DEFAULT_VALUE (0) and 1 are the two modes of one shared listener class, one for each
        // button.
        contentView.findViewById(R.id.cancel).setOnClickListener(new BankSelectedClickListener(this, DEFAULT_VALUE));
        contentView.findViewById(R.id.confirm).setOnClickListener(new BankSelectedClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cash_bank_selected;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (wheelFragment != null && wheelFragment.isAdded()) {
            return;
        }
        OneWheelFragment.Builder pickerBuilder = new OneWheelFragment.Builder();
        PickerConfig pickerConfig = pickerBuilder.config;
        pickerConfig.cyclic = false;
        // The list object itself goes into the config as the only wheel's data, so linkageItems
        // has to be filled before onStart runs.
        pickerConfig.wheelDataLists.add(linkageItems);
        pickerBuilder.config.defaultIndexes = new int[]{};
        pickerBuilder.config.onSelectChangedListener = new CallbackDispatcher(this, 22);

        OneWheelFragment fragment = new OneWheelFragment();
        // The fragment gets the same config object the builder filled, not a copy of it.
        fragment.pickerConfig = pickerBuilder.config;
        wheelFragment = fragment;
        // onStart runs every time the dialog returns to the foreground, so the wheel fragment is
        // only created and added to bank_container when none is added yet, as on each show.
        FragmentUtils.addFragment(getChildFragmentManager(), wheelFragment, R.id.bank_container);
    }
}
