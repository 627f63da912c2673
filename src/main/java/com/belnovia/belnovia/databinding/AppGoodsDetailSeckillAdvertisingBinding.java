package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Views of the promotion strip on the goods detail: flash sale price and countdown, group buy, deposit pre-sale and their remind buttons.
 */
public final class AppGoodsDetailSeckillAdvertisingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clDepositPreSell;

    @NonNull
    public final CountdownView countDown;

    @NonNull
    public final CountdownView depositPreSellCountDown;

    @NonNull
    public final CountdownView groupCountDown;

    @NonNull
    public final IconFontTextView groupRemindIcon;

    @NonNull
    public final AppCompatImageView ivDepositPreSellBgImg;

    @NonNull
    public final LinearLayout llDepositPreSellCountDownContainer;

    @NonNull
    public final RelativeLayout preContainer;

    @NonNull
    public final ConstraintLayoutShape preSaleContainer;

    @NonNull
    public final TextView price;

    @NonNull
    public final IconFontTextView remindIcon;

    @NonNull
    public final RelativeLayout remindMe;

    @NonNull
    public final TextView remindText;

    @NonNull
    public final RelativeLayoutShape rlGroupContainer;

    @NonNull
    public final RelativeLayout rlGroupRemindMe;

    @NonNull
    public final RelativeLayout rlGroupStartContainer;

    @NonNull
    public final ImageView startBg;

    @NonNull
    public final RelativeLayout startContainer;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView tvDepositPreSaleActivityTitle;

    @NonNull
    public final SuperButton tvEndDay;

    @NonNull
    public final TextView tvGroupFollowNum;

    @NonNull
    public final TextView tvGroupMinPrice;

    @NonNull
    public final TextView tvGroupRemindText;

    @NonNull
    public final TextView tvGroupStartTime;

    @NonNull
    public final TextView tvLinePrice;

    @NonNull
    public final TextView tvPrePrice;

    /**
     * Views in the order the screen's own lookup passes them; each is stored as given.
     */
    public AppGoodsDetailSeckillAdvertisingBinding(@NonNull FrameLayout rootView,
                                                   @NonNull ConstraintLayout clDepositPreSell,
                                                   @NonNull CountdownView countDown,
                                                   @NonNull CountdownView depositPreSellCountDown,
                                                   @NonNull CountdownView groupCountDown,
                                                   @NonNull IconFontTextView groupRemindIcon,
                                                   @NonNull AppCompatImageView ivDepositPreSellBgImg,
                                                   @NonNull LinearLayout llDepositPreSellCountDownContainer,
                                                   @NonNull RelativeLayout preContainer,
                                                   @NonNull ConstraintLayoutShape preSaleContainer,
                                                   @NonNull TextView price,
                                                   @NonNull IconFontTextView remindIcon,
                                                   @NonNull RelativeLayout remindMe,
                                                   @NonNull TextView remindText,
                                                   @NonNull RelativeLayoutShape rlGroupContainer,
                                                   @NonNull RelativeLayout rlGroupRemindMe,
                                                   @NonNull RelativeLayout rlGroupStartContainer,
                                                   @NonNull ImageView startBg,
                                                   @NonNull RelativeLayout startContainer,
                                                   @NonNull TextView startTime,
                                                   @NonNull TextView tvDepositPreSaleActivityTitle,
                                                   @NonNull SuperButton tvEndDay,
                                                   @NonNull TextView tvGroupFollowNum,
                                                   @NonNull TextView tvGroupMinPrice,
                                                   @NonNull TextView tvGroupRemindText,
                                                   @NonNull TextView tvGroupStartTime,
                                                   @NonNull TextView tvLinePrice,
                                                   @NonNull TextView tvPrePrice) {
        this.rootView = rootView;
        this.clDepositPreSell = clDepositPreSell;
        this.countDown = countDown;
        this.depositPreSellCountDown = depositPreSellCountDown;
        this.groupCountDown = groupCountDown;
        this.groupRemindIcon = groupRemindIcon;
        this.ivDepositPreSellBgImg = ivDepositPreSellBgImg;
        this.llDepositPreSellCountDownContainer = llDepositPreSellCountDownContainer;
        this.preContainer = preContainer;
        this.preSaleContainer = preSaleContainer;
        this.price = price;
        this.remindIcon = remindIcon;
        this.remindMe = remindMe;
        this.remindText = remindText;
        this.rlGroupContainer = rlGroupContainer;
        this.rlGroupRemindMe = rlGroupRemindMe;
        this.rlGroupStartContainer = rlGroupStartContainer;
        this.startBg = startBg;
        this.startContainer = startContainer;
        this.startTime = startTime;
        this.tvDepositPreSaleActivityTitle = tvDepositPreSaleActivityTitle;
        this.tvEndDay = tvEndDay;
        this.tvGroupFollowNum = tvGroupFollowNum;
        this.tvGroupMinPrice = tvGroupMinPrice;
        this.tvGroupRemindText = tvGroupRemindText;
        this.tvGroupStartTime = tvGroupStartTime;
        this.tvLinePrice = tvLinePrice;
        this.tvPrePrice = tvPrePrice;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
