package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Views of the gas card top-up screen: the card and meter state, the steps and the buttons after writing.
 */
public final class AppActivityIcStoreBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SuperButton btnIcStoreBackHome;

    @NonNull
    public final SuperButton btnIcStoreContinuePay;

    @NonNull
    public final AppCompatImageView ivIcStoreTitleImage;

    @NonNull
    public final LinearLayoutCompat llIcStoreBottomButton;

    @NonNull
    public final AppCompatTextView tvIcStoreAccountAddress;

    @NonNull
    public final AppCompatTextView tvIcStoreAccountName;

    @NonNull
    public final AppCompatTextView tvIcStoreAccountNumber;

    @NonNull
    public final AppCompatTextView tvIcStoreCardNumber;

    @NonNull
    public final AppCompatTextView tvIcStoreMeterWarn;

    @NonNull
    public final AppCompatTextView tvIcStoreMeterWarnDec;

    @NonNull
    public final AppCompatTextView tvIcStoreMeterWarnTime;

    @NonNull
    public final AppCompatTextView tvIcStorePayCompany;

    @NonNull
    public final AppCompatTextView tvIcStorePrice;

    @NonNull
    public final AppCompatTextView tvIcStorePriceDec;

    @NonNull
    public final AppCompatTextView tvIcStoreReminderText;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppActivityIcStoreBinding(@NonNull NestedScrollView rootView,
                                     @NonNull SuperButton btnIcStoreBackHome,
                                     @NonNull SuperButton btnIcStoreContinuePay,
                                     @NonNull AppCompatImageView ivIcStoreTitleImage,
                                     @NonNull LinearLayoutCompat llIcStoreBottomButton,
                                     @NonNull AppCompatTextView tvIcStoreAccountAddress,
                                     @NonNull AppCompatTextView tvIcStoreAccountName,
                                     @NonNull AppCompatTextView tvIcStoreAccountNumber,
                                     @NonNull AppCompatTextView tvIcStoreCardNumber,
                                     @NonNull AppCompatTextView tvIcStoreMeterWarn,
                                     @NonNull AppCompatTextView tvIcStoreMeterWarnDec,
                                     @NonNull AppCompatTextView tvIcStoreMeterWarnTime,
                                     @NonNull AppCompatTextView tvIcStorePayCompany,
                                     @NonNull AppCompatTextView tvIcStorePrice,
                                     @NonNull AppCompatTextView tvIcStorePriceDec,
                                     @NonNull AppCompatTextView tvIcStoreReminderText) {
        this.rootView = rootView;
        this.btnIcStoreBackHome = btnIcStoreBackHome;
        this.btnIcStoreContinuePay = btnIcStoreContinuePay;
        this.ivIcStoreTitleImage = ivIcStoreTitleImage;
        this.llIcStoreBottomButton = llIcStoreBottomButton;
        this.tvIcStoreAccountAddress = tvIcStoreAccountAddress;
        this.tvIcStoreAccountName = tvIcStoreAccountName;
        this.tvIcStoreAccountNumber = tvIcStoreAccountNumber;
        this.tvIcStoreCardNumber = tvIcStoreCardNumber;
        this.tvIcStoreMeterWarn = tvIcStoreMeterWarn;
        this.tvIcStoreMeterWarnDec = tvIcStoreMeterWarnDec;
        this.tvIcStoreMeterWarnTime = tvIcStoreMeterWarnTime;
        this.tvIcStorePayCompany = tvIcStorePayCompany;
        this.tvIcStorePrice = tvIcStorePrice;
        this.tvIcStorePriceDec = tvIcStorePriceDec;
        this.tvIcStoreReminderText = tvIcStoreReminderText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
