/*
 * Bundles references to the views of one layout so callers reach each widget through a named
 * field. All eighty-two references arrive through a single constructor and are stored in final
 * fields, so a binding's views never change after construction. The constructor does no lookup of
 * its own: whoever creates the binding must already hold every view and pass them in the declared
 * order. getRoot hands back the LinearLayout given as the first argument, the view a screen would
 * install as its content.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class AppActivityOrderDetailBinding implements ViewBinding {

    /**
     * Root layout returned by {@link #getRoot()}.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, so callers get the base View API such as visibility and layout params
     * and must cast for anything more specific.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Second plain View in the declared order; keep it directly after bottomDivider, since
     * constructor parameters are positional and both share the View type.
     */
    @NonNull
    public final View bottomSpacer;

    /**
     * SuperButton comes from the com.aldetec common widgets package; six more fields of this type
     * are declared further down, after the text views.
     */
    @NonNull
    public final SuperButton cancelButton;

    /**
     * First of seven consecutive ConstraintLayout fields ending at paymentInfoLayout; because
     * their constructor parameters share one type, swapping any two arguments still compiles and
     * only shows up on screen.
     */
    @NonNull
    public final ConstraintLayout addressLayout;

    @NonNull
    public final ConstraintLayout remarkLayout;

    @NonNull
    public final ConstraintLayout productLayout;

    @NonNull
    public final ConstraintLayout invoiceLayout;

    @NonNull
    public final ConstraintLayout logisticsLayout;

    @NonNull
    public final ConstraintLayout couponLayout;

    @NonNull
    public final ConstraintLayout paymentInfoLayout;

    /**
     * The only field of type IconFontTextView, a widget from the common widgets package that the
     * binding stores without configuring.
     */
    @NonNull
    public final IconFontTextView statusIcon;

    /**
     * rightArrowImage and leftArrowImage are both AppCompatImageView and are passed next to each
     * other, so the constructor cannot detect if they are given in reverse.
     */
    @NonNull
    public final AppCompatImageView rightArrowImage;

    @NonNull
    public final AppCompatImageView leftArrowImage;

    /**
     * actionLayout, infoLayout and titleLayout join rootView and serviceLayout as the five
     * LinearLayout fields; only rootView is what getRoot returns.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * callLayout and goodsListContainer use the AppCompat LinearLayoutCompat, which extends
     * ViewGroup rather than the platform LinearLayout, so the two groups cannot stand in for each
     * other as constructor arguments.
     */
    @NonNull
    public final LinearLayoutCompat callLayout;

    @NonNull
    public final LinearLayoutCompat goodsListContainer;

    /**
     * First of four RelativeLayout fields; bottomBarLayout, contactLayout and shopLayout are
     * consecutive, while paymentLayout comes later, after serviceLayout.
     */
    @NonNull
    public final RelativeLayout bottomBarLayout;

    @NonNull
    public final RelativeLayout contactLayout;

    @NonNull
    public final RelativeLayout shopLayout;

    /**
     * Only the RecyclerView reference is held; no adapter or layout manager is attached in this
     * class, so whatever uses the binding must set them before items appear.
     */
    @NonNull
    public final RecyclerView serviceRecyclerView;

    /**
     * Sits between serviceRecyclerView and paymentLayout in the field list, the parameter list and
     * the assignments, so moving it means moving all three together.
     */
    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final RelativeLayout paymentLayout;

    /**
     * Second RecyclerView; like serviceRecyclerView it arrives without an adapter, and since the
     * two share a type their constructor arguments can be swapped unnoticed.
     */
    @NonNull
    public final RecyclerView goodsRecyclerView;

    /**
     * CountdownView comes from the common widgets countdown package; payCountdown and
     * receiveCountdown are the only two such fields and are passed consecutively.
     */
    @NonNull
    public final CountdownView payCountdown;

    @NonNull
    public final CountdownView receiveCountdown;

    /**
     * Starts a run of twenty-five consecutive AppCompatTextView fields ending at receiverNameText;
     * within this run any two constructor arguments can be exchanged without a compile error.
     */
    @NonNull
    public final AppCompatTextView actualPriceText;

    @NonNull
    public final AppCompatTextView moreText;

    @NonNull
    public final AppCompatTextView helpText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView orderTimeText;

    @NonNull
    public final AppCompatTextView feeLabelText;

    @NonNull
    public final AppCompatTextView goodsCountText;

    @NonNull
    public final AppCompatTextView orderNumberText;

    @NonNull
    public final AppCompatTextView logisticsCompanyText;

    @NonNull
    public final AppCompatTextView invoiceTypeText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView sellerLabelText;

    @NonNull
    public final AppCompatTextView couponText;

    @NonNull
    public final AppCompatTextView pointsText;

    @NonNull
    public final AppCompatTextView invoiceTitleText;

    @NonNull
    public final AppCompatTextView copyTrackingText;

    @NonNull
    public final AppCompatTextView buyerLabelText;

    @NonNull
    public final AppCompatTextView pointsAmountText;

    @NonNull
    public final AppCompatTextView viewLogisticsText;

    @NonNull
    public final AppCompatTextView goodsSubtotalText;

    @NonNull
    public final AppCompatTextView trackingNumberText;

    @NonNull
    public final AppCompatTextView logisticsTimeText;

    @NonNull
    public final AppCompatTextView copyOrderText;

    @NonNull
    public final AppCompatTextView goodsPriceText;

    @NonNull
    public final AppCompatTextView receiverNameText;

    /**
     * addressNoteText and remarkText are typed as plain TextView; since AppCompatTextView extends
     * TextView, an AppCompatTextView could be passed here, but not the other way round.
     */
    @NonNull
    public final TextView addressNoteText;

    @NonNull
    public final TextView remarkText;

    /**
     * Starts six consecutive SuperButton fields through confirmButton; together with cancelButton
     * the binding holds seven buttons of this type.
     */
    @NonNull
    public final SuperButton primaryButton;

    @NonNull
    public final SuperButton evaluateButton;

    @NonNull
    public final SuperButton refundButton;

    @NonNull
    public final SuperButton contactServiceButton;

    @NonNull
    public final SuperButton payButton;

    @NonNull
    public final SuperButton confirmButton;

    /**
     * Three plain TextView fields in a row; the same swapped-argument caveat applies as for the
     * AppCompatTextView runs.
     */
    @NonNull
    public final TextView deliveryTimeText;

    @NonNull
    public final TextView deliveryNoteText;

    @NonNull
    public final TextView statusText;

    /**
     * Begins a run of four AppCompatTextView fields from receiverPhoneText to goodsNameText,
     * passed consecutively in the constructor.
     */
    @NonNull
    public final AppCompatTextView receiverPhoneText;

    /**
     * Unlike its neighbours it lacks the Text suffix, yet it is still an AppCompatTextView passed
     * in its declared slot between receiverPhoneText and discountLabelText.
     */
    @NonNull
    public final AppCompatTextView tvCopyMarketActive;

    @NonNull
    public final AppCompatTextView discountLabelText;

    @NonNull
    public final AppCompatTextView goodsNameText;

    /**
     * statusDescText and subtitleText are plain TextView, so code holding them sees only the
     * TextView API without a cast.
     */
    @NonNull
    public final TextView statusDescText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Seven AppCompatTextView fields run from totalPriceText to tvServerCall, another block where
     * same-type arguments can be misordered silently.
     */
    @NonNull
    public final AppCompatTextView totalPriceText;

    @NonNull
    public final AppCompatTextView goodsSpecText;

    @NonNull
    public final AppCompatTextView receiverAddressText;

    @NonNull
    public final AppCompatTextView couponAmountText;

    @NonNull
    public final AppCompatTextView payMethodText;

    @NonNull
    public final AppCompatTextView actualPriceHintText;

    @NonNull
    public final AppCompatTextView tvServerCall;

    /**
     * Three more plain TextView fields, the last text references before the two trailing Views.
     */
    @NonNull
    public final TextView productTitleText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView statusHintText;

    /**
     * topDivider and topSpacer are the last two constructor parameters, both plain View, mirroring
     * bottomDivider and bottomSpacer in the second and third positions.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View topSpacer;

    /**
     * Takes eighty-two views in exactly the order the fields are declared, rootView first and
     * topSpacer last. No argument is checked: NonNull is an annotation for tools, so a null passed
     * in is stored as is and fails only when the field is used. Adding a view means inserting a
     * field, a parameter and an assignment at matching positions and updating every call site.
     */
    public AppActivityOrderDetailBinding(@NonNull LinearLayout rootView,
                                         @NonNull View bottomDivider,
                                         @NonNull View bottomSpacer,
                                         @NonNull SuperButton cancelButton,
                                         @NonNull ConstraintLayout addressLayout,
                                         @NonNull ConstraintLayout remarkLayout,
                                         @NonNull ConstraintLayout productLayout,
                                         @NonNull ConstraintLayout invoiceLayout,
                                         @NonNull ConstraintLayout logisticsLayout,
                                         @NonNull ConstraintLayout couponLayout,
                                         @NonNull ConstraintLayout paymentInfoLayout,
                                         @NonNull IconFontTextView statusIcon,
                                         @NonNull AppCompatImageView rightArrowImage,
                                         @NonNull AppCompatImageView leftArrowImage,
                                         @NonNull LinearLayout actionLayout,
                                         @NonNull LinearLayout infoLayout,
                                         @NonNull LinearLayout titleLayout,
                                         @NonNull LinearLayoutCompat callLayout,
                                         @NonNull LinearLayoutCompat goodsListContainer,
                                         @NonNull RelativeLayout bottomBarLayout,
                                         @NonNull RelativeLayout contactLayout,
                                         @NonNull RelativeLayout shopLayout,
                                         @NonNull RecyclerView serviceRecyclerView,
                                         @NonNull LinearLayout serviceLayout,
                                         @NonNull RelativeLayout paymentLayout,
                                         @NonNull RecyclerView goodsRecyclerView,
                                         @NonNull CountdownView payCountdown,
                                         @NonNull CountdownView receiveCountdown,
                                         @NonNull AppCompatTextView actualPriceText,
                                         @NonNull AppCompatTextView moreText,
                                         @NonNull AppCompatTextView helpText,
                                         @NonNull AppCompatTextView tipText,
                                         @NonNull AppCompatTextView orderTimeText,
                                         @NonNull AppCompatTextView feeLabelText,
                                         @NonNull AppCompatTextView goodsCountText,
                                         @NonNull AppCompatTextView orderNumberText,
                                         @NonNull AppCompatTextView logisticsCompanyText,
                                         @NonNull AppCompatTextView invoiceTypeText,
                                         @NonNull AppCompatTextView discountText,
                                         @NonNull AppCompatTextView sellerLabelText,
                                         @NonNull AppCompatTextView couponText,
                                         @NonNull AppCompatTextView pointsText,
                                         @NonNull AppCompatTextView invoiceTitleText,
                                         @NonNull AppCompatTextView copyTrackingText,
                                         @NonNull AppCompatTextView buyerLabelText,
                                         @NonNull AppCompatTextView pointsAmountText,
                                         @NonNull AppCompatTextView viewLogisticsText,
                                         @NonNull AppCompatTextView goodsSubtotalText,
                                         @NonNull AppCompatTextView trackingNumberText,
                                         @NonNull AppCompatTextView logisticsTimeText,
                                         @NonNull AppCompatTextView copyOrderText,
                                         @NonNull AppCompatTextView goodsPriceText,
                                         @NonNull AppCompatTextView receiverNameText,
                                         @NonNull TextView addressNoteText,
                                         @NonNull TextView remarkText,
                                         @NonNull SuperButton primaryButton,
                                         @NonNull SuperButton evaluateButton,
                                         @NonNull SuperButton refundButton,
                                         @NonNull SuperButton contactServiceButton,
                                         @NonNull SuperButton payButton,
                                         @NonNull SuperButton confirmButton,
                                         @NonNull TextView deliveryTimeText,
                                         @NonNull TextView deliveryNoteText,
                                         @NonNull TextView statusText,
                                         @NonNull AppCompatTextView receiverPhoneText,
                                         @NonNull AppCompatTextView tvCopyMarketActive,
                                         @NonNull AppCompatTextView discountLabelText,
                                         @NonNull AppCompatTextView goodsNameText,
                                         @NonNull TextView statusDescText,
                                         @NonNull TextView subtitleText,
                                         @NonNull AppCompatTextView totalPriceText,
                                         @NonNull AppCompatTextView goodsSpecText,
                                         @NonNull AppCompatTextView receiverAddressText,
                                         @NonNull AppCompatTextView couponAmountText,
                                         @NonNull AppCompatTextView payMethodText,
                                         @NonNull AppCompatTextView actualPriceHintText,
                                         @NonNull AppCompatTextView tvServerCall,
                                         @NonNull TextView productTitleText,
                                         @NonNull TextView noteText,
                                         @NonNull TextView statusHintText,
                                         @NonNull View topDivider,
                                         @NonNull View topSpacer) {
        // Every field is final, so the compiler rejects the class if any one of these assignments
        // is missing; it does not catch two fields being assigned from swapped parameters of the
        // same type.
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.bottomSpacer = bottomSpacer;
        this.cancelButton = cancelButton;
        this.addressLayout = addressLayout;
        this.remarkLayout = remarkLayout;
        this.productLayout = productLayout;
        this.invoiceLayout = invoiceLayout;
        this.logisticsLayout = logisticsLayout;
        this.couponLayout = couponLayout;
        this.paymentInfoLayout = paymentInfoLayout;
        this.statusIcon = statusIcon;
        this.rightArrowImage = rightArrowImage;
        this.leftArrowImage = leftArrowImage;
        this.actionLayout = actionLayout;
        this.infoLayout = infoLayout;
        this.titleLayout = titleLayout;
        this.callLayout = callLayout;
        this.goodsListContainer = goodsListContainer;
        this.bottomBarLayout = bottomBarLayout;
        this.contactLayout = contactLayout;
        this.shopLayout = shopLayout;
        this.serviceRecyclerView = serviceRecyclerView;
        this.serviceLayout = serviceLayout;
        this.paymentLayout = paymentLayout;
        this.goodsRecyclerView = goodsRecyclerView;
        // Countdown views are stored without being started or given a time; the binding only keeps
        // the references.
        this.payCountdown = payCountdown;
        this.receiveCountdown = receiveCountdown;
        this.actualPriceText = actualPriceText;
        this.moreText = moreText;
        this.helpText = helpText;
        this.tipText = tipText;
        this.orderTimeText = orderTimeText;
        this.feeLabelText = feeLabelText;
        this.goodsCountText = goodsCountText;
        this.orderNumberText = orderNumberText;
        this.logisticsCompanyText = logisticsCompanyText;
        this.invoiceTypeText = invoiceTypeText;
        this.discountText = discountText;
        this.sellerLabelText = sellerLabelText;
        this.couponText = couponText;
        this.pointsText = pointsText;
        this.invoiceTitleText = invoiceTitleText;
        this.copyTrackingText = copyTrackingText;
        this.buyerLabelText = buyerLabelText;
        this.pointsAmountText = pointsAmountText;
        this.viewLogisticsText = viewLogisticsText;
        this.goodsSubtotalText = goodsSubtotalText;
        this.trackingNumberText = trackingNumberText;
        this.logisticsTimeText = logisticsTimeText;
        this.copyOrderText = copyOrderText;
        this.goodsPriceText = goodsPriceText;
        this.receiverNameText = receiverNameText;
        this.addressNoteText = addressNoteText;
        this.remarkText = remarkText;
        // Button references are stored without listeners; click handling must be set up by the
        // code that holds the binding.
        this.primaryButton = primaryButton;
        this.evaluateButton = evaluateButton;
        this.refundButton = refundButton;
        this.contactServiceButton = contactServiceButton;
        this.payButton = payButton;
        this.confirmButton = confirmButton;
        this.deliveryTimeText = deliveryTimeText;
        this.deliveryNoteText = deliveryNoteText;
        this.statusText = statusText;
        this.receiverPhoneText = receiverPhoneText;
        this.tvCopyMarketActive = tvCopyMarketActive;
        this.discountLabelText = discountLabelText;
        this.goodsNameText = goodsNameText;
        this.statusDescText = statusDescText;
        this.subtitleText = subtitleText;
        this.totalPriceText = totalPriceText;
        this.goodsSpecText = goodsSpecText;
        this.receiverAddressText = receiverAddressText;
        this.couponAmountText = couponAmountText;
        this.payMethodText = payMethodText;
        this.actualPriceHintText = actualPriceHintText;
        this.tvServerCall = tvServerCall;
        this.productTitleText = productTitleText;
        this.noteText = noteText;
        this.statusHintText = statusHintText;
        this.topDivider = topDivider;
        // topSpacer is the final parameter; appending new views after it keeps every existing
        // argument position unchanged, though each call site still needs the new argument.
        this.topSpacer = topSpacer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayout object passed as the first constructor argument, not a
        // copy, so changes made through it affect the stored hierarchy.
        return rootView;
    }
}
