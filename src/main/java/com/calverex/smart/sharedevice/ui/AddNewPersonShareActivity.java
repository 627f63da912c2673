/*
 * Lets the user enter or pick a phone number and then share either a list of devices or a group
 * with that person. The mode comes from the ADD_SHARE_USER_TYPE intent extra, and the commit menu
 * item sends the request to the presenter's device or group method to match it. The presenter
 * reads the number through getMobile and fills the screen through setCountry and setMobile. It
 * also receives every activity result. The commit item is enabled and tinted only while the phone
 * field holds text.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.presenter.AddNewPersonSharePresenter;
import com.calverex.smart.sharedevice.utils.KeyboardStateObserver;
import com.calverex.smart.sharedevice.utils.StringUtils;
import com.calverex.smart.sharedevice.view.IAddNewPersonShareView;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class AddNewPersonShareActivity extends BaseActivity implements IAddNewPersonShareView {

    /**
     * The two mode values are 65537 and 65538. The commit handler compares the ADD_SHARE_USER_TYPE
     * extra against them; any other value makes commit do nothing.
     */
    public static final int ADD_DEV_SHARE_USER_TYPE = 1 << 16 | 1;
    public static final int ADD_GROUP_SHARE_USER_TYPE = 1 << 16 | 1 << 1;
    /**
     * Intent extra keys that initData reads. Callers must use the same strings.
     */
    public static final String ADD_SHARE_DEVICE_GW_ID = "add share device gw id";
    public static final String GROUP_TO_SHARE = "groups list to share";
    public static final String ADD_SHARE_USER_TYPE = "add share user type";
    public static final String DEVICES_LIST_TO_SHARE = "devices list to share";

    private static final String TAG = "AddNewPersonShareActivity";
    public TextView mCountryName;
    public EditText mPhone;
    private Menu mMenu;
    private AddNewPersonSharePresenter mPresenter;
    private RelativeLayout mRlGateway;
    private SimpleDraweeView mGatewayIconView;
    private TextView mGatewayNameView;
    private TextView mHomeNameView;
    private TextView mSelectedTipView;
    private String mGwId;
    private long mGroupId;
    private ArrayList<String> devsIdList;
    private int userShareType;
    /**
     * One listener is shared by the country label and the contacts icon, and it branches on the
     * view id. Analytics tracking runs after either branch, and also for any other view.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.query_contacts) {
                mPresenter.gotoPickContact();
            } else if (v.getId() == R.id.country_name) {
                mPresenter.selectCountry();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * This must run after initView, because it hides views that initView looks up. A missing group
     * id or mode extra defaults to -1. A missing device list stays null, which getFirstDeviceId
     * turns into an empty string.
     */
    private void initData() {
        Intent intent = getIntent();
        devsIdList = intent.getStringArrayListExtra(DEVICES_LIST_TO_SHARE);
        mGwId = intent.getStringExtra(ADD_SHARE_DEVICE_GW_ID);
        mGroupId = intent.getLongExtra(GROUP_TO_SHARE, -1);
        userShareType = intent.getIntExtra(ADD_SHARE_USER_TYPE, -1);

        mRlGateway.setVisibility(View.GONE);
        mSelectedTipView.setVisibility(View.GONE);
    }

    private void initMenu() {
        setTitle(getString(R.string.new_share));
        setMenu(R.menu.sharedevice_toolbar_stencil_config, new Toolbar.OnMenuItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onMenuItemClick(MenuItem item) {
                // Chooses the presenter call from the mode. Device mode passes the device id list
                // and gateway id as read from the intent, and group mode passes only the group id.
                if (userShareType == ADD_DEV_SHARE_USER_TYPE) {
                    mPresenter.addDevsToMember(devsIdList, mGwId);
                } else if (userShareType == ADD_GROUP_SHARE_USER_TYPE) {
                    mPresenter.addGroupToMember(mGroupId);
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return false;
            }

        });

        // Tints the commit title with the active colour. initView runs right after and calls
        // initMenuItemTitleColor(false), which re-tints and disables it, so the screen opens with
        // commit disabled.
        mMenu = mToolBar.getMenu();
        MenuItem menu = mMenu.findItem(R.id.action_commit);
        SpannableString spannableString = new SpannableString(menu.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(getResources().
                getColor(R.color.thing_theme_color_m1)), 0, spannableString.length(), 0);
        menu.setTitle(spannableString);

        setDisplayHomeAsUpEnabled();
    }

    /**
     * Takes the first menu item as the commit item. It rebuilds the title as a span covering the
     * whole text, then enables the item and tints it with the active colour only when hasText is
     * true; otherwise it uses the alternate colour and disables it.
     */
    private void initMenuItemTitleColor(boolean hasText) {
        if (mToolBar == null || mToolBar.getMenu() == null)
            return;
        MenuItem childMenuItem = mToolBar.getMenu().getItem(0);
        if (childMenuItem == null)
            return;
        int resId = hasText ? R.color.thing_theme_color_m1 : R.color.thing_theme_color_m1_1;
        CharSequence title = childMenuItem.getTitle();
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(resId));
        spannableString.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        childMenuItem.setEnabled(hasText);
        childMenuItem.setTitle(spannableString);
    }

    private void initView() {
        mCountryName = (TextView) findViewById(R.id.country_name);
        mCountryName.setOnClickListener(mOnClickListener);
        mPhone = (EditText) findViewById(R.id.phone);
        ((ImageView) findViewById(R.id.query_contacts)).setOnClickListener(mOnClickListener);

        mRlGateway = (RelativeLayout) findViewById(R.id.rl_gateway);
        mGatewayIconView = (SimpleDraweeView) findViewById(R.id.iv_device);
        mGatewayNameView = (TextView) findViewById(R.id.tv_device_name);
        mHomeNameView = (TextView) findViewById(R.id.tv_device_position);
        mSelectedTipView = (TextView) findViewById(R.id.tv_select_tips);
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including setText from setMobile, re-checks emptiness. Text typed
                // and then deleted back to "" disables commit again.
                notifyDoneTextColor(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initMenuItemTitleColor(false);
    }

    public void notifyDoneTextColor(String uid) {
        initMenuItemTitleColor(!TextUtils.isEmpty(uid));
    }

    @Override
    public String getFirstDeviceId() {
        // A null or empty device list gives an empty string rather than an exception.
        if (devsIdList == null || devsIdList.size() == 0) {
            return "";
        }
        return devsIdList.get(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are always forwarded after the base class handles them, whatever the request
        // code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_add_new_person_share);

        // The order matters: the menu must exist before initView disables it, the views must exist
        // before initData hides them, and the presenter must exist before getCountry is called.
        initToolbar();
        initMenu();
        initView();
        initPresenter();
        initData();
        mPresenter.getCountry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard, which may still be open from the phone field, before the
        // presenter is torn down.
        KeyboardStateObserver.hideSoftKeyboard(this);
        mPresenter.onDestroy();
    }

    private void initPresenter() {
        mPresenter = new AddNewPersonSharePresenter(this, this);
    }

    @Override
    public String getMobile() {
        // The raw field text goes through StringUtils.replace before the presenter gets it.
        return StringUtils.replace(mPhone.getText().toString());
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setCountry(String country, String mobilePrexfix) {
        mCountryName.setText(String.format("%s", country));
    }

    @Override
    public void setMobile(String mobile) {
        mPhone.setText(mobile);
    }

}
