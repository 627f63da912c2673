package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.country.select.api.bean.CountryData;
import com.calverex.smart.country.select.api.service.CountrySelectService;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.IAddNewPersonShareView;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.stencil.event.type.AddUserEventModel;

import java.util.List;

/**
 * Shares devices or a group with the account typed in (or picked from the contacts), under the
 * country chosen. A share made closes the page with result 101, which the share page reads as
 * success.
 */
public class AddNewPersonSharePresenter extends BasePresenter {
    public static final int COUNTRY_LIST_SELECT = 1;
    public static final int CONTACT_PICK = 2001;
    /** The result the share page reads as a share made. */
    public static final int RESULT_SHARED = 101;

    private final Activity mActivity;
    private final IAddNewPersonShareView mView;
    private String mCountryName;
    private String mCountryCode;

    public AddNewPersonSharePresenter(Activity activity, IAddNewPersonShareView view) {
        super(activity);
        mActivity = activity;
        mView = view;
    }

    /** The country the account is in, from the country service (the phone's country). */
    public void getCountry() {
        CountrySelectService countrySelectService = (CountrySelectService)
                MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            CountryData countryData = countrySelectService.getCountryData(mActivity);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode);
        }
    }

    public void selectCountry() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "country_list").setRequestCode(COUNTRY_LIST_SELECT));
    }

    public void gotoPickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        mActivity.startActivityForResult(intent, CONTACT_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == COUNTRY_LIST_SELECT) {
            mCountryName = data.getStringExtra("COUNTRY_NAME");
            mCountryCode = data.getStringExtra("PHONE_CODE");
            mView.setCountry(mCountryName, mCountryCode);
        } else if (requestCode == CONTACT_PICK && data.getData() != null) {
            ContentResolver resolver = mActivity.getContentResolver();
            Uri contactData = data.getData();
            try (Cursor cursor = resolver.query(contactData, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                try (Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                    while (phones != null && phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            mView.setMobile(phoneNumber);
                        }
                    }
                }
            }
        }
    }

    /** Shares the devices (of the gateway gwId, when given) with the account typed in. */
    public void addDevsToMember(List<String> devIds, String gwId) {
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        String account = mView.getMobile();
        if (share == null || TextUtils.isEmpty(account) || devIds == null || devIds.isEmpty()) {
            return;
        }
        share.shareDevicesWithAccount(DeviceShareDataHelper.getCurrentRelationId(), countryCode(), account, devIds, shared());
    }

    /** Shares the group with the account typed in. */
    public void addGroupToMember(long groupId) {
        IThingHomeDeviceShare share = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        String account = mView.getMobile();
        if (share == null || TextUtils.isEmpty(account)) {
            return;
        }
        share.shareGroupWithAccount(DeviceShareDataHelper.getCurrentRelationId(), countryCode(), account, groupId, shared());
    }

    private String countryCode() {
        return TextUtils.isEmpty(mCountryCode) ? "86" : mCountryCode;
    }

    private IResultCallback shared() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ThingToast.show(mActivity, error);
            }

            @Override
            public void onSuccess() {
                ThingSdk.getEventBus().post(new AddUserEventModel());
                mActivity.setResult(RESULT_SHARED);
                mActivity.finish();
            }
        };
    }
}
