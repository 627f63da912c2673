package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

/**
 * View binding for the bank card screen of coin cash-out: the bound card, or the form to add one (holder, id card, phone, card number, bank, branch address, validity).
 */
public final class ActivityBankInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBankCardLayout;

  @NonNull
  public final RelativeLayout bankAddressArrContainer;

  @NonNull
  public final TextView bankAddressHint;

  @NonNull
  public final TextView bankAddressText;

  @NonNull
  public final LinearLayout bankCardLayout;

  @NonNull
  public final ImageView bankIconImage;

  @NonNull
  public final RelativeLayout bankNameArrContainer;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final EditText bankNumberInput;

  @NonNull
  public final TextView bankNumberText;

  @NonNull
  public final ImageView bankScan;

  @NonNull
  public final TextView bankSelectHint;

  @NonNull
  public final TextView bankSelectText;

  @NonNull
  public final TextView cardHolderText;

  @NonNull
  public final EditText cardInfoInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout endTimeArrContainer;

  @NonNull
  public final EditText etBankNo;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final RelativeLayout startTimeArrContainer;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView tvCashBtn;

  @NonNull
  public final TextView validEndHint;

  @NonNull
  public final TextView validEndText;

  @NonNull
  public final TextView validStartHint;

  @NonNull
  public final TextView validStartText;

  private ActivityBankInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBankCardLayout,
      @NonNull RelativeLayout bankAddressArrContainer,
      @NonNull TextView bankAddressHint,
      @NonNull TextView bankAddressText,
      @NonNull LinearLayout bankCardLayout,
      @NonNull ImageView bankIconImage,
      @NonNull RelativeLayout bankNameArrContainer,
      @NonNull TextView bankNameText,
      @NonNull EditText bankNumberInput,
      @NonNull TextView bankNumberText,
      @NonNull ImageView bankScan,
      @NonNull TextView bankSelectHint,
      @NonNull TextView bankSelectText,
      @NonNull TextView cardHolderText,
      @NonNull EditText cardInfoInput,
      @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout endTimeArrContainer,
      @NonNull EditText etBankNo,
      @NonNull EditText etIdCard,
      @NonNull EditText etPhoneNo,
      @NonNull EditText etUserName,
      @NonNull RelativeLayout startTimeArrContainer,
      @NonNull TextView submitButton,
      @NonNull TextView tvCashBtn,
      @NonNull TextView validEndHint,
      @NonNull TextView validEndText,
      @NonNull TextView validStartHint,
      @NonNull TextView validStartText) {
    this.rootView = rootView;
    this.addBankCardLayout = addBankCardLayout;
    this.bankAddressArrContainer = bankAddressArrContainer;
    this.bankAddressHint = bankAddressHint;
    this.bankAddressText = bankAddressText;
    this.bankCardLayout = bankCardLayout;
    this.bankIconImage = bankIconImage;
    this.bankNameArrContainer = bankNameArrContainer;
    this.bankNameText = bankNameText;
    this.bankNumberInput = bankNumberInput;
    this.bankNumberText = bankNumberText;
    this.bankScan = bankScan;
    this.bankSelectHint = bankSelectHint;
    this.bankSelectText = bankSelectText;
    this.cardHolderText = cardHolderText;
    this.cardInfoInput = cardInfoInput;
    this.contentLayout = contentLayout;
    this.endTimeArrContainer = endTimeArrContainer;
    this.etBankNo = etBankNo;
    this.etIdCard = etIdCard;
    this.etPhoneNo = etPhoneNo;
    this.etUserName = etUserName;
    this.startTimeArrContainer = startTimeArrContainer;
    this.submitButton = submitButton;
    this.tvCashBtn = tvCashBtn;
    this.validEndHint = validEndHint;
    this.validEndText = validEndText;
    this.validStartHint = validStartHint;
    this.validStartText = validStartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static ActivityBankInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_bank_card_layout;
      LinearLayout addBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardLayout == null) {
        break missingId;
      }

      id = R.id.bank_address_arr_container;
      RelativeLayout bankAddressArrContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressArrContainer == null) {
        break missingId;
      }

      id = R.id.bank_address_hint;
      TextView bankAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressHint == null) {
        break missingId;
      }

      id = R.id.bank_address_text;
      TextView bankAddressText = ViewBindings.findChildViewById(rootView, id);
      if (bankAddressText == null) {
        break missingId;
      }

      id = R.id.bank_card_layout;
      LinearLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.bank_icon_image;
      ImageView bankIconImage = ViewBindings.findChildViewById(rootView, id);
      if (bankIconImage == null) {
        break missingId;
      }

      id = R.id.bank_name_arr_container;
      RelativeLayout bankNameArrContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankNameArrContainer == null) {
        break missingId;
      }

      id = R.id.bank_name_text;
      TextView bankNameText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.bank_number_input;
      EditText bankNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberInput == null) {
        break missingId;
      }

      id = R.id.bank_number_text;
      TextView bankNumberText = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberText == null) {
        break missingId;
      }

      id = R.id.bank_scan;
      ImageView bankScan = ViewBindings.findChildViewById(rootView, id);
      if (bankScan == null) {
        break missingId;
      }

      id = R.id.bank_select_hint;
      TextView bankSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (bankSelectHint == null) {
        break missingId;
      }

      id = R.id.bank_select_text;
      TextView bankSelectText = ViewBindings.findChildViewById(rootView, id);
      if (bankSelectText == null) {
        break missingId;
      }

      id = R.id.card_holder_text;
      TextView cardHolderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderText == null) {
        break missingId;
      }

      id = R.id.card_info_input;
      EditText cardInfoInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoInput == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.end_time_arr_container;
      RelativeLayout endTimeArrContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeArrContainer == null) {
        break missingId;
      }

      id = R.id.et_bank_no;
      EditText etBankNo = ViewBindings.findChildViewById(rootView, id);
      if (etBankNo == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.start_time_arr_container;
      RelativeLayout startTimeArrContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeArrContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_cash_btn;
      TextView tvCashBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBtn == null) {
        break missingId;
      }

      id = R.id.valid_end_hint;
      TextView validEndHint = ViewBindings.findChildViewById(rootView, id);
      if (validEndHint == null) {
        break missingId;
      }

      id = R.id.valid_end_text;
      TextView validEndText = ViewBindings.findChildViewById(rootView, id);
      if (validEndText == null) {
        break missingId;
      }

      id = R.id.valid_start_hint;
      TextView validStartHint = ViewBindings.findChildViewById(rootView, id);
      if (validStartHint == null) {
        break missingId;
      }

      id = R.id.valid_start_text;
      TextView validStartText = ViewBindings.findChildViewById(rootView, id);
      if (validStartText == null) {
        break missingId;
      }

      return new ActivityBankInfoBinding((LinearLayout) rootView, addBankCardLayout, bankAddressArrContainer, bankAddressHint, bankAddressText, bankCardLayout, bankIconImage, bankNameArrContainer, bankNameText, bankNumberInput, bankNumberText, bankScan, bankSelectHint, bankSelectText, cardHolderText, cardInfoInput, contentLayout, endTimeArrContainer, etBankNo, etIdCard, etPhoneNo, etUserName, startTimeArrContainer, submitButton, tvCashBtn, validEndHint, validEndText, validStartHint, validStartText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
