/*
 * Screen for adding or editing a delivery address. Routed extras choose the mode: a null
 * editAddressBean means add, any other value means edit, and jumpSource 1 or 2 changes the title,
 * the default checkbox and the save behaviour. reloadData wires the inputs, the region picker and
 * the save button, then prefills from the bean. Each input reports into filledFlags through
 * setFieldFilled, which enables saving only when all four fields are filled. Saving checks the
 * phone and street, fills addressRequestForm and calls the view model, whose results reach
 * AddressFailureObserver and AddressResultObserver.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.ViewLogicUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.AddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.viewmodel.EditAddressViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.inputview.InputEditTextView;
import com.belnovia.belnovia.widget.inputview.SelectSingleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地址编辑页面
 */
@Route(path = "/view/addAddress")
public class EditAddressActivity extends AppBaseActivity {

    public static final int DEFAULT_CODE = 0;

    //跳转来源
    @Autowired(name = "jump_resource")
    public int jumpSource;

    //编辑的地址
    @Autowired(name = "edit_address_bean_key")
    public MyAddressBean.AddressListBean editAddressBean;

    /**
     * Preset for the default checkbox, used in add mode only.
     */
    @Autowired(name = "address_is_empty")
    public boolean addressIsEmpty;

    /**
     * Assigned near the end of reloadData; the click handlers read it only when clicked, which is
     * after that assignment.
     */
    public EditAddressViewModel viewModel;

    /**
     * One form is reused for every save. Each click overwrites its fields, while the address id is
     * set once during the edit-mode prefill.
     */
    public AddressRequestForm addressRequestForm = new AddressRequestForm();

    //收货人姓名
    public InputEditTextView receiverNameInput;
    //收货人手机号
    public InputEditTextView receiverPhoneInput;

    //所在地区
    public SelectSingleView regionSelectView;

    //详细地址
    public EditText detailAddressInput;

    //保存
    public TextView saveButton;

    //设为默认的选框
    public CheckBox defaultCheckBox;

    //已填写输入项的标记位
    public int filledFlags;

    public LinearLayout defaultAddressLayout;

    /**
     * Region chosen so far, shared by the picker callback, the edit-mode prefill and the save
     * check; a streetId of 0 counts as no street chosen.
     */
    public String provinceName;

    public long provinceId;

    public String cityName;

    public long cityId;

    public String districtName;

    public long districtId;

    public String streetName;

    public long streetId;

    public InputMethodManager inputMethodManager;

    /**
     * Built on the first region click and reused afterwards, so its builder sees jumpSource and
     * editAddressBean as they were at that first click.
     */
    public AddressPickerDialogFragment regionPickerDialog;

    /**
     * Looks up and wires every view before the edit-mode prefill. saveButton must be found before
     * any prefilled text fires a TextWatcher, because each watcher calls setFieldFilled, which
     * enables or disables that button.
     */
    @Override
    public final void reloadData() {
        defaultCheckBox = findViewById(R.id.cb_address_set_default_choose);
        receiverNameInput = findViewById(R.id.v_address_receiver_name);
        // Emoji are rejected before the length filter caps the name at 10 characters.
        receiverNameInput.getInputNum().setFilters(new InputFilter[]{
                emojiFilter,
                new InputFilter.LengthFilter(10)
        });
        receiverNameInput.getInputNum().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 1 tracks the name; clearing the field clears the bit and disables saving.
                setFieldFilled(EditAddressActivity.this, 1, !TextUtils.isEmpty(s.toString()));
            }
        });

        receiverPhoneInput = findViewById(R.id.v_address_receiver_phone);
        // Bit 2 tracks the phone. Only emptiness matters here; the format is checked on save.
        receiverPhoneInput.getInputNum().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    setFieldFilled(EditAddressActivity.this, 2, true);
                } else {
                    setFieldFilled(EditAddressActivity.this, 2, false);
                }
            }
        });

        detailAddressInput = findViewById(R.id.et_address_detail_input_text);
        // The detail address is limited to 60 characters and wraps over up to 4 lines instead of
        // scrolling sideways.
        detailAddressInput.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(60)});
        detailAddressInput.setHorizontallyScrolling(false);
        detailAddressInput.setMaxLines(4);
        detailAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 8 tracks the detail address.
                setFieldFilled(EditAddressActivity.this, 8, !TextUtils.isEmpty(s.toString()));
            }
        });

        regionSelectView = findViewById(R.id.v_address_region_select);
        regionSelectView.setOnClickRightListener(new SelectSingleView.OnClickRightListener() {
            @Override
            public void onClickRight() {
                if (regionPickerDialog == null) {
                    AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
                    // From the address-selection page (jumpSource 1) the picker opens in
                    // modifyOnly mode. It is seeded with the address being edited, or with null
                    // when adding.
                    builder.modifyOnly = jumpSource == 1;
                    builder.addressParam = editAddressBean;
                    regionPickerDialog = builder.build();
                    regionPickerDialog.listener = new OnRegionItemClickListener() {
                        @Override
                        public void onRegionSelected(BaseAddressParam addressParam) {
                            //记录选中的省市区街道
                            if (addressParam != null) {
                                // Stores the chosen names and ids for the label and for the
                                // request form built on save.
                                provinceName = addressParam.getProvinceName();
                                provinceId = addressParam.getProvinceId();
                                cityName = addressParam.getCityName();
                                cityId = addressParam.getCityId();
                                districtName = addressParam.getDistricName();
                                districtId = addressParam.getDistrictId();
                                streetName = addressParam.getStreetName();
                                streetId = addressParam.getStreetId();
                            }
                            // With a null addressParam the previously stored names are shown
                            // again. Either way the region counts as filled (bit 4), so flags of
                            // 11 become 15 and saving is enabled.
                            regionSelectView.setRightText(provinceName + " " + cityName + " " + districtName + " " + streetName);
                            setFieldFilled(EditAddressActivity.this, 4, true);
                        }
                    };
                }
                regionPickerDialog.show(getSupportFragmentManager(), "address_picker_dialog");

                // Hides the soft keyboard so it does not stay over the picker when an input had
                // focus.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(regionSelectView.getApplicationWindowToken(), 0);
                }
            }
        });

        saveButton = findViewById(R.id.tv_address_save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (ViewLogicUtils.isFastClick()) {
                    // Repeated taps inside ViewLogicUtils' fast-click window are ignored, which
                    // prevents duplicate requests.
                    return;
                }
                //验证手机号码
                if (receiverPhoneInput.getEditTextContent().length() != 11 || !receiverPhoneInput.getEditTextContent().startsWith("1")) {
                    // Only an 11-character entry starting with 1 passes. A 10-digit entry, or one
                    // starting with 2, shows this toast and nothing is sent.
                    showToast(getResources().getString(R.string.address_edit_right_phone_number));
                    return;
                }

                if (streetId == 0 || TextUtils.isEmpty(streetName)) {
                    // Saving needs a street. An edited address whose street name was empty gets
                    // streetName "" from the prefill, so it is blocked here until a street is
                    // picked.
                    showToast(getResources().getString(R.string.address_edit_have_not_street_tips));
                    return;
                }

                // Loading stays shown until one of the observers hides it on success or failure.
                showCommonLoading();
                addressRequestForm.setName(receiverNameInput.getEditTextContent().trim());
                addressRequestForm.setMobile(receiverPhoneInput.getEditTextContent().trim());
                addressRequestForm.setAddress(detailAddressInput.getText().toString().trim());
                addressRequestForm.setProvinceId(provinceId);
                addressRequestForm.setCityId(cityId);
                addressRequestForm.setDistrictId(districtId);
                addressRequestForm.setStreetId(streetId);

                if (editAddressBean != null) {
                    //编辑已有地址
                    if (jumpSource == 1) {
                        // jumpSource 1 edits through setDefaultAddress with the bean's oslSeq and
                        // sets no isDefault, because that checkbox is hidden in this mode.
                        addressRequestForm.setOslSeq(editAddressBean.getOslSeq());
                        viewModel.setDefaultAddress(addressRequestForm, new AddressFailureObserver(EditAddressActivity.this, 1));
                        // Registers the result observer only once. Without this check, each
                        // retried save would add another observer, and a later result would toast
                        // and finish once per observer.
                        if (!viewModel.defaultResult.hasObservers()) {
                            viewModel.defaultResult.observe(EditAddressActivity.this, new AddressResultObserver<>(EditAddressActivity.this, 1));
                        }
                    } else {
                        //修改地址
                        addressRequestForm.setIsDefault(defaultCheckBox.isChecked() ? 1 : 0);
                        // A plain edit sends the checkbox as 1 or 0, together with the addressId
                        // set during prefill.
                        viewModel.updateAddress(addressRequestForm, new AddressFailureObserver(EditAddressActivity.this, 2));
                        if (!viewModel.updateResult.hasObservers()) {
                            viewModel.updateResult.observe(EditAddressActivity.this, new AddressResultObserver<>(EditAddressActivity.this, 2));
                        }
                    }
                } else {
                    //新增地址
                    addressRequestForm.setIsDefault(defaultCheckBox.isChecked() ? 1 : 0);
                    // In add mode no addressId is set on the form, and type 3 falls into the
                    // observers' default (add) branch.
                    viewModel.addAddress(addressRequestForm, new AddressFailureObserver(EditAddressActivity.this, 3));
                    if (!viewModel.addResult.hasObservers()) {
                        viewModel.addResult.observe(EditAddressActivity.this, new AddressResultObserver<>(EditAddressActivity.this, 3));
                    }
                }

            }
        });

        defaultAddressLayout = findViewById(R.id.ll_address_set_default_address);

        // Created after the listeners are attached, which works because they read viewModel and
        // inputMethodManager only on click.
        viewModel = new ViewModelProvider(this).get(EditAddressViewModel.class);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Edit mode copies the bean's region into the shared fields and prefills every input.
        if (editAddressBean != null) {
            provinceName = editAddressBean.getProvinceName();
            cityName = editAddressBean.getCityName();
            districtName = editAddressBean.getDistricName();
            // A missing street name becomes "", so the region label does not show null and the
            // save check still demands a street.
            streetName = TextUtils.isEmpty(editAddressBean.getStreetName()) ? "" : editAddressBean.getStreetName();

            provinceId = editAddressBean.getProvinceId();
            cityId = editAddressBean.getCityId();
            districtId = editAddressBean.getDistrictId();
            streetId = editAddressBean.getStreetId();

            regionSelectView.setRightText(provinceName + " " + cityName + " " + districtName + " " + streetName);

            receiverNameInput.setInputNum(editAddressBean.getName());
            receiverPhoneInput.setInputNum(editAddressBean.getMobile());
            detailAddressInput.setText(editAddressBean.getAddress());
            defaultCheckBox.setChecked(editAddressBean.getIsDefault() == 1 ? true : false);

            // All four bits are set directly, giving 1|2|4|8 = 15, because the region has no
            // TextWatcher and the prefilled bean is treated as complete.
            filledFlags = filledFlags | 1;
            filledFlags = filledFlags | 2;
            filledFlags = filledFlags | 4;
            filledFlags = filledFlags | 8;
            saveButton.setEnabled(true);

            // Ties later update or default requests to the existing address.
            addressRequestForm.setAddressId(editAddressBean.getAddressId());
        } else {
            // In add mode the checkbox starts checked only when address_is_empty was passed as
            // true.
            defaultCheckBox.setChecked(addressIsEmpty);
        }

        // Applied after the prefill, so jumpSource 2 turns the checkbox on even over the bean's
        // isDefault, and jumpSource 1 hides the row entirely.
        if (jumpSource == 2) {
            saveButton.setText(getResources().getString(R.string.address_save_and_use));
            defaultCheckBox.setChecked(true);
        } else if (jumpSource == 1) {
            //隐藏设为默认的选项
            defaultAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 标记输入项是否已填写：1姓名，2手机号，4地区，8详细地址；全部填写后才可保存
     */
    public static void setFieldFilled(EditAddressActivity activity, int filledId, boolean isFilled) {
        if (isFilled) {
            activity.filledFlags = activity.filledFlags | filledId;
        } else {
            // Clears only this field's bit: with flags 15 and filledId 2, 15 & ~2 = 13, so saving
            // is disabled.
            activity.filledFlags = activity.filledFlags & (~filledId);
        }
        // Only a value of exactly 15, meaning all four bits set, enables the button.
        activity.saveButton.setEnabled((activity.filledFlags == 15));
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The delete action appears only when editing from the default source (jumpSource 0).
        // jumpSource 1 gets a plain edit title, and every other case uses the base class title
        // bar.
        if (editAddressBean != null && jumpSource == 0) {
            NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(TitleBarFactory.TYPE_NORMAL);
            String titleName = getResources().getString(R.string.title_app_activity_edit_address);
            titleBar.titleView.setText(titleName);
            titleBar.rightIcon.setVisibility(View.VISIBLE);
            String rightIconContent = getResources().getString(R.string.address_delete);
            titleBar.rightIcon.setText(rightIconContent);

            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.title = getString(R.string.address_sure_delete_this_address);
                    builder.confirmMsg = getString(R.string.dialog_confirm);
                    builder.setListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            showCommonLoading();
                            viewModel.deleteAddress(editAddressBean.getAddressId(), new AddressFailureObserver(EditAddressActivity.this, 0));
                            // Observes deleteResult after sending the request; on success, type 0
                            // posts the deleted id, sets RESULT_OK and finishes.
                            viewModel.deleteResult.observe(EditAddressActivity.this, new AddressResultObserver<>(EditAddressActivity.this, 0));

                        }

                        @Override
                        public void onCancelClick() {
                        }

                    });
                    builder.show(getSupportFragmentManager());
                }
            });
            return titleBar.rootView;
        } else if (jumpSource == 1) {
            NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(TitleBarFactory.TYPE_NORMAL);
            String titleName = getResources().getString(R.string.title_app_activity_edit_address);
            titleBar.setTitle(titleName);
            return titleBar.rootView;
        }
        return super.initTitleBar(titleBarFactory);
    }

    /**
     * Runs before the length filter on the name and detail inputs. When the inserted text contains
     * any character in the pattern's ranges, the whole insertion is dropped and a toast explains
     * why.
     */
    public InputFilter emojiFilter = new InputFilter() {
        public Pattern emoji = Pattern.compile
                ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showToast(getResources().getString(R.string.point_can_not_support_input_emoji));
                // Returning an empty string replaces the inserted source with nothing, while
                // returning null keeps it unchanged, per the InputFilter contract.
                return "";
            }
            return null;
        }
    };

    @Override
    public final int getLayoutId() {
        // 设置布局文件
        return R.layout.app_activity_edit_address;
    }

    @Override
    public final int getTitleResId() {
        // 设置顶部栏名称
        return R.string.title_app_activity_add_address;
    }
}
