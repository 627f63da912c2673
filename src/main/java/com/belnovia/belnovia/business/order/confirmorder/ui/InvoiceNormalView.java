/*
 * Builds and fills the normal-invoice form inside a container the caller supplies, and keeps the
 * entered values in public fields. showInvoiceView reads invoiceBean and addressBean, inflates the
 * layout, wires click listeners and one TextChange watcher per EditText, merges receiver and
 * region data from the two beans, and writes the result into the inputs. The watchers are attached
 * before those writes, so each setText flows back through afterTextChanged into the matching
 * field. InvoiceNormalRegionListener later updates selectedAddress and the region label, and the
 * style and toast helpers need activity to be set first.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.syverio.commonutilslib.StringUtil;

public class InvoiceNormalView {
    public FragmentActivity activity;//上下文
    /**
     * Read only by showInvoiceView, so it must be assigned before that call. When present, it
     * decides the invoice kind and is the first source for receiver data.
     */
    public OrderInvoiceBean invoiceBean;//之前底部弹框发票回显对象
    /**
     * Also read only by showInvoiceView. It supplies the receiver name, phone and region when no
     * invoiceBean exists, and fills any empty invoice fields when both beans exist.
     */
    public OrderConfirmBean.AddressBean addressBean;//收货地址


    public String receiverName;//收票人姓名
    public String receiverPhone;//收票人电话
    /**
     * Written by showInvoiceView from the beans and by InvoiceNormalRegionListener when a region
     * is picked. It stays null if neither bean is set and no region has been picked.
     */
    public BaseAddressParam selectedAddress;
    public String receiverAddressDetail;//收票人地址

    public String invoiceEmail;//电子邮箱
    public String oneInvoiceTitle;//个人发票抬头
    /**
     * Only the value 2 selects the company path in showInvoiceView; any other value fills the
     * personal inputs. It keeps its previous value when invoiceBean is null.
     */
    public int invoiceKind = 1;// 1 -- 个人  2 -- 公司

    /**
     * A value above 0 makes showInvoiceView display the receiver phone masked on the personal
     * path; companyPhoneChange does the same on the company path.
     */
    public int onePhoneChange;//个人电话脱敏
    public int companyPhoneChange;//公司电话脱敏
    public String companyName;//发票抬头-公司名称
    public String vatNumber;//纳税识别号/社会统一信用代码
    public String bankName;//开户银行
    public String bankAccount;//开户账号
    public String companyAddress;//公司注册地址
    public String companyPhone;//公司电话

    public SuperButton oneTypeButton;//个人类型-Button
    public SuperButton companyTypeButton;//公司类型-Button

    public LinearLayoutCompat oneLayout;//个人-布局
    public EditText oneNameInput;//个人-名称输入框

    public LinearLayoutCompat companyLayout;//公司-布局
    public EditText companyNameInput;//发票抬头-公司名称输入框
    public EditText taxNumberInput;//纳税识别号/社会统一信用代码输入框
    public IconFontTextView taxIconView;//纳税识别号/社会统一信用代码帮助
    public LinearLayoutCompat taxMsgLayout;//纳税识别号/社会统一信用代码说明场景
    public EditText bankNameInput;//开户银行输入框
    public EditText bankAccountInput;//开户账号输入框
    public EditText companyAddressInput;//公司注册地址输入框
    public EditText companyPhoneInput;//公司电话输入框

    public LinearLayoutCompat invoiceOpenLayout;//开展细节
    public AppCompatTextView invoiceOpenText;//开展细节-text
    public IconFontTextView invoiceOpenIcon;//开展细节-icon

    public EditText receiverNameInput;//收票人姓名
    public EditText receiverPhoneInput;//收票人电话
    public AppCompatTextView receiverAddressText;//地区标签
    public EditText receiverAddressDetailInput;//收票人地址
    public LinearLayoutCompat receiverAddressLayout;//收票人-地址选择器

    public EditText emailInput;//电子邮箱


    /**
     * Only an 11-character string is masked. For example, "12345678901" becomes "123****8901".
     * Null, empty or other lengths are returned unchanged.
     */
    public final String maskPhone(String phone) {//手机号-脱敏
        if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
            StringBuilder builder = new StringBuilder();
            // Keeps characters 0–2 and 7–10, so exactly four middle characters are replaced by
            // four asterisks and the length stays 11.
            return builder.append(phone, 0, 3).append("****").append(phone, 7, phone.length()).toString();
        }
        return phone;
    }

    /**
     * Must run before any helper that uses activity. Each call clears the container and builds a
     * fresh form, so calling it again replaces the earlier form and its listeners rather than
     * stacking them.
     */
    public final void showInvoiceView(LinearLayoutCompat container, FragmentActivity activity) {
        // Assigned first because the listeners fired by performClick below and the colour lookups
        // later all go through this activity.
        this.activity = activity;
        container.removeAllViews();
        // With a null root, the layout's own root layout parameters are not applied, and addView
        // at the end gives the view the container's default parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_confirm_invoice_normal, null);
        oneTypeButton = view.findViewById(R.id.tv_app_invoice_title_one);
        companyTypeButton = view.findViewById(R.id.tv_app_invoice_title_company);

        oneLayout = view.findViewById(R.id.ll_app_invoice_normal_one);
        oneNameInput = view.findViewById(R.id.et_app_invoice_one_name);

        companyLayout = view.findViewById(R.id.ll_app_invoice_normal_company);
        companyNameInput = view.findViewById(R.id.et_app_invoice_company_name);
        taxNumberInput = view.findViewById(R.id.et_app_invoice_company_tax);
        taxIconView = view.findViewById(R.id.et_app_invoice_company_tax_icon);
        taxMsgLayout = view.findViewById(R.id.ll_app_invoice_company_tax_msg);
        bankNameInput = view.findViewById(R.id.et_app_invoice_company_tax_bank_name);
        bankAccountInput = view.findViewById(R.id.et_app_invoice_company_tax_bank_num);
        companyAddressInput = view.findViewById(R.id.et_app_invoice_company_address);
        companyPhoneInput = view.findViewById(R.id.et_app_invoice_company_phone);

        invoiceOpenLayout = view.findViewById(R.id.ll_app_invoice_msg_open);
        invoiceOpenText = view.findViewById(R.id.tv_app_invoice_msg_open_text);
        invoiceOpenIcon = view.findViewById(R.id.tv_app_invoice_msg_open_icon);

        receiverNameInput = view.findViewById(R.id.et_app_invoice_tack_people_name);
        receiverPhoneInput = view.findViewById(R.id.et_app_invoice_tack_people_phone);
        receiverAddressText = view.findViewById(R.id.tv_app_invoice_tack_people_address);
        receiverAddressDetailInput = view.findViewById(R.id.et_app_invoice_people_address_detail);
        receiverAddressLayout = view.findViewById(R.id.ll_app_invoice_tack_people_address);

        emailInput = view.findViewById(R.id.et_app_invoice_people_email);

        // The integer passed to InvoiceNormalClickListener tells the five listeners apart; indices
        // 0 and 1 belong to the two invoice-type buttons.
        oneTypeButton.setOnClickListener(new InvoiceNormalClickListener(this, 0));
        companyTypeButton.setOnClickListener(new InvoiceNormalClickListener(this, 1));
        // performClick runs the index-0 listener synchronously, before any bean data is loaded, so
        // the form always starts in the personal state.
        oneTypeButton.performClick();

        invoiceOpenLayout.setOnClickListener(new InvoiceNormalClickListener(this, 2));
        taxIconView.setOnClickListener(new InvoiceNormalClickListener(this, 3));
        receiverAddressLayout.setOnClickListener(new InvoiceNormalClickListener(this, 4));

        // Watchers are registered before any setText below. Each setText therefore rewrites its
        // field with the input's trimmed text, and a null value comes back as an empty string.
        oneNameInput.addTextChangedListener(new TextChange(1));
        companyNameInput.addTextChangedListener(new TextChange(2));
        taxNumberInput.addTextChangedListener(new TextChange(3));
        bankNameInput.addTextChangedListener(new TextChange(4));
        bankAccountInput.addTextChangedListener(new TextChange(5));
        companyAddressInput.addTextChangedListener(new TextChange(6));
        companyPhoneInput.addTextChangedListener(new TextChange(7));
        receiverNameInput.addTextChangedListener(new TextChange(8));
        receiverPhoneInput.addTextChangedListener(new TextChange(9));
        receiverAddressDetailInput.addTextChangedListener(new TextChange(10));
        emailInput.addTextChangedListener(new TextChange(11));
        // The receiver source is chosen in one of three ways: address only, invoice only, or both
        // merged field by field. When neither bean exists, the receiver fields and selectedAddress
        // are left as they were.
        if (null == invoiceBean) {
            if (null != addressBean) {
                receiverName = addressBean.getName();
                receiverPhone = addressBean.getMobile();
                receiverAddressDetail = addressBean.getAddress();
                selectedAddress = new BaseAddressParam();
                selectedAddress.setProvinceId(addressBean.getProvinceId());
                selectedAddress.setProvinceName(addressBean.getProvinceName());
                selectedAddress.setCityId(addressBean.getCityId());
                selectedAddress.setCityName(addressBean.getCityName());
                selectedAddress.setDistrictId(addressBean.getDistrictId());
                selectedAddress.setDistricName(addressBean.getDistricName());
                selectedAddress.setStreetId(addressBean.getStreetId());
                selectedAddress.setStreetName(addressBean.getStreetName());
            }
        } else {
            if (null == addressBean) {
                receiverName = invoiceBean.getInvoiceUsername();
                receiverPhone = invoiceBean.getInvoicePhoneNum();
                receiverAddressDetail = invoiceBean.getInvoiceAddress();
                selectedAddress = new BaseAddressParam();
                selectedAddress.setProvinceId(invoiceBean.getInvoiceProvinceId());
                selectedAddress.setProvinceName(invoiceBean.getInvoiceProvinceName());
                selectedAddress.setCityId(invoiceBean.getInvoiceCityId());
                selectedAddress.setCityName(invoiceBean.getInvoiceCityName());
                selectedAddress.setDistrictId(invoiceBean.getInvoiceDistrictId());
                selectedAddress.setDistricName(invoiceBean.getInvoiceDistrictName());
                selectedAddress.setStreetId(invoiceBean.getInvoiceStreetId());
                selectedAddress.setStreetName(invoiceBean.getInvoiceStreetName());
            } else {
                // In the merge, the invoice value wins unless it is empty; for example, an empty
                // invoice name with an address name falls back to the address name.
                receiverName = invoiceBean.getInvoiceUsername();
                if (TextUtils.isEmpty(receiverName)) {
                    receiverName = addressBean.getName();
                }
                receiverPhone = invoiceBean.getInvoicePhoneNum();
                if (TextUtils.isEmpty(receiverPhone)) {
                    receiverPhone = addressBean.getMobile();
                }
                receiverAddressDetail = invoiceBean.getInvoiceAddress();
                if (TextUtils.isEmpty(receiverAddressDetail)) {
                    receiverAddressDetail = addressBean.getAddress();
                }
                selectedAddress = new BaseAddressParam();
                // An id counts as set only when it is greater than 0. For example, an invoice
                // province id of 0 with an address province id of 11 stores 11.
                selectedAddress.setProvinceId(invoiceBean.getInvoiceProvinceId() > 0 ? invoiceBean.getInvoiceProvinceId() : addressBean.getProvinceId());
                String invoiceProvinceName = invoiceBean.getInvoiceProvinceName();
                if (TextUtils.isEmpty(invoiceProvinceName)) {
                    invoiceProvinceName = addressBean.getProvinceName();
                }
                selectedAddress.setProvinceName(invoiceProvinceName);
                selectedAddress.setCityId(invoiceBean.getInvoiceCityId() > 0 ? invoiceBean.getInvoiceCityId() : addressBean.getCityId());
                String invoiceCityName = invoiceBean.getInvoiceCityName();
                if (TextUtils.isEmpty(invoiceCityName)) {
                    invoiceCityName = addressBean.getCityName();
                }
                selectedAddress.setCityName(invoiceCityName);
                selectedAddress.setDistrictId(invoiceBean.getInvoiceDistrictId() > 0 ? invoiceBean.getInvoiceDistrictId() : addressBean.getDistrictId());
                String invoiceDistrictName = invoiceBean.getInvoiceDistrictName();
                if (TextUtils.isEmpty(invoiceDistrictName)) {
                    invoiceDistrictName = addressBean.getDistricName();
                }
                selectedAddress.setDistricName(invoiceDistrictName);
                selectedAddress.setStreetId(invoiceBean.getInvoiceStreetId() > 0 ? invoiceBean.getInvoiceStreetId() : addressBean.getStreetId());
                String invoiceStreetName = invoiceBean.getInvoiceStreetName();
                if (TextUtils.isEmpty(invoiceStreetName)) {
                    invoiceStreetName = addressBean.getStreetName();
                }
                selectedAddress.setStreetName(invoiceStreetName);
            }
        }
        // Only invoiceBean chooses the kind and the title, tax, bank and email fields; addressBean
        // never affects them.
        if (null != invoiceBean) {
            if (invoiceBean.getInvoiceKind() == 2) {
                // The company button is clicked before invoiceKind becomes 2, while the personal
                // branch assigns the kind before clicking.
                companyTypeButton.performClick();
                invoiceKind = 2;
                companyPhoneChange = invoiceBean.getCompanyPhoneChange();
                companyName = invoiceBean.getInvoiceTitle();
                vatNumber = invoiceBean.getVatNumber();
                bankName = invoiceBean.getEtBankName();
                bankAccount = invoiceBean.getEtBankAccount();
                companyAddress = invoiceBean.getEtAddress();
                companyPhone = invoiceBean.getEtPhoneNum();
                invoiceEmail = invoiceBean.getInvoiceEmail();
            } else {
                invoiceKind = 1;
                oneTypeButton.performClick();
                onePhoneChange = invoiceBean.getOnePhoneChange();
                oneInvoiceTitle = invoiceBean.getInvoiceTitle();
                invoiceEmail = invoiceBean.getInvoiceEmail();
            }
        }
        // nullToEmpty keeps missing parts out of the joined label. For example, province "P" with
        // a null city and district and street "S" gives "PS".
        if (null != selectedAddress) {
            String regionName = StringUtil.nullToEmpty(selectedAddress.getProvinceName())
                    + StringUtil.nullToEmpty(selectedAddress.getCityName())
                    + StringUtil.nullToEmpty(selectedAddress.getDistricName())
                    + StringUtil.nullToEmpty(selectedAddress.getStreetName());
            // The placeholder depends only on the province name, so a region with a city but no
            // province still shows the grey required-field hint.
            if (TextUtils.isEmpty(selectedAddress.getProvinceName())) {
                receiverAddressText.setText("必填，请选择收票人所在地区");
                receiverAddressText.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
            } else {
                receiverAddressText.setText(regionName);
                receiverAddressText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            }
        }
        // The detail address is written on both paths, because the receiver block is shared by the
        // personal and company layouts.
        receiverAddressDetailInput.setText(receiverAddressDetail);
        if (invoiceKind == 2) {
            companyNameInput.setText(companyName);
            taxNumberInput.setText(vatNumber);
            bankNameInput.setText(bankName);
            bankAccountInput.setText(bankAccount);
            companyAddressInput.setText(companyAddress);
            companyPhoneInput.setText(companyPhone);

            receiverNameInput.setText(receiverName);
            // The masked text goes through the phone watcher, so receiverPhone then holds the
            // masked string, for example "123****8901", rather than the original number.
            if (companyPhoneChange > 0) {
                receiverPhoneInput.setText(maskPhone(receiverPhone));
            } else {
                receiverPhoneInput.setText(receiverPhone);
            }
            emailInput.setText(invoiceEmail);
        } else {
            // The personal path leaves the company inputs untouched, and the company path leaves
            // oneNameInput untouched, so their fields keep whatever values they already had.
            oneNameInput.setText(oneInvoiceTitle);
            receiverNameInput.setText(receiverName);
            if (onePhoneChange > 0) {
                receiverPhoneInput.setText(maskPhone(receiverPhone));
            } else {
                receiverPhoneInput.setText(receiverPhone);
            }
            emailInput.setText(invoiceEmail);
        }
        // The view is added only after all inputs are filled, so the container never shows a
        // half-populated form.
        container.addView(view);
    }

    /**
     * Copies an input's text into a field of the enclosing view, chosen by the type code it was
     * built with. showInvoiceView gives codes 1 to 11, one per EditText.
     */
    public class TextChange implements TextWatcher {
        public final int type;

        public TextChange(int type) {
            this.type = type;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // A type code outside 1 to 11 changes nothing. All cases except 6 store trimmed text.
            switch (type) {
                case 1:
                    oneInvoiceTitle = s.toString().trim();
                    break;
                case 2:
                    companyName = s.toString().trim();
                    break;
                case 3:
                    vatNumber = s.toString().trim();
                    break;
                case 4:
                    bankName = s.toString().trim();
                    break;
                case 5:
                    bankAccount = s.toString().trim();
                    break;
                case 6:
                    // The company address is stored exactly as typed, including leading and
                    // trailing spaces.
                    companyAddress = s.toString();
                    break;
                case 7:
                    companyPhone = s.toString().trim();
                    break;
                case 8:
                    receiverName = s.toString().trim();
                    break;
                case 9:
                    receiverPhone = s.toString().trim();
                    break;
                case 10:
                    receiverAddressDetail = s.toString().trim();
                    break;
                case 11:
                    invoiceEmail = s.toString().trim();
                    break;
            }
        }
    }

    /**
     * activity must already be set by showInvoiceView, otherwise the colour lookups cannot run;
     * applyUnselectedStyle below has the same requirement.
     */
    public final void applySelectedStyle(SuperButton button) {//作用：SuperButton-被选中
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_ffa813));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_ffa813));
    }

    public final void applyUnselectedStyle(SuperButton button) {//作用：SuperButton-非选中
        button.setColorNormal(ContextCompat.getColor(activity, R.color.color_f2f2f2));
        button.setTextColor(ContextCompat.getColor(activity, R.color.color_666666));
        button.setBorderColor(ContextCompat.getColor(activity, R.color.color_transparent));
    }

    /**
     * Builds a new toast each call, using the activity that showInvoiceView assigned.
     */
    public final void showToast(String message) {
        CommonToast commonToast = new CommonToast(activity);
        commonToast.textView.setText(message);
        commonToast.setMessage(null);
        commonToast.show();
    }
}
