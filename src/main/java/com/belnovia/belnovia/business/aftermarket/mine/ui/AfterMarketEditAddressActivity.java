/*
 * Edits an after-sales return address. reloadData binds the views. When an address bean was
 * injected, it copies the bean's region names into four cached fields and prefills the region,
 * name, phone and detail inputs. Tapping the region row opens a province-to-street picker that is
 * built once and then reused. The picker's callback writes the chosen ids and names back into the
 * same bean and the cached fields, then redraws the region text. The picker reads
 * inputMethodManager and regionSelect, so it only works after reloadData has set them.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;
import com.belnovia.belnovia.widget.addresspicker.dialogfragment.AddressPickerDialogFragment;
import com.belnovia.belnovia.widget.addresspicker.listener.OnRegionItemClickListener;
import com.belnovia.belnovia.widget.inputview.InputEditTextView;
import com.belnovia.belnovia.widget.inputview.SelectSingleView;

/**
 * 售后-地址编辑页面
 */
@Route(path = "/view/editAddress")
public class AfterMarketEditAddressActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The ARouter injector fills this before reloadData reads it. It stays null when no address
     * was passed; then nothing is prefilled, and picker choices update only the four cached name
     * fields.
     */
    @Autowired(name = "edit_address_info")
    public AfterMarketAddressBean editAddressInfo;//地址编辑信息

    public InputMethodManager inputMethodManager;
    public InputEditTextView nameInput;//姓名
    public InputEditTextView phoneInput;//手机号码
    public AppCompatEditText addressInput;//详细地址
    public SelectSingleView regionSelect;//地区选择
    public AppCompatTextView saveButton;//保存地址
    public AddressPickerDialogFragment addressPickerDialog;//地址选择器弹框
    /**
     * Region names cached from the bean or from the last picker choice; they drive the region text
     * even when editAddressInfo is null.
     */
    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_after_market_edit_address;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_after_market_edit_address;
    }

    @Override
    public final void reloadData() {

        // Assigned here because showAddressPicker reads it to hide the keyboard; the region click
        // listener that opens the picker is only registered at the end of this method.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        nameInput = findViewById(R.id.tv_app_after_market_address_input_name);
        phoneInput = findViewById(R.id.tv_app_after_market_address_input_phone);
        addressInput = findViewById(R.id.tv_app_after_market_address_input_text);
        regionSelect = findViewById(R.id.ssv_app_after_market_address_region_select);
        saveButton = findViewById(R.id.tv_app_after_market_address_save);

        //填充初始数据
        if (editAddressInfo != null) {
            provinceName = editAddressInfo.getProvinceName();
            cityName = editAddressInfo.getCityName();
            districtName = editAddressInfo.getDistricName();
            streetName = editAddressInfo.getStreetName();
            // When province and city have the same name, the city is left out so it is not shown
            // twice. With no separator, names A, A, B, C show as "ABC", while city X instead gives
            // "AXBC".
            if (!TextUtils.isEmpty(provinceName) && provinceName.equals(cityName)) {
                regionSelect.setRightText(provinceName + districtName + streetName);
            } else {
                regionSelect.setRightText(provinceName + cityName + districtName + streetName);
            }
            nameInput.setInputNum(editAddressInfo.getName());
            phoneInput.setInputNum(editAddressInfo.getMobile());
            addressInput.setText(editAddressInfo.getAddress());
        }

        saveButton.setOnClickListener(new OnClickDelegate(this, 0));
        regionSelect.setOnClickRightListener(() -> showAddressPicker(this));
    }

    /**
     * 显示省市县选择器
     */
    public static void showAddressPicker(AfterMarketEditAddressActivity activity) {
        // The dialog and its listener are built only on the first tap, and later taps show the
        // same instance. modifyOnly and the bean passed as addressParam are fixed at that first
        // build.
        if (activity.addressPickerDialog == null) {
            AddressPickerDialogFragment.Builder builder = new AddressPickerDialogFragment.Builder();
            builder.modifyOnly = true;
            builder.addressParam = activity.editAddressInfo;
            activity.addressPickerDialog = builder.build();
            activity.addressPickerDialog.listener = new OnRegionItemClickListener() {
                @Override
                public void onRegionSelected(BaseAddressParam addressParam) {
                    // A null selection leaves the bean and the cached names unchanged, but the
                    // text below is still redrawn from the cached names.
                    if (addressParam != null) {
                        if (activity.editAddressInfo != null) {
                        activity.editAddressInfo.setProvinceId(addressParam.getProvinceId());
                        activity.editAddressInfo.setProvinceName(addressParam.getProvinceName());
                        activity.editAddressInfo.setCityName(addressParam.getCityName());
                        activity.editAddressInfo.setCityId(addressParam.getCityId());
                        activity.editAddressInfo.setDistricName(addressParam.getDistricName());
                        activity.editAddressInfo.setDistrictId(addressParam.getDistrictId());
                        activity.editAddressInfo.setStreetName(addressParam.getStreetName());
                        activity.editAddressInfo.setStreetId(addressParam.getStreetId());
                        }
                        activity.provinceName = addressParam.getProvinceName();
                        activity.cityName = addressParam.getCityName();
                        activity.districtName = addressParam.getDistricName();
                        activity.streetName = addressParam.getStreetName();
                    }
                    // Unlike the prefill in reloadData, the parts are joined with single spaces:
                    // names A, A, B, C show as "A B C", and with city X as "A X B C".
                    if (!TextUtils.isEmpty(activity.provinceName) && activity.provinceName.equals(activity.cityName)) {
                        activity.regionSelect.setRightText(activity.provinceName + " " + activity.districtName + " " + activity.streetName);
                    } else {
                        activity.regionSelect.setRightText(activity.provinceName + " " + activity.cityName + " " + activity.districtName + " " + activity.streetName);
                    }
                }
            };
        }
        activity.addressPickerDialog.show(activity.getSupportFragmentManager(), "address_picker_dialog");
        boolean isOpen = activity.inputMethodManager.isActive();//是否有拉出输入法
        // The keyboard is hidden after the picker is shown, using regionSelect's window token.
        if (isOpen) {
            //隐藏输入法
            activity.inputMethodManager.hideSoftInputFromWindow(activity.regionSelect.getApplicationWindowToken(), 0);
        }
    }
}
