package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Views of the gas card top-up order: the account, card, amount and state, and the write button.
 */
public final class AppActivityIcStoreDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SuperButton btnNfcWriteTable;

    @NonNull
    public final LinearLayout llStenoCode;

    @NonNull
    public final AppCompatTextView tvBottomTips;

    @NonNull
    public final AppCompatTextView tvCardCode;

    @NonNull
    public final AppCompatTextView tvSavePrice;

    @NonNull
    public final AppCompatTextView tvSaveStock;

    @NonNull
    public final AppCompatTextView tvStatue;

    @NonNull
    public final AppCompatTextView tvStenoCode;

    @NonNull
    public final AppCompatTextView tvSubsAddress;

    @NonNull
    public final AppCompatTextView tvSubsCode;

    @NonNull
    public final AppCompatTextView tvSubsName;

    @NonNull
    public final AppCompatTextView tvUnusualExplain;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppActivityIcStoreDetailBinding(@NonNull LinearLayout rootView,
                                           @NonNull SuperButton btnNfcWriteTable,
                                           @NonNull LinearLayout llStenoCode,
                                           @NonNull AppCompatTextView tvBottomTips,
                                           @NonNull AppCompatTextView tvCardCode,
                                           @NonNull AppCompatTextView tvSavePrice,
                                           @NonNull AppCompatTextView tvSaveStock,
                                           @NonNull AppCompatTextView tvStatue,
                                           @NonNull AppCompatTextView tvStenoCode,
                                           @NonNull AppCompatTextView tvSubsAddress,
                                           @NonNull AppCompatTextView tvSubsCode,
                                           @NonNull AppCompatTextView tvSubsName,
                                           @NonNull AppCompatTextView tvUnusualExplain) {
        this.rootView = rootView;
        this.btnNfcWriteTable = btnNfcWriteTable;
        this.llStenoCode = llStenoCode;
        this.tvBottomTips = tvBottomTips;
        this.tvCardCode = tvCardCode;
        this.tvSavePrice = tvSavePrice;
        this.tvSaveStock = tvSaveStock;
        this.tvStatue = tvStatue;
        this.tvStenoCode = tvStenoCode;
        this.tvSubsAddress = tvSubsAddress;
        this.tvSubsCode = tvSubsCode;
        this.tvSubsName = tvSubsName;
        this.tvUnusualExplain = tvUnusualExplain;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
