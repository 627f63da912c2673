/*
 * Builds and runs a bottom-anchored invoice sheet for order confirmation. It reads three values
 * the caller sets: the list of invoice types, a previously chosen invoice and a delivery address.
 * It shows one button per listed type and renders the form for one type at a time inside a single
 * content container. onContentViewCreated binds the views, wires the type buttons, picks the
 * starting type and calls showInvoiceType, which restyles the buttons through updateTypeButtons
 * and isTypeUsable. For types 1, 2 and 3 the form is re-inflated on each switch and refilled from
 * a lazily created holder that is reused, so state between switches lives in the holders rather
 * than in views. invoiceTypes must be set before the view is created, and the agreement row is
 * made visible only when type 2 is shown.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.InvoiceTypeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.syverio.commonutilslib.StringUtil;

import java.util.List;

/**
 * 订单确认页 - 发票弹框
 */
public class OrderConfirmInvoiceDialog extends BaseDialogFragment {
    //普通发票
    public InvoiceNormalView normalView;
    //专用发票
    public InvoiceSpecialView specialInvoiceView;
    //普通发票-电子
    public InvoiceNormalElectronView normalElectronView;
    //普通发票-纸质
    public InvoiceNormalPaperView normalPaperView;
    public static final int ZERO = 0;
    //发票种类
    public int invoiceType;
    //发票列表
    public List<InvoiceTypeBean> invoiceTypes;
    //当前选中弹框跳转时选中的发票
    public OrderInvoiceBean invoiceBean;
    //地址信息
    public OrderConfirmBean.AddressBean addressBean;

    /**
     * Callback shape that reports an invoice bean together with the agreement state.
     */
    public interface OnClickListener {
        void onConfirm(boolean isAgree, OrderInvoiceBean invoiceBean);
    }

    public OnClickListener listener;

    public AppCompatTextView closeText;//关闭按钮
    public AppCompatTextView ruleText;//发票规则
    /**
     * The four type buttons. onContentViewCreated makes visible only those whose code appears in
     * invoiceTypes, while updateTypeButtons restyles all four on every switch of types 1, 2, 3 or
     * 99.
     */
    public SuperButton normalTypeButton, specialTypeButton, normalPaperButton, electronTypeButton;//发票类型按钮
    /**
     * Made visible when any listed entry fails its usability test: canUse 0 for codes 1 and 2, or
     * canUse other than 1 for code 3 and the fallback branch. Otherwise it is hidden.
     */
    public AppCompatTextView typeDecText;//说明
    public LinearLayoutCompat contentLayout;//内容布局
    public LinearLayoutCompat agreeMsgLayout;//协议布局
    public IconFontTextView agreeIcon;//是否同意协议图标
    public AppCompatTextView agreeConfirmText;//确认协议
    public SuperButton cancelButton, okButton;//底部按钮
    /**
     * Agreement state, flipped only by toggleAgree. Showing type 2 always leaves it true, because
     * that case resets it to false and then toggles it.
     */
    public boolean agreed = false;//是否同意协议

    /**
     * Binds every control by id, then wires the type buttons from invoiceTypes, sets the note
     * visibility, chooses and shows the starting type, and finally attaches the close, rule,
     * confirm, cancel and agreement handlers. The starting type must be shown only after all views
     * are bound, since showInvoiceType writes into contentLayout, agreeMsgLayout, the type buttons
     * and, for type 2, agreeIcon and okButton.
     */
    @Override
    public final void onContentViewCreated(View contentView) {
        closeText = contentView.findViewById(R.id.tv_app_invoice_close);
        ruleText = contentView.findViewById(R.id.tv_app_invoice_rule);
        normalTypeButton = contentView.findViewById(R.id.tv_app_invoice_type_normal);
        specialTypeButton = contentView.findViewById(R.id.tv_app_invoice_type_special);
        normalPaperButton = contentView.findViewById(R.id.tv_app_invoice_type_normal_paper);
        electronTypeButton = contentView.findViewById(R.id.tv_app_invoice_type_normal_electron);
        typeDecText = contentView.findViewById(R.id.tv_app_invoice_type_dec);

        contentLayout = contentView.findViewById(R.id.ll_order_confirm_invoice_content);
        agreeMsgLayout = contentView.findViewById(R.id.ll_app_invoice_agree_msg);
        agreeIcon = contentView.findViewById(R.id.tv_app_invoice_agree_icon);
        agreeConfirmText = contentView.findViewById(R.id.tv_app_invoice_agree_confirm_book);

        cancelButton = contentView.findViewById(R.id.tv_app_invoice_bottom_cancel_btn);
        okButton = contentView.findViewById(R.id.tv_app_invoice_bottom_ok_btn);

        //初始化
        boolean noShowButton = false;
        // One pass over the listed types, where each code makes its button visible. A code outside
        // 1, 2 and 3, for example 99, falls to the last branch and uses the normal button. With
        // duplicate codes, later entries replace the listener and can only turn noShowButton on,
        // never off.
        for(InvoiceTypeBean typeBean : invoiceTypes){
            if(typeBean.getKpValue() == 1){
                // Codes 1 and 2 get an InvoiceTypeClickListener whatever their canUse value, and
                // canUse 0 only raises the note flag.
                electronTypeButton.setVisibility(View.VISIBLE);
                // Codes 1 and 2 raise the flag only when canUse equals 0, while code 3 and the
                // fallback raise it for any canUse other than 1. A canUse of 2 therefore raises it
                // for code 3 but not for code 1.
                if(typeBean.getCanUse() == 0){
                    noShowButton = true;
                }
                electronTypeButton.setOnClickListener(new InvoiceTypeClickListener(this,typeBean,0));
            }else if(typeBean.getKpValue() == 2){
                specialTypeButton.setVisibility(View.VISIBLE);
                if(typeBean.getCanUse() == 0){
                    noShowButton = true;
                }
                specialTypeButton.setOnClickListener(new InvoiceTypeClickListener(this,typeBean,1));
            }else if(typeBean.getKpValue() == 3){
                // Code 3 and the fallback get an InvoiceDialogClickListener (codes 0 and 1) only
                // when canUse is 1. An unusable one stays visible but has no listener set here.
                normalPaperButton.setVisibility(View.VISIBLE);
                if(typeBean.getCanUse() == 1){
                    normalPaperButton.setOnClickListener(new InvoiceDialogClickListener(this, 0));
                }else{
                    noShowButton = true;
                }
            }else{
                normalTypeButton.setVisibility(View.VISIBLE);
                if(typeBean.getCanUse() == 1){
                    normalTypeButton.setOnClickListener(new InvoiceDialogClickListener(this, 1));
                }else{
                    noShowButton = true;
                }
            }
        }
        if(noShowButton){
            typeDecText.setVisibility(View.VISIBLE);
        }else{
            typeDecText.setVisibility(View.GONE);
        }
        //init page
        if (invoiceBean != null){
            // isType becomes true only when the held invoice's type is listed and that entry has
            // canUse 1. The first match ends the search.
            boolean isType = false;
            for(InvoiceTypeBean typeBean : invoiceTypes){
                if(invoiceBean.getInvoiceType() == typeBean.getKpValue() && typeBean.getCanUse() == 1){
                    isType = true;
                    break;
                }
            }
            // Falls back to the first listed type. A held type 2 invoice whose entry has canUse 0
            // therefore opens on type 3 if the list starts with code 3.
            if(!isType){
                //如果发票类型不可用，就默认呈现列表中的第一种发票
                int defaultType = invoiceTypes.get(0).getKpValue();
                if(defaultType == 99){
                    showInvoiceType(99);
                }else if(defaultType == 3){
                    showInvoiceType(3);
                }else if(defaultType == 1){
                    showInvoiceType(1);
                }else{
                    showInvoiceType(2);
                }
            }else{
                // Same mapping, applied to the held invoice's own type, which this branch knows is
                // listed and usable.
                if(invoiceBean.getInvoiceType() == 99){
                    showInvoiceType(99);
                }else if(invoiceBean.getInvoiceType() == 3){
                    showInvoiceType(3);
                }else if(invoiceBean.getInvoiceType() == 1){
                    showInvoiceType(1);
                }else{
                    showInvoiceType(2);
                }
            }
        }else{
            //默认呈现列表中的第一种发票
            int defaultType = invoiceTypes.get(0).getKpValue();
            if(defaultType == 99){
                showInvoiceType(99);
            }else if(defaultType == 3){
                showInvoiceType(3);
            }else if(defaultType == 1){
                showInvoiceType(1);
            }else{
                showInvoiceType(2);
            }
        }

        //事件
        closeText.setOnClickListener(new InvoiceDialogClickListener(this, 2));
        ruleText.setOnClickListener(new InvoiceDialogClickListener(this, 3));
        okButton.setOnClickListener(new InvoiceDialogClickListener(this, 4));
        cancelButton.setOnClickListener(new InvoiceDialogClickListener(this, 5));
        agreeIcon.setOnClickListener(new InvoiceDialogClickListener(this, 6));
        agreeConfirmText.setOnClickListener(new InvoiceDialogClickListener(this, 7));

    }

    /**
     * 判断某一类发票是否能用
     */
    public final boolean isTypeUsable(int type){
        // Linear scan where the first entry with the given code decides, and canUse must be
        // exactly 1. A code missing from the list, such as 2 when only 1 and 99 are listed, yields
        // false, which updateTypeButtons shows as the lighter text colour.
        for(InvoiceTypeBean typeBean : invoiceTypes){
            if(type == typeBean.getKpValue()){
                return typeBean.getCanUse() == 1;
            }
        }
        return false;
    }

    /**
     * 切换是否同意协议
     */
    public final void toggleAgree(){
        // Flips agreed and recolours the icon and the confirm button to match. Clickability is set
        // from the new value last, so it always follows agreed. Every colour and string comes
        // through getActivity(), so this must run while the fragment is attached.
        if(agreed){
            agreed = false;
            agreeIcon.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_666666));
            agreeIcon.setText(getActivity().getString(R.string.icon_font_unselect));
            okButton.setColorNormal(ContextCompat.getColor(getActivity(),R.color.color_cccccc));
        }else{
            agreed = true;
            agreeIcon.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_ffa813));
            agreeIcon.setText(getActivity().getString(R.string.icon_font_select_solid));
            okButton.setColorNormal(ContextCompat.getColor(getActivity(),R.color.color_ffa813));
        }
        okButton.setButtonClickable(agreed);
    }

    /**
     * 高亮某一个发票类型按钮
     */
    public final void highlightButton(SuperButton superButton){
        // Selected look: orange fill and border with dark text, the same orange the confirm button
        // takes when agreed is true.
        superButton.setColorNormal(ContextCompat.getColor(getActivity(),R.color.color_ffa813));
        superButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_333333));
        superButton.setBorderColor(ContextCompat.getColor(getActivity(),R.color.color_ffa813));
    }

    /**
     * 设置某一个按钮配置
     */
    public final void styleTypeButton(SuperButton superButton,boolean isUse){
        // Unselected look: light fill and transparent border, with isUse choosing the darker or
        // the lighter text colour, so usability shows only in the text colour.
        superButton.setColorNormal(ContextCompat.getColor(getActivity(),R.color.color_f2f2f2));
        superButton.setBorderColor(ContextCompat.getColor(getActivity(),R.color.color_transparent));
        if(isUse){
            superButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_333333));
        }else{
            superButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
        }
    }

    /**
     * 重置发票类型按钮
     */
    public final void updateTypeButtons(int type){
        // Highlights the button for type and gives each of the other three the unselected style
        // with its own usability. A type other than 99, 1, 2 or 3 leaves every button unchanged.
        // For example, type 3 highlights the paper button and styles normal, electron and special
        // with isTypeUsable(99), (1) and (2).
        if(type == 99){
            highlightButton(normalTypeButton);
            styleTypeButton(electronTypeButton,isTypeUsable(1));
            styleTypeButton(normalPaperButton,isTypeUsable(3));
            styleTypeButton(specialTypeButton,isTypeUsable(2));
        }else if(type == 1){
            highlightButton(electronTypeButton);
            styleTypeButton(normalTypeButton,isTypeUsable(99));
            styleTypeButton(normalPaperButton,isTypeUsable(3));
            styleTypeButton(specialTypeButton,isTypeUsable(2));
        }else if(type == 2){
            highlightButton(specialTypeButton);
            styleTypeButton(normalTypeButton,isTypeUsable(99));
            styleTypeButton(normalPaperButton,isTypeUsable(3));
            styleTypeButton(electronTypeButton,isTypeUsable(1));
        }else if(type == 3){
            highlightButton(normalPaperButton);
            styleTypeButton(normalTypeButton,isTypeUsable(99));
            styleTypeButton(electronTypeButton,isTypeUsable(1));
            styleTypeButton(specialTypeButton,isTypeUsable(2));
        }
    }

    /**
     * Layout resource reported to the base dialog. Every id looked up in onContentViewCreated must
     * exist in it, since findViewById returns null for a missing id and the later calls on that
     * view would throw.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_order_confirm_invoice;
    }

    /**
     * Gravity reported to the base dialog: bottom.
     */
    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 展示某一类发票
     */
    public final void showInvoiceType(int type){
        // Sets invoiceType, restyles the type buttons, shows or hides the agreement row and
        // rebuilds contentLayout for the given code. Codes other than 1, 2, 3 and 99 change
        // nothing at all. For 1, 2 and 3 the holder is created once and reused, so values stored
        // in its fields survive switching away and back, while its view fields are replaced by
        // each fresh inflation.
        switch (type){
            case 1:
                invoiceType = 1;//普通电子
                updateTypeButtons(1);
                // Hiding the row does not reset agreed, so the confirm button keeps the
                // clickability left by the last toggle.
                agreeMsgLayout.setVisibility(View.GONE);

                if(normalElectronView == null){
                    normalElectronView = new InvoiceNormalElectronView();
                }
                // The held invoice is attached only if it is of this type. Otherwise the holder
                // keeps whatever invoice an earlier call gave it, possibly none.
                if(invoiceBean != null && invoiceBean.getInvoiceType() == 1){
                    normalElectronView.invoiceBean = invoiceBean;
                }
                InvoiceNormalElectronView electronView = normalElectronView;
                electronView.addressBean = addressBean;
                // Chained assignment that stores the fragment context in the holder and also uses
                // it for inflation.
                Context electronContext = electronView.context = getContext();
                // The previous form is removed first, so contentLayout holds only the form built
                // in this call.
                contentLayout.removeAllViews();
                // Inflated with a null parent, so the root layout attributes of this form are
                // dropped, and addView at the end of the case gives it default layout params.
                View electronContent = LayoutInflater.from(electronContext)
                        .inflate(R.layout.dialog_order_confirm_invoice_normal_electron, null);
                // Every holder view field is rebound to the new inflation, so the writes later in
                // this case reach the visible form and not the discarded one.
                electronView.titleOneButton = electronContent.findViewById(R.id.tv_app_invoice_title_one);
                electronView.titleCompanyButton = electronContent.findViewById(R.id.tv_app_invoice_title_company);
                electronView.normalOneLayout = electronContent.findViewById(R.id.ll_app_invoice_normal_one);
                electronView.oneNameEdit = electronContent.findViewById(R.id.et_app_invoice_one_name);
                electronView.normalCompanyLayout = electronContent.findViewById(R.id.ll_app_invoice_normal_company);
                electronView.companyNameEdit = electronContent.findViewById(R.id.et_app_invoice_company_name);
                electronView.companyTaxEdit = electronContent.findViewById(R.id.et_app_invoice_company_tax);
                electronView.companyTaxIcon = electronContent.findViewById(R.id.et_app_invoice_company_tax_icon);
                electronView.companyTaxMsgLayout = electronContent.findViewById(R.id.ll_app_invoice_company_tax_msg);
                electronView.bankNameEdit = electronContent.findViewById(R.id.et_app_invoice_company_tax_bank_name);
                electronView.bankNumEdit = electronContent.findViewById(R.id.et_app_invoice_company_tax_bank_num);
                electronView.companyAddressEdit = electronContent.findViewById(R.id.et_app_invoice_company_address);
                electronView.companyPhoneEdit = electronContent.findViewById(R.id.et_app_invoice_company_phone);
                electronView.msgOpenLayout = electronContent.findViewById(R.id.ll_app_invoice_msg_open);
                electronView.msgOpenText = electronContent.findViewById(R.id.tv_app_invoice_msg_open_text);
                electronView.msgOpenIcon = electronContent.findViewById(R.id.tv_app_invoice_msg_open_icon);
                electronView.takerNameEdit = electronContent.findViewById(R.id.et_app_invoice_tack_people_name);
                electronView.takerPhoneEdit = electronContent.findViewById(R.id.et_app_invoice_tack_people_phone);
                electronView.takerEmailEdit = electronContent.findViewById(R.id.et_app_invoice_tack_people_email);
                // Listeners are attached before performClick, so the simulated tap on the first
                // title button reaches InvoiceElectronClickListener with code 0 before any data is
                // filled in.
                electronView.titleOneButton.setOnClickListener(new InvoiceElectronClickListener(electronView, 0));
                electronView.titleCompanyButton.setOnClickListener(new InvoiceElectronClickListener(electronView, 1));
                electronView.titleOneButton.performClick();
                electronView.msgOpenLayout.setOnClickListener(new InvoiceElectronClickListener(electronView, 2));
                electronView.companyTaxIcon.setOnClickListener(new InvoiceElectronClickListener(electronView, 3));
                // TextChange watchers 1 to 10 are added before the setText calls below.
                // TextView.setText notifies registered TextWatchers, so filling the fields also
                // passes through these watchers. Because the EditTexts are new on every call,
                // watchers never pile up on one field.
                electronView.oneNameEdit.addTextChangedListener(electronView.new TextChange(1));
                electronView.companyNameEdit.addTextChangedListener(electronView.new TextChange(2));
                electronView.companyTaxEdit.addTextChangedListener(electronView.new TextChange(3));
                electronView.bankNameEdit.addTextChangedListener(electronView.new TextChange(4));
                electronView.bankNumEdit.addTextChangedListener(electronView.new TextChange(5));
                electronView.companyAddressEdit.addTextChangedListener(electronView.new TextChange(6));
                electronView.companyPhoneEdit.addTextChangedListener(electronView.new TextChange(7));
                electronView.takerNameEdit.addTextChangedListener(electronView.new TextChange(8));
                electronView.takerPhoneEdit.addTextChangedListener(electronView.new TextChange(9));
                electronView.takerEmailEdit.addTextChangedListener(electronView.new TextChange(10));
                //收票人信息：优先取发票信息，为空时取收货地址
                if(electronView.invoiceBean == null){
                    if(electronView.addressBean != null){
                        electronView.takerName = electronView.addressBean.getName();
                        electronView.takerPhone = electronView.addressBean.getMobile();
                    }
                }else if(electronView.addressBean == null){
                    electronView.takerName = electronView.invoiceBean.getInvoiceUsername();
                    electronView.takerPhone = electronView.invoiceBean.getInvoicePhoneNum();
                }else{
                    String invoiceUsername = electronView.invoiceBean.getInvoiceUsername();
                    electronView.takerName = TextUtils.isEmpty(invoiceUsername) ? electronView.addressBean.getName() : invoiceUsername;
                    String invoicePhoneNum = electronView.invoiceBean.getInvoicePhoneNum();
                    electronView.takerPhone = TextUtils.isEmpty(invoicePhoneNum) ? electronView.addressBean.getMobile() : invoicePhoneNum;
                }
                // Kind 2 takes the company branch. Any other kind, including 0, is handled as kind
                // 1.
                if(electronView.invoiceBean != null){
                    if(electronView.invoiceBean.getInvoiceKind() == 2){
                        // Here the tap comes before invoiceKind is set to 2, while the kind 1
                        // branch sets invoiceKind first and then taps.
                        electronView.titleCompanyButton.performClick();
                        electronView.invoiceKind = 2;
                        electronView.companyPhoneChange = electronView.invoiceBean.getCompanyPhoneChange();
                        electronView.companyTitle = electronView.invoiceBean.getInvoiceTitle();
                        electronView.vatNumber = electronView.invoiceBean.getVatNumber();
                        electronView.bankName = electronView.invoiceBean.getEtBankName();
                        electronView.bankAccount = electronView.invoiceBean.getEtBankAccount();
                        electronView.companyAddress = electronView.invoiceBean.getEtAddress();
                        electronView.companyPhone = electronView.invoiceBean.getEtPhoneNum();
                        electronView.email = electronView.invoiceBean.getInvoiceEmail();
                    }else{
                        electronView.invoiceKind = 1;
                        electronView.titleOneButton.performClick();
                        electronView.onePhoneChange = electronView.invoiceBean.getOnePhoneChange();
                        electronView.oneTitle = electronView.invoiceBean.getInvoiceTitle();
                        electronView.email = electronView.invoiceBean.getInvoiceEmail();
                    }
                }
                // Without a held invoice, invoiceKind is whatever the holder already had. Kind 1
                // fills only the personal title and taker fields, so the company fields of this
                // new inflation stay empty even if the holder still stores company values.
                if(electronView.invoiceKind == 2){
                    electronView.companyNameEdit.setText(electronView.companyTitle);
                    electronView.companyTaxEdit.setText(electronView.vatNumber);
                    electronView.bankNameEdit.setText(electronView.bankName);
                    electronView.bankNumEdit.setText(electronView.bankAccount);
                    electronView.companyAddressEdit.setText(electronView.companyAddress);
                    electronView.companyPhoneEdit.setText(electronView.companyPhone);
                    electronView.takerNameEdit.setText(electronView.takerName);
                    // A companyPhoneChange above 0 sends the taker phone through formatPhone
                    // before display. At 0 or below it is shown as stored.
                    if(electronView.companyPhoneChange > 0){
                        electronView.takerPhoneEdit.setText(electronView.formatPhone(electronView.takerPhone));
                    }else{
                        electronView.takerPhoneEdit.setText(electronView.takerPhone);
                    }
                    electronView.takerEmailEdit.setText(electronView.email);
                }else{
                    electronView.oneNameEdit.setText(electronView.oneTitle);
                    electronView.takerNameEdit.setText(electronView.takerName);
                    // Same rule, keyed on onePhoneChange for the personal title.
                    if(electronView.onePhoneChange > 0){
                        electronView.takerPhoneEdit.setText(electronView.formatPhone(electronView.takerPhone));
                    }else{
                        electronView.takerPhoneEdit.setText(electronView.takerPhone);
                    }
                    electronView.takerEmailEdit.setText(electronView.email);
                }
                // The form is attached only after all of its fields are filled.
                contentLayout.addView(electronContent);
                break;
            case 2:
                invoiceType = 2;//专用发票
                updateTypeButtons(2);
                // Only the type 2 form shows the agreement row.
                agreeMsgLayout.setVisibility(View.VISIBLE);

                if(specialInvoiceView == null){
                    specialInvoiceView = new InvoiceSpecialView();
                }
                if(invoiceBean != null && invoiceBean.getInvoiceType() == 2){
                    specialInvoiceView.invoiceBean = invoiceBean;
                }
                InvoiceSpecialView specialView = specialInvoiceView;
                specialView.addressBean = addressBean;
                // This holder keeps the FragmentActivity rather than a plain context, and the
                // region label colours below read from it.
                FragmentActivity specialActivity = specialView.activity = getActivity();
                contentLayout.removeAllViews();
                View specialContent = LayoutInflater.from(specialActivity)
                        .inflate(R.layout.dialog_order_confirm_invoice_special, null);
                specialView.companyNameEdit = specialContent.findViewById(R.id.et_app_invoice_company_name);
                specialView.companyTaxEdit = specialContent.findViewById(R.id.et_app_invoice_special_company_tax);
                // The tax icon and the region row are held only in locals. The holder keeps no
                // field for them; they just receive InvoiceSpecialClickListener with codes 0 and
                // 1.
                View specialTaxIcon = specialContent.findViewById(R.id.et_app_invoice_special_company_tax_icon);
                specialView.bankNameEdit = specialContent.findViewById(R.id.et_app_invoice_register_bank);
                specialView.bankAccountEdit = specialContent.findViewById(R.id.et_app_invoice_register_bank_name);
                specialView.registerAddressEdit = specialContent.findViewById(R.id.et_app_invoice_register_address);
                specialView.registerPhoneEdit = specialContent.findViewById(R.id.et_app_invoice_register_phone);
                specialView.takerNameEdit = specialContent.findViewById(R.id.et_app_invoice_tack_people_name);
                specialView.takerPhoneEdit = specialContent.findViewById(R.id.et_app_invoice_tack_people_phone);
                specialView.takerAddressText = specialContent.findViewById(R.id.tv_app_invoice_tack_people_address);
                View specialAddressLayout = specialContent.findViewById(R.id.ll_app_invoice_tack_people_address);
                specialView.addressDetailEdit = specialContent.findViewById(R.id.et_app_invoice_people_address_detail);
                specialTaxIcon.setOnClickListener(new InvoiceSpecialClickListener(specialView, 0));
                specialAddressLayout.setOnClickListener(new InvoiceSpecialClickListener(specialView, 1));
                // No watcher with code 1 is added, since this form has no personal-title field.
                specialView.companyNameEdit.addTextChangedListener(specialView.new TextChange(2));
                specialView.companyTaxEdit.addTextChangedListener(specialView.new TextChange(3));
                specialView.bankNameEdit.addTextChangedListener(specialView.new TextChange(4));
                specialView.bankAccountEdit.addTextChangedListener(specialView.new TextChange(5));
                specialView.registerAddressEdit.addTextChangedListener(specialView.new TextChange(6));
                specialView.registerPhoneEdit.addTextChangedListener(specialView.new TextChange(7));
                specialView.takerNameEdit.addTextChangedListener(specialView.new TextChange(8));
                specialView.takerPhoneEdit.addTextChangedListener(specialView.new TextChange(9));
                specialView.addressDetailEdit.addTextChangedListener(specialView.new TextChange(10));
                //收票人信息：优先取发票信息，为空时取收货地址
                if(specialView.invoiceBean == null){
                    if(specialView.addressBean != null){
                        specialView.takerName = specialView.addressBean.getName();
                        specialView.takerPhone = specialView.addressBean.getMobile();
                        specialView.takerAddress = specialView.addressBean.getAddress();
                        specialView.addressParam = new BaseAddressParam();
                        specialView.addressParam.setProvinceId(specialView.addressBean.getProvinceId());
                        specialView.addressParam.setProvinceName(specialView.addressBean.getProvinceName());
                        specialView.addressParam.setCityId(specialView.addressBean.getCityId());
                        specialView.addressParam.setCityName(specialView.addressBean.getCityName());
                        specialView.addressParam.setDistrictId(specialView.addressBean.getDistrictId());
                        specialView.addressParam.setDistricName(specialView.addressBean.getDistricName());
                        specialView.addressParam.setStreetId(specialView.addressBean.getStreetId());
                        specialView.addressParam.setStreetName(specialView.addressBean.getStreetName());
                    }
                }else if(specialView.addressBean == null){
                    specialView.takerName = specialView.invoiceBean.getInvoiceUsername();
                    specialView.takerPhone = specialView.invoiceBean.getInvoicePhoneNum();
                    specialView.takerAddress = specialView.invoiceBean.getInvoiceAddress();
                    specialView.addressParam = new BaseAddressParam();
                    specialView.addressParam.setProvinceId(specialView.invoiceBean.getInvoiceProvinceId());
                    specialView.addressParam.setProvinceName(specialView.invoiceBean.getInvoiceProvinceName());
                    specialView.addressParam.setCityId(specialView.invoiceBean.getInvoiceCityId());
                    specialView.addressParam.setCityName(specialView.invoiceBean.getInvoiceCityName());
                    specialView.addressParam.setDistrictId(specialView.invoiceBean.getInvoiceDistrictId());
                    specialView.addressParam.setDistricName(specialView.invoiceBean.getInvoiceDistrictName());
                    specialView.addressParam.setStreetId(specialView.invoiceBean.getInvoiceStreetId());
                    specialView.addressParam.setStreetName(specialView.invoiceBean.getInvoiceStreetName());
                }else{
                    String invoiceUsername = specialView.invoiceBean.getInvoiceUsername();
                    specialView.takerName = TextUtils.isEmpty(invoiceUsername) ? specialView.addressBean.getName() : invoiceUsername;
                    String invoicePhoneNum = specialView.invoiceBean.getInvoicePhoneNum();
                    specialView.takerPhone = TextUtils.isEmpty(invoicePhoneNum) ? specialView.addressBean.getMobile() : invoicePhoneNum;
                    String invoiceAddress = specialView.invoiceBean.getInvoiceAddress();
                    specialView.takerAddress = TextUtils.isEmpty(invoiceAddress) ? specialView.addressBean.getAddress() : invoiceAddress;
                    specialView.addressParam = new BaseAddressParam();
                    long invoiceProvinceId = specialView.invoiceBean.getInvoiceProvinceId();
                    specialView.addressParam.setProvinceId(invoiceProvinceId <= 0L ? specialView.addressBean.getProvinceId() : invoiceProvinceId);
                    String invoiceProvinceName = specialView.invoiceBean.getInvoiceProvinceName();
                    specialView.addressParam.setProvinceName(TextUtils.isEmpty(invoiceProvinceName) ? specialView.addressBean.getProvinceName()
                            : invoiceProvinceName);
                    // Written as > 0 instead of <= 0, but the choice is the same: a positive
                    // invoice city id wins.
                    specialView.addressParam.setCityId(specialView.invoiceBean.getInvoiceCityId() > 0L ? specialView.invoiceBean.getInvoiceCityId() : specialView.addressBean.getCityId());
                    String invoiceCityName = specialView.invoiceBean.getInvoiceCityName();
                    specialView.addressParam.setCityName(TextUtils.isEmpty(invoiceCityName) ? specialView.addressBean.getCityName() : invoiceCityName);
                    long invoiceDistrictId = specialView.invoiceBean.getInvoiceDistrictId();
                    specialView.addressParam.setDistrictId(invoiceDistrictId <= 0L ? specialView.addressBean.getDistrictId() : invoiceDistrictId);
                    String invoiceDistrictName = specialView.invoiceBean.getInvoiceDistrictName();
                    specialView.addressParam.setDistricName(TextUtils.isEmpty(invoiceDistrictName) ? specialView.addressBean.getDistricName()
                            : invoiceDistrictName);
                    long invoiceStreetId = specialView.invoiceBean.getInvoiceStreetId();
                    specialView.addressParam.setStreetId(invoiceStreetId <= 0L ? specialView.addressBean.getStreetId() : invoiceStreetId);
                    String invoiceStreetName = specialView.invoiceBean.getInvoiceStreetName();
                    specialView.addressParam.setStreetName(TextUtils.isEmpty(invoiceStreetName) ? specialView.addressBean.getStreetName()
                            : invoiceStreetName);
                }
                // Company and registration fields come only from the held invoice. Without one,
                // they keep the holder's stored values.
                if(specialView.invoiceBean != null){
                    specialView.companyTitle = specialView.invoiceBean.getInvoiceTitle();
                    specialView.vatNumber = specialView.invoiceBean.getVatNumber();
                    specialView.bankName = specialView.invoiceBean.getEtBankName();
                    specialView.bankAccount = specialView.invoiceBean.getEtBankAccount();
                    specialView.registerAddress = specialView.invoiceBean.getEtAddress();
                    specialView.registerPhone = specialView.invoiceBean.getEtPhoneNum();
                }
                // Region label is the four names joined without separators, each passed through
                // StringUtil.nullToEmpty first. For example, province A, city B, empty district
                // and street D give ABD.
                if(specialView.addressParam != null){
                    String specialArea = StringUtil.nullToEmpty(specialView.addressParam.getProvinceName())
                            + StringUtil.nullToEmpty(specialView.addressParam.getCityName())
                            + StringUtil.nullToEmpty(specialView.addressParam.getDistricName())
                            + StringUtil.nullToEmpty(specialView.addressParam.getStreetName());
                    // Only the province name decides the label. When it is empty, a fixed literal
                    // string is shown in color_999999 even if city or street names exist.
                    // Otherwise the joined names appear in color_333333.
                    if(TextUtils.isEmpty(specialView.addressParam.getProvinceName())){
                        specialView.takerAddressText.setText("\u5fc5\u586b\uff0c\u8bf7\u9009\u62e9\u6536\u7968\u4eba\u6240\u5728\u5730\u533a");
                        specialView.takerAddressText.setTextColor(ContextCompat.getColor(specialView.activity, R.color.color_999999));
                    }else{
                        specialView.takerAddressText.setText(specialArea);
                        specialView.takerAddressText.setTextColor(ContextCompat.getColor(specialView.activity, R.color.color_333333));
                    }
                }
                specialView.companyNameEdit.setText(specialView.companyTitle);
                specialView.companyTaxEdit.setText(specialView.vatNumber);
                specialView.bankNameEdit.setText(specialView.bankName);
                specialView.bankAccountEdit.setText(specialView.bankAccount);
                specialView.registerAddressEdit.setText(specialView.registerAddress);
                specialView.registerPhoneEdit.setText(specialView.registerPhone);
                specialView.takerNameEdit.setText(specialView.takerName);
                specialView.takerPhoneEdit.setText(specialView.takerPhone);
                // The detail field receives takerAddress, separate from the joined region names
                // shown in takerAddressText.
                specialView.addressDetailEdit.setText(specialView.takerAddress);
                // The form is attached before the agreement reset, which touches only the icon and
                // the confirm button.
                contentLayout.addView(specialContent);
                // Resetting to false and then toggling always ends with agreed true, the selected
                // icon and a clickable confirm button, whatever state held before.
                agreed = false;
                toggleAgree();
                break;
            case 3:
                invoiceType = 3;//纸质发票
                updateTypeButtons(3);
                // Agreement row hidden, while agreed and the confirm button keep the state they
                // had.
                agreeMsgLayout.setVisibility(View.GONE);

                if(normalPaperView == null){
                    normalPaperView = new InvoiceNormalPaperView();
                }
                if(invoiceBean != null && invoiceBean.getInvoiceType() == 3){
                    normalPaperView.invoiceBean = invoiceBean;
                }
                InvoiceNormalPaperView paperView = normalPaperView;
                paperView.addressBean = addressBean;
                FragmentActivity paperActivity = paperView.activity = getActivity();
                contentLayout.removeAllViews();
                View paperContent = LayoutInflater.from(paperActivity)
                        .inflate(R.layout.dialog_order_confirm_invoice_normal_paper, null);
                paperView.titleOneButton = paperContent.findViewById(R.id.tv_app_invoice_title_one);
                paperView.titleCompanyButton = paperContent.findViewById(R.id.tv_app_invoice_title_company);
                paperView.normalOneLayout = paperContent.findViewById(R.id.ll_app_invoice_normal_one);
                paperView.oneNameEdit = paperContent.findViewById(R.id.et_app_invoice_one_name);
                paperView.normalCompanyLayout = paperContent.findViewById(R.id.ll_app_invoice_normal_company);
                paperView.companyNameEdit = paperContent.findViewById(R.id.et_app_invoice_company_name);
                paperView.companyTaxEdit = paperContent.findViewById(R.id.et_app_invoice_company_tax);
                paperView.companyTaxIcon = paperContent.findViewById(R.id.et_app_invoice_company_tax_icon);
                paperView.companyTaxMsgLayout = paperContent.findViewById(R.id.ll_app_invoice_company_tax_msg);
                paperView.bankNameEdit = paperContent.findViewById(R.id.et_app_invoice_company_tax_bank_name);
                paperView.bankNumEdit = paperContent.findViewById(R.id.et_app_invoice_company_tax_bank_num);
                paperView.companyAddressEdit = paperContent.findViewById(R.id.et_app_invoice_company_address);
                paperView.companyPhoneEdit = paperContent.findViewById(R.id.et_app_invoice_company_phone);
                paperView.msgOpenLayout = paperContent.findViewById(R.id.ll_app_invoice_msg_open);
                paperView.msgOpenText = paperContent.findViewById(R.id.tv_app_invoice_msg_open_text);
                paperView.msgOpenIcon = paperContent.findViewById(R.id.tv_app_invoice_msg_open_icon);
                paperView.takerNameEdit = paperContent.findViewById(R.id.et_app_invoice_tack_people_name);
                paperView.takerPhoneEdit = paperContent.findViewById(R.id.et_app_invoice_tack_people_phone);
                paperView.takerAddressText = paperContent.findViewById(R.id.tv_app_invoice_tack_people_address);
                paperView.addressDetailEdit = paperContent.findViewById(R.id.et_app_invoice_people_address_detail);
                // Unlike the type 2 form, the region row is kept in the holder and gets listener
                // code 4.
                paperView.takerAddressLayout = paperContent.findViewById(R.id.ll_app_invoice_tack_people_address);
                paperView.titleOneButton.setOnClickListener(new InvoicePaperClickListener(paperView, 0));
                paperView.titleCompanyButton.setOnClickListener(new InvoicePaperClickListener(paperView, 1));
                // Tapped after its listener is set and before any field is filled, as in the type
                // 1 form.
                paperView.titleOneButton.performClick();
                paperView.msgOpenLayout.setOnClickListener(new InvoicePaperClickListener(paperView, 2));
                paperView.companyTaxIcon.setOnClickListener(new InvoicePaperClickListener(paperView, 3));
                paperView.takerAddressLayout.setOnClickListener(new InvoicePaperClickListener(paperView, 4));
                paperView.oneNameEdit.addTextChangedListener(paperView.new TextChange(1));
                paperView.companyNameEdit.addTextChangedListener(paperView.new TextChange(2));
                paperView.companyTaxEdit.addTextChangedListener(paperView.new TextChange(3));
                paperView.bankNameEdit.addTextChangedListener(paperView.new TextChange(4));
                paperView.bankNumEdit.addTextChangedListener(paperView.new TextChange(5));
                paperView.companyAddressEdit.addTextChangedListener(paperView.new TextChange(6));
                paperView.companyPhoneEdit.addTextChangedListener(paperView.new TextChange(7));
                paperView.takerNameEdit.addTextChangedListener(paperView.new TextChange(8));
                paperView.takerPhoneEdit.addTextChangedListener(paperView.new TextChange(9));
                paperView.addressDetailEdit.addTextChangedListener(paperView.new TextChange(10));
                //收票人信息：优先取发票信息，为空时取收货地址
                if(paperView.invoiceBean == null){
                    if(paperView.addressBean != null){
                        paperView.takerName = paperView.addressBean.getName();
                        paperView.takerPhone = paperView.addressBean.getMobile();
                        paperView.takerAddress = paperView.addressBean.getAddress();
                        paperView.addressParam = new BaseAddressParam();
                        paperView.addressParam.setProvinceId(paperView.addressBean.getProvinceId());
                        paperView.addressParam.setProvinceName(paperView.addressBean.getProvinceName());
                        paperView.addressParam.setCityId(paperView.addressBean.getCityId());
                        paperView.addressParam.setCityName(paperView.addressBean.getCityName());
                        paperView.addressParam.setDistrictId(paperView.addressBean.getDistrictId());
                        paperView.addressParam.setDistricName(paperView.addressBean.getDistricName());
                        paperView.addressParam.setStreetId(paperView.addressBean.getStreetId());
                        paperView.addressParam.setStreetName(paperView.addressBean.getStreetName());
                    }
                }else if(paperView.addressBean == null){
                    paperView.takerName = paperView.invoiceBean.getInvoiceUsername();
                    paperView.takerPhone = paperView.invoiceBean.getInvoicePhoneNum();
                    paperView.takerAddress = paperView.invoiceBean.getInvoiceAddress();
                    paperView.addressParam = new BaseAddressParam();
                    paperView.addressParam.setProvinceId(paperView.invoiceBean.getInvoiceProvinceId());
                    paperView.addressParam.setProvinceName(paperView.invoiceBean.getInvoiceProvinceName());
                    paperView.addressParam.setCityId(paperView.invoiceBean.getInvoiceCityId());
                    paperView.addressParam.setCityName(paperView.invoiceBean.getInvoiceCityName());
                    paperView.addressParam.setDistrictId(paperView.invoiceBean.getInvoiceDistrictId());
                    paperView.addressParam.setDistricName(paperView.invoiceBean.getInvoiceDistrictName());
                    paperView.addressParam.setStreetId(paperView.invoiceBean.getInvoiceStreetId());
                    paperView.addressParam.setStreetName(paperView.invoiceBean.getInvoiceStreetName());
                }else{
                    String invoiceUsername = paperView.invoiceBean.getInvoiceUsername();
                    paperView.takerName = TextUtils.isEmpty(invoiceUsername) ? paperView.addressBean.getName() : invoiceUsername;
                    String invoicePhoneNum = paperView.invoiceBean.getInvoicePhoneNum();
                    paperView.takerPhone = TextUtils.isEmpty(invoicePhoneNum) ? paperView.addressBean.getMobile() : invoicePhoneNum;
                    String invoiceAddress = paperView.invoiceBean.getInvoiceAddress();
                    paperView.takerAddress = TextUtils.isEmpty(invoiceAddress) ? paperView.addressBean.getAddress() : invoiceAddress;
                    paperView.addressParam = new BaseAddressParam();
                    long invoiceProvinceId = paperView.invoiceBean.getInvoiceProvinceId();
                    paperView.addressParam.setProvinceId(invoiceProvinceId <= 0L ? paperView.addressBean.getProvinceId() : invoiceProvinceId);
                    String invoiceProvinceName = paperView.invoiceBean.getInvoiceProvinceName();
                    paperView.addressParam.setProvinceName(TextUtils.isEmpty(invoiceProvinceName) ? paperView.addressBean.getProvinceName()
                            : invoiceProvinceName);
                    paperView.addressParam.setCityId(paperView.invoiceBean.getInvoiceCityId() > 0L ? paperView.invoiceBean.getInvoiceCityId() : paperView.addressBean.getCityId());
                    String invoiceCityName = paperView.invoiceBean.getInvoiceCityName();
                    paperView.addressParam.setCityName(TextUtils.isEmpty(invoiceCityName) ? paperView.addressBean.getCityName() : invoiceCityName);
                    long invoiceDistrictId = paperView.invoiceBean.getInvoiceDistrictId();
                    paperView.addressParam.setDistrictId(invoiceDistrictId <= 0L ? paperView.addressBean.getDistrictId() : invoiceDistrictId);
                    String invoiceDistrictName = paperView.invoiceBean.getInvoiceDistrictName();
                    paperView.addressParam.setDistricName(TextUtils.isEmpty(invoiceDistrictName) ? paperView.addressBean.getDistricName()
                            : invoiceDistrictName);
                    long invoiceStreetId = paperView.invoiceBean.getInvoiceStreetId();
                    paperView.addressParam.setStreetId(invoiceStreetId <= 0L ? paperView.addressBean.getStreetId() : invoiceStreetId);
                    String invoiceStreetName = paperView.invoiceBean.getInvoiceStreetName();
                    paperView.addressParam.setStreetName(TextUtils.isEmpty(invoiceStreetName) ? paperView.addressBean.getStreetName() : invoiceStreetName);
                }
                // Mirrors the type 1 kind handling, but no email is read, since this form has no
                // email field.
                if(paperView.invoiceBean != null){
                    if(paperView.invoiceBean.getInvoiceKind() == 2){
                        paperView.titleCompanyButton.performClick();
                        paperView.invoiceKind = 2;
                        paperView.companyPhoneChange = paperView.invoiceBean.getCompanyPhoneChange();
                        paperView.companyTitle = paperView.invoiceBean.getInvoiceTitle();
                        paperView.vatNumber = paperView.invoiceBean.getVatNumber();
                        paperView.bankName = paperView.invoiceBean.getEtBankName();
                        paperView.bankAccount = paperView.invoiceBean.getEtBankAccount();
                        paperView.companyAddress = paperView.invoiceBean.getEtAddress();
                        paperView.companyPhone = paperView.invoiceBean.getEtPhoneNum();
                    }else{
                        paperView.invoiceKind = 1;
                        paperView.titleOneButton.performClick();
                        paperView.onePhoneChange = paperView.invoiceBean.getOnePhoneChange();
                        paperView.oneTitle = paperView.invoiceBean.getInvoiceTitle();
                    }
                }
                // Same label rule: an empty province name shows the fixed literal string in
                // color_999999, and the joined names appear otherwise.
                if(paperView.addressParam != null){
                    String paperArea = StringUtil.nullToEmpty(paperView.addressParam.getProvinceName())
                            + StringUtil.nullToEmpty(paperView.addressParam.getCityName())
                            + StringUtil.nullToEmpty(paperView.addressParam.getDistricName())
                            + StringUtil.nullToEmpty(paperView.addressParam.getStreetName());
                    if(TextUtils.isEmpty(paperView.addressParam.getProvinceName())){
                        paperView.takerAddressText.setText("\u5fc5\u586b\uff0c\u8bf7\u9009\u62e9\u6536\u7968\u4eba\u6240\u5728\u5730\u533a");
                        paperView.takerAddressText.setTextColor(ContextCompat.getColor(paperView.activity, R.color.color_999999));
                    }else{
                        paperView.takerAddressText.setText(paperArea);
                        paperView.takerAddressText.setTextColor(ContextCompat.getColor(paperView.activity, R.color.color_333333));
                    }
                }
                // The detail field is filled for either kind, and before the kind-specific fields.
                paperView.addressDetailEdit.setText(paperView.takerAddress);
                // Kind 1 fills only the personal title and taker fields, so the company fields of
                // this new inflation stay empty even when the holder still has company values.
                if(paperView.invoiceKind == 2){
                    paperView.companyNameEdit.setText(paperView.companyTitle);
                    paperView.companyTaxEdit.setText(paperView.vatNumber);
                    paperView.bankNameEdit.setText(paperView.bankName);
                    paperView.bankNumEdit.setText(paperView.bankAccount);
                    paperView.companyAddressEdit.setText(paperView.companyAddress);
                    paperView.companyPhoneEdit.setText(paperView.companyPhone);
                    paperView.takerNameEdit.setText(paperView.takerName);
                    // companyPhoneChange above 0 formats the taker phone, otherwise it is shown as
                    // stored.
                    if(paperView.companyPhoneChange > 0){
                        paperView.takerPhoneEdit.setText(paperView.formatPhone(paperView.takerPhone));
                    }else{
                        paperView.takerPhoneEdit.setText(paperView.takerPhone);
                    }
                }else{
                    paperView.oneNameEdit.setText(paperView.oneTitle);
                    paperView.takerNameEdit.setText(paperView.takerName);
                    if(paperView.onePhoneChange > 0){
                        paperView.takerPhoneEdit.setText(paperView.formatPhone(paperView.takerPhone));
                    }else{
                        paperView.takerPhoneEdit.setText(paperView.takerPhone);
                    }
                }
                contentLayout.addView(paperContent);
                break;
            case 99:
                invoiceType = 99;//普通发票

                // The type 99 form is filled by normalView.showInvoiceView with contentLayout and
                // the activity. This case neither clears nor inflates anything itself.
                if(normalView == null){
                    normalView = new InvoiceNormalView();
                }
                if(invoiceBean != null && invoiceBean.getInvoiceType() == 99){
                    normalView.invoiceBean = invoiceBean;
                }
                normalView.addressBean = addressBean;
                normalView.showInvoiceView(contentLayout,getActivity());
                // The buttons are restyled after the form is built here, whereas cases 1 to 3
                // restyle them first.
                updateTypeButtons(99);
                agreeMsgLayout.setVisibility(View.GONE);
                break;
            // Unknown codes leave invoiceType, the buttons and the content untouched.
            default:
                break;
        }
    }
}
