/*
 * Builds a full-width invoice form dialog, about 600dp tall and anchored to the bottom of the
 * screen. It holds inputs for a personal or company title, company tax and bank details,
 * special-invoice registration details, receiver phone and email, and a mailing contact and
 * address. onCreateView removes the window title and inflates the layout, onActivityCreated sizes
 * and positions the window, and onViewCreated creates a TextualDescriptionViewModel scoped to this
 * dialog and binds the views. Typed text reaches the string fields through TextChange watchers
 * keyed by field number. OrderInvoiceRegionListener fills addressParam and the address label.
 * showToast shows a one-off CommonToast message.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.textualdescription.viewmodel.TextualDescriptionViewModel;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

public class OrderInvoiceWriteDialog extends DialogFragment {

    /**
     * Created in onViewCreated and scoped to this dialog; null before that.
     */
    public TextualDescriptionViewModel textualDescriptionViewModel;

    public AppCompatTextView closeView;
    public AppCompatTextView ruleView;
    //类型
    public int invoiceType = INITIAL_VALUE + 1;

    public SuperButton titleOneButton;
    public SuperButton titleCompanyButton;
    public LinearLayoutCompat normalOneLayout;
    public EditText oneNameInput;
    public LinearLayoutCompat normalCompanyLayout;
    //显示类型
    public int titleType = INITIAL_VALUE + 1;
    public EditText companyNameInput;
    public EditText companyTaxInput;
    public IconFontTextView companyTaxIcon;
    public LinearLayoutCompat companyTaxMsgLayout;
    public EditText companyBankNameInput;
    public EditText companyBankNumInput;
    public EditText companyAddressInput;
    public EditText companyPhoneInput;
    public LinearLayoutCompat msgOpenLayout;
    public AppCompatTextView msgOpenText;
    public IconFontTextView msgOpenIcon;
    public EditText specialCompanyNameInput;
    public EditText specialCompanyTaxInput;
    public IconFontTextView specialCompanyTaxIcon;
    public EditText registerAddressInput;
    public EditText registerPhoneInput;
    public EditText registerBankInput;
    public EditText registerBankNameInput;
    public LinearLayoutCompat normalMsgOneLayout;
    public EditText msgOneTackPhoneInput;
    public EditText msgOneTackEmailInput;
    public LinearLayoutCompat normalMsgCompanyLayout;
    public EditText msgCompanyTackPhoneInput;
    public EditText msgCompanyTackEmailInput;
    public EditText tackPeopleNameInput;
    public EditText tackPeoplePhoneInput;
    public LinearLayoutCompat tackPeopleAddressLayout;
    public AppCompatTextView tackPeopleAddressText;
    public EditText tackPeopleAddressDetailInput;
    public WebView textualWebView;
    public IconFontTextView agreeIcon;
    public AppCompatTextView agreeConfirmText;
    public SuperButton bottomOkButton;

    public boolean agreeChecked = false;

    //个人名称
    public String oneName;
    //公司名称
    public String companyName;
    //纳税人识别号
    public String companyTax;
    //开户银行
    public String companyBankName;
    //银行账号
    public String companyBankNum;
    //企业地址
    public String companyAddress;
    //企业电话
    public String companyPhone;
    //专票公司名
    public String specialCompanyName;
    //专票纳税人
    public String specialCompanyTax;
    //注册地址
    public String registerAddress;
    //注册电话
    public String registerPhone;
    //开户银行
    public String registerBank;
    //银行账号
    public String registerBankName;

    //收票人邮箱
    public String msgOneTackEmail;
    //收票人手机号
    public String msgOneTackPhone;

    //收票人邮箱
    public String msgCompanyTackEmail;
    //收票人手机号
    public String msgCompanyTackPhone;

    //联系人名称
    public String tackPeopleName;
    //联系人手机号
    public String tackPeoplePhone;
    //省市区镇
    public BaseAddressParam addressParam;
    //收件地址详情
    public String tackPeopleAddressDetail;


    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // After the superclass call, the window becomes transparent, full width and 600dp tall.
        // The height is density × 600 + 0.5, truncated to an int, which rounds to the nearest
        // pixel: at density 1.331 that is 798.6 + 0.5 = 799.1, giving 799 px.
        super.onActivityCreated(savedInstanceState);
        //设置dialog的弹窗背景为透明，要不然边角会出现直角，和弹窗效果不搭
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog的弹窗大小
        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((getActivity().getResources()
                        .getDisplayMetrics().density * 600) + 0.5f));

        // The window's own layout params are edited and then pushed back with setAttributes.
        // Gravity BOTTOM pins the dialog to the lower edge, and width is set to MATCH_PARENT again
        // alongside it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before inflation adds content to the window; after
        // that, requestFeature throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.app_confirm_order_invoice_write_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is scoped to this dialog, so it lives as long as the fragment and not the
        // host activity.
        textualDescriptionViewModel = new ViewModelProvider(this).get(TextualDescriptionViewModel.class);

        //绑定控件
        closeView = view.findViewById(R.id.tv_app_invoice_close);
        ruleView = view.findViewById(R.id.tv_app_invoice_rule);
        // The type buttons, type description, title and qualification layouts, and the
        // special-info and agreement layouts stay in locals and cannot be reached after this
        // method. The other views go into fields, such as tackPeopleAddressText, which
        // OrderInvoiceRegionListener updates.
        SuperButton typeNormalButton = view.findViewById(R.id.tv_app_invoice_type_normal);
        SuperButton typeSpecialButton = view.findViewById(R.id.tv_app_invoice_type_special);
        SuperButton typeNormalPaperButton = view.findViewById(R.id.tv_app_invoice_type_normal_paper);
        SuperButton typeNormalElectronButton = view.findViewById(R.id.tv_app_invoice_type_normal_electron);
        AppCompatTextView typeDecView = view.findViewById(R.id.tv_app_invoice_type_dec);
        LinearLayoutCompat normalTitleLayout = view.findViewById(R.id.ll_app_invoice_normal_title);
        titleOneButton = view.findViewById(R.id.tv_app_invoice_title_one);
        titleCompanyButton = view.findViewById(R.id.tv_app_invoice_title_company);
        normalOneLayout = view.findViewById(R.id.ll_app_invoice_normal_one);
        oneNameInput = view.findViewById(R.id.et_app_invoice_one_name);
        normalCompanyLayout = view.findViewById(R.id.ll_app_invoice_normal_company);
        companyNameInput = view.findViewById(R.id.et_app_invoice_company_name);
        companyTaxInput = view.findViewById(R.id.et_app_invoice_company_tax);
        companyTaxIcon = view.findViewById(R.id.et_app_invoice_company_tax_icon);
        companyTaxMsgLayout = view.findViewById(R.id.ll_app_invoice_company_tax_msg);
        companyBankNameInput = view.findViewById(R.id.et_app_invoice_company_tax_bank_name);
        companyBankNumInput = view.findViewById(R.id.et_app_invoice_company_tax_bank_num);
        companyAddressInput = view.findViewById(R.id.et_app_invoice_company_address);
        companyPhoneInput = view.findViewById(R.id.et_app_invoice_company_phone);
        msgOpenLayout = view.findViewById(R.id.ll_app_invoice_msg_open);
        msgOpenText = view.findViewById(R.id.tv_app_invoice_msg_open_text);
        msgOpenIcon = view.findViewById(R.id.tv_app_invoice_msg_open_icon);
        LinearLayoutCompat qualificationsLayout = view.findViewById(R.id.ll_app_invoice_qualifications);
        specialCompanyNameInput = view.findViewById(R.id.et_app_invoice_special_company_name);
        specialCompanyTaxInput = view.findViewById(R.id.et_app_invoice_special_company_tax);
        specialCompanyTaxIcon = view.findViewById(R.id.et_app_invoice_special_company_tax_icon);
        registerAddressInput = view.findViewById(R.id.et_app_invoice_register_address);
        registerPhoneInput = view.findViewById(R.id.et_app_invoice_register_phone);
        registerBankInput = view.findViewById(R.id.et_app_invoice_register_bank);
        registerBankNameInput = view.findViewById(R.id.et_app_invoice_register_bank_name);
        normalMsgOneLayout = view.findViewById(R.id.ll_app_invoice_normal_msg_one);
        msgOneTackPhoneInput = view.findViewById(R.id.et_app_invoice_msg_one_tack_people_phone);
        msgOneTackEmailInput = view.findViewById(R.id.et_app_invoice_msg_one_tack_people_email);
        normalMsgCompanyLayout = view.findViewById(R.id.ll_app_invoice_normal_msg_company);
        msgCompanyTackPhoneInput = view.findViewById(R.id.et_app_invoice_msg_company_tack_people_phone);
        msgCompanyTackEmailInput = view.findViewById(R.id.et_app_invoice_msg_company_tack_people_email);
        LinearLayoutCompat specialMsgLayout = view.findViewById(R.id.ll_app_invoice_special_msg);
        tackPeopleNameInput = view.findViewById(R.id.et_app_invoice_tack_people_name);
        tackPeoplePhoneInput = view.findViewById(R.id.et_app_invoice_tack_people_phone);
        tackPeopleAddressLayout = view.findViewById(R.id.ll_app_invoice_tack_people_address);
        tackPeopleAddressText = view.findViewById(R.id.tv_app_invoice_tack_people_address);
        tackPeopleAddressDetailInput = view.findViewById(R.id.et_app_invoice_tack_people_address_detail);
        textualWebView = view.findViewById(R.id.wv_invoice_textual);
        LinearLayoutCompat agreeMsgLayout = view.findViewById(R.id.ll_app_invoice_agree_msg);
        agreeIcon = view.findViewById(R.id.tv_app_invoice_agree_icon);
        agreeConfirmText = view.findViewById(R.id.tv_app_invoice_agree_confirm_book);
        bottomOkButton = view.findViewById(R.id.tv_app_invoice_bottom_ok_btn);
    }

    public static final int INITIAL_VALUE = 0;

    /**
     * Builds a new CommonToast on each call from the hosting activity, so the dialog must be
     * attached. The text is set straight on the toast's textView, and setMessage is given null.
     */
    public final void showToast(String desc) {
        CommonToast commonToast = new CommonToast(getActivity());
        commonToast.textView.setText(desc);
        commonToast.setMessage(null);
        commonToast.show();
    }

    public interface OnClickOkListener {
    }

    /**
     * Text watcher that copies one input's text into the string field of dialog chosen by fieldId.
     * Both must be set before the first edit, since ids 1 to 20 dereference dialog. Because this
     * is an inner class, it also holds an implicit outer dialog, which may differ from the dialog
     * field it writes to.
     */
    public class TextChange implements TextWatcher {
        public OrderInvoiceWriteDialog dialog;
        /**
         * Values 1 to 20 each select one target field; any other value, including the default 0,
         * stores nothing.
         */
        public int fieldId;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Each edit overwrites the target with the whole current text, so it holds the latest
            // input. Clearing the input stores "" rather than null, so a field that is null was
            // never edited.
            switch (fieldId) {
                // Most cases trim, so "  Ann " is stored as "Ann".
                case 1:
                    dialog.oneName = s.toString().trim();
                    break;
                case 2:
                    dialog.companyName = s.toString().trim();
                    break;
                case 3:
                    dialog.companyTax = s.toString().trim();
                    break;
                case 4:
                    dialog.companyBankName = s.toString().trim();
                    break;
                case 5:
                    dialog.companyBankNum = s.toString().trim();
                    break;
                case 6:
                    dialog.companyAddress = s.toString().trim();
                    break;
                // Cases 7 and 13 store the text untrimmed, so "  123 " keeps its spaces.
                case 7:
                    dialog.companyPhone = s.toString();
                    break;
                case 8:
                    dialog.specialCompanyName = s.toString().trim();
                    break;
                case 9:
                    dialog.specialCompanyTax = s.toString().trim();
                    break;
                case 10:
                    dialog.registerAddress = s.toString().trim();
                    break;
                case 11:
                    dialog.registerPhone = s.toString().trim();
                    break;
                case 12:
                    dialog.registerBank = s.toString().trim();
                    break;
                case 13:
                    dialog.registerBankName = s.toString();
                    break;
                // For the personal receiver, 14 is the phone and 15 the email; 16 and 17 follow
                // the same order for the company receiver.
                case 14:
                    dialog.msgOneTackPhone = s.toString().trim();
                    break;
                case 15:
                    dialog.msgOneTackEmail = s.toString().trim();
                    break;
                case 16:
                    dialog.msgCompanyTackPhone = s.toString().trim();
                    break;
                case 17:
                    dialog.msgCompanyTackEmail = s.toString().trim();
                    break;
                case 18:
                    dialog.tackPeopleName = s.toString().trim();
                    break;
                // The numbers do not follow the field order: 19 is the address detail and 20 the
                // contact phone.
                case 19:
                    dialog.tackPeopleAddressDetail = s.toString().trim();
                    break;
                case 20:
                    dialog.tackPeoplePhone = s.toString().trim();
                    break;
                // Unknown ids return without touching dialog, so a watcher whose fieldId was never
                // set does nothing instead of failing.
                default:
                    break;
            }
        }
    }

}
